/* Backend stand-in (see BackendServer): the news endpoints of NorrinorAPI. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class News {

    static void register(BackendServer server) {
        // an article by id, from "news"
        server.route("GET", "news/{id}", (p, body) -> server.find("news", Integer.parseInt(p.get("id"))));
        // the user's reaction on a post, kept in "reactions" as {type, id, reaction}
        server.route("POST", "reaction/{type}/{id}/{reactionId}", (p, body) -> {
            remove(server.list("reactions"), p.get("type"), p.get("id"));
            JsonObject reaction = new JsonObject();
            reaction.addProperty("type", p.get("type"));
            reaction.addProperty("id", Integer.parseInt(p.get("id")));
            reaction.addProperty("reaction", Integer.parseInt(p.get("reactionId")));
            server.list("reactions").add(reaction);
            return reaction;
        });
        server.route("DELETE", "reaction/{type}/{id}", (p, body) ->
                remove(server.list("reactions"), p.get("type"), p.get("id")) ? new JsonObject() : null);
    }

    private static boolean remove(JsonArray reactions, String type, String id) {
        for (JsonElement element : reactions) {
            JsonObject reaction = element.getAsJsonObject();
            if (reaction.get("type").getAsString().equals(type) && reaction.get("id").getAsString().equals(id)) {
                reactions.remove(element);
                return true;
            }
        }
        return false;
    }
}
