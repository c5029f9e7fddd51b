/* Backend stand-in (see BackendServer): the round calendar endpoints (strings ep_tournament_schedule, ep_adv). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Calendar {

    static void register(BackendServer server) {
        // a round's calendar: its config is the round in "rounds" (share_url, current_day, type, days_count, days)
        server.route("GET", "schedule/{gid}", (p, body) -> calendar(server, p));
        // with a day: that day's matches from "matches", of every repetition ("all") or of the one given
        server.route("GET", "schedule/{gid}/{day}", (p, body) -> calendar(server, p));
        server.route("GET", "schedule/{gid}/{day}/{rep}", (p, body) -> calendar(server, p));
        // the ad to show: the first of "adv"
        server.route("GET", "adv", (p, body) -> {
            JsonObject answer = new JsonObject();
            if (server.list("adv").size() > 0) {
                answer.add("ADV", server.list("adv").get(0));
            }
            return answer;
        });
    }

    private static JsonObject calendar(BackendServer server, Map<String, String> p) {
        JsonObject round = server.find("rounds", Integer.parseInt(p.get("gid")));
        if (round == null) {
            return null;
        }
        JsonArray matches = new JsonArray();
        String rep = p.getOrDefault("rep", "all");
        for (JsonElement element : server.list("matches")) {
            JsonObject match = element.getAsJsonObject();
            if (match.get("round").equals(round.get("id")) && match.get("day").getAsString().equals(p.get("day"))
                    && (rep.equals("all") || match.get("repetition").getAsString().equals(rep))) {
                matches.add(match);
            }
        }
        JsonObject calendar = new JsonObject();
        calendar.add("config", round);
        calendar.add("matches", matches);
        JsonObject answer = new JsonObject();
        answer.add("calendar", calendar);
        return answer;
    }
}
