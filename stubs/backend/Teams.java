/* Backend stand-in (see BackendServer): the tournament-team endpoint of ProManagerAPI. */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class Teams {

    static void register(BackendServer server) {
        // a team of a tournament: from "teams", when the tournament in "tournaments" lists its id in "teams"
        server.route("GET", "tournament/{tid}/team/{tmid}", (p, body) -> {
            JsonObject tournament = server.find("tournaments", Integer.parseInt(p.get("tid")));
            int teamId = Integer.parseInt(p.get("tmid"));
            if (tournament == null || !tournament.getAsJsonArray("teams").contains(new JsonPrimitive(teamId))) {
                return null;
            }
            return server.find("teams", teamId);
        });
    }
}
