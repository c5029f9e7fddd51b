/* Backend stand-in (see BackendServer): the news endpoints of NorrinorAPI. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class News {

    static void register(BackendServer server) {
        // an article by id, from "news", with its reaction_info: the counts the article has in
        // "reaction_counts" (reaction id -> count) plus the user's own reaction kept in "reactions"
        server.route("GET", "news/{id}", (p, body) -> {
            JsonObject article = server.find("news", Integer.parseInt(p.get("id")));
            if (article == null) {
                return null;
            }
            JsonObject counts = article.has("reaction_counts") ? article.getAsJsonObject("reaction_counts").deepCopy() : new JsonObject();
            JsonObject info = new JsonObject();
            info.add("counts", counts);
            JsonObject own = find(server.list("reactions"), "NEWS", p.get("id"));
            if (own != null) {
                String reaction = own.get("reaction").getAsString();
                counts.addProperty(reaction, counts.has(reaction) ? counts.get(reaction).getAsInt() + 1 : 1);
                info.addProperty("user_reaction", own.get("reaction").getAsInt());
            }
            JsonObject answer = article.deepCopy();
            answer.add("reaction_info", info);
            return answer;
        });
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
        return reactions.remove(find(reactions, type, id));
    }

    private static JsonObject find(JsonArray reactions, String type, String id) {
        for (JsonElement element : reactions) {
            JsonObject reaction = element.getAsJsonObject();
            if (reaction.get("type").getAsString().equals(type) && reaction.get("id").getAsString().equals(id)) {
                return reaction;
            }
        }
        return null;
    }
}
