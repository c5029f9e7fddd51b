/* Backend stand-in (see BackendServer): the player import endpoints of ProManagerAPI. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Importing {

    static void register(BackendServer server) {
        // players of the team's organization, named like the filter, not yet in the team ("teams" hold player ids)
        server.route("GET", "admin/team/{tid}/player/import", (p, body) -> {
            JsonObject team = server.find("teams", Integer.parseInt(p.get("tid")));
            if (team == null) {
                return null;
            }
            String filter = p.getOrDefault("filter", "").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement element : server.list("players")) {
                JsonObject player = element.getAsJsonObject();
                if (player.get("organization_id").equals(team.get("organization_id"))
                        && player.get("name").getAsString().toLowerCase().contains(filter)
                        && !team.getAsJsonArray("players").contains(player.get("id"))) {
                    found.add(player);
                }
            }
            return found;
        });
        // adds the player to the team
        server.route("POST", "admin/team/{tid}/player/{pid}/import", (p, body) -> {
            JsonObject team = server.find("teams", Integer.parseInt(p.get("tid")));
            JsonObject player = server.find("players", Integer.parseInt(p.get("pid")));
            if (team == null || player == null) {
                return null;
            }
            if (!team.getAsJsonArray("players").contains(player.get("id"))) {
                team.getAsJsonArray("players").add(player.get("id"));
                team.addProperty("players_count", team.getAsJsonArray("players").size());
            }
            return new JsonObject();
        });
    }
}
