/* Backend stand-in (see BackendServer): the image upload endpoints of ProManagerAPI. */
package backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CutPhoto {

    /** Where uploads are stored; the answers name the files relative to the working folder. */
    static final String FOLDER = "target/uploads";

    static void register(BackendServer server) {
        // a team's photo and logo ("teams" by id); the logo becomes the team's image
        server.route("POST", "admin/team/{tid}/photo", (p, body) -> {
            JsonObject team = server.find("teams", Integer.parseInt(p.get("tid")));
            return team == null ? null : store(team, "logo", "team-" + p.get("tid"), parts(body));
        });
        // the photo of a player of the team (the team's "players" hold player ids)
        server.route("POST", "admin/team/{tid}/player/{pid}/photo", (p, body) -> {
            JsonObject team = server.find("teams", Integer.parseInt(p.get("tid")));
            JsonObject player = server.find("players", Integer.parseInt(p.get("pid")));
            if (team == null || player == null || !team.getAsJsonArray("players").contains(player.get("id"))) {
                return null;
            }
            return store(player, "image_url", "player-" + p.get("pid"), parts(body));
        });
        // the picture of an entity named by the parts "type" and "id" (type "user": "users" by id)
        server.route("POST", "image", (p, body) -> {
            Map<String, byte[]> parts = parts(body);
            String type = new String(parts.get("type"), StandardCharsets.UTF_8);
            JsonObject entity = server.find(type + "s", Integer.parseInt(new String(parts.get("id"), StandardCharsets.UTF_8)));
            return entity == null ? null : store(entity, "image_url", type + "-" + entity.get("id"), parts);
        });
    }

    /** Writes the "photo" and "thumbnail" parts to files; the thumbnail's path is the entity's new image. */
    private static JsonObject store(JsonObject entity, String field, String name, Map<String, byte[]> parts) throws Exception {
        new File(FOLDER).mkdirs();
        for (String part : new String[]{"photo", "thumbnail"}) {
            Files.write(new File(FOLDER, name + "-" + part + ".jpg").toPath(), parts.get(part));
        }
        entity.addProperty(field, FOLDER + "/" + name + "-thumbnail.jpg");
        return entity;
    }

    /** The parts of a multipart/form-data body by name; the boundary is the body's first line. */
    static Map<String, byte[]> parts(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "\r\n" + text.substring(0, text.indexOf("\r\n"));
        Map<String, byte[]> parts = new HashMap<>();
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (int start = delimiter.length(); !text.startsWith("--", start); ) {
            int end = text.indexOf(delimiter, start);
            int data = text.indexOf("\r\n\r\n", start) + 4;
            Matcher matcher = name.matcher(text.substring(start, data));
            if (matcher.find()) {
                parts.put(matcher.group(1), Arrays.copyOfRange(body, data, end));
            }
            start = end + delimiter.length();
        }
        return parts;
    }
}
