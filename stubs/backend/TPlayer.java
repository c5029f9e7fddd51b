/* Backend stand-in (see BackendServer): the tournament player, player stats and career endpoints of ProManagerAPI. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class TPlayer {

    static void register(BackendServer server) {
        // a player of a team in a tournament: "players" by id, if "tournament_players" has them there
        server.route("GET", "tournament/{tid}/team/{tmid}/player/{pid}", (p, body) ->
                entry(server, p) == null ? null : server.find("players", Integer.parseInt(p.get("pid"))));
        // that player's stats in the tournament, kept with the entry
        server.route("GET", "tournament/{tid}/team/{tmid}/player/{pid}/stat", (p, body) -> {
            JsonObject entry = entry(server, p);
            return entry == null ? null : entry.get("stats");
        });
        // the teams of a player's career, from "careers" by player_id
        server.route("GET", "player/{pid}/career", (p, body) -> {
            JsonArray teams = new JsonArray();
            for (JsonElement element : server.list("careers")) {
                if (element.getAsJsonObject().get("player_id").getAsString().equals(p.get("pid"))) {
                    teams.add(element);
                }
            }
            return teams;
        });
    }

    private static JsonObject entry(BackendServer server, Map<String, String> p) {
        for (JsonElement element : server.list("tournament_players")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("tournament_id").getAsString().equals(p.get("tid"))
                    && entry.get("team_id").getAsString().equals(p.get("tmid"))
                    && entry.get("player_id").getAsString().equals(p.get("pid"))) {
                return entry;
            }
        }
        return null;
    }
}
