/*
 * Holds one tournament read from a JSON object, with its optional league, its groups and its
 * config buttons. The constructor copies scalar fields and builds the nested objects only when
 * their keys are present and not null. The groups and buttons lists therefore stay null rather
 * than empty when absent. resolveNames maps group IDs to titles through the parallel arrays from
 * getGroupIds and getGroupTitles, and getButton finds a config button by name.
 */
package com.norrinor.object;

import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization also writes league, groups and buttons. Any of them that is non-null must
 * therefore be serializable at runtime, or writing fails with NotSerializableException.
 */
public class Tournament implements Serializable {
    private boolean admin;
    private String badge;
    League league;
    private String leagueName;
    private String locality;
    private String sport;
    private String title;
    private int enjorersCount;
    private int tournamentId;
    private boolean current;
    private boolean following;
    /**
     * Null, not empty, when the JSON had no "groups" entry; the same holds for buttons and
     * "config".
     */
    List<Groups> groups;
    List<TournamentBtn> buttons;
    boolean singleRound;
    String webUrl;

    /**
     * An inner class, so each instance also refers to its Tournament, and serializing a group
     * serializes the tournament with it.
     */
    public class Groups implements Serializable {
        private int groupId;
        private int groupType;
        private String title;

        public Groups(JSONObject json) {
            this.groupId = JsonTool.getInt(json, "id");
            this.title = JsonTool.getString(json, "title");
            this.groupType = JsonTool.getInt(json, "group_type");
        }
    }

    public Tournament(JSONObject json) throws JSONException {
        this.tournamentId = JsonTool.getInt(json, "tid");
        this.title = JsonTool.getString(json, "title");
        this.badge = JsonTool.getString(json, "badge");
        this.leagueName = JsonTool.getString(json, "league_name", "");
        this.following = JsonTool.getBoolean(json, "ifollow");
        this.locality = JsonTool.getString(json, "locality", "");
        this.admin = JsonTool.getBoolean(json, "admin");
        this.enjorersCount = JsonTool.getInt(json, "enjorersCount");
        this.sport = JsonTool.getString(json, "sport");
        this.webUrl = JsonTool.getString(json, "weburl");
        this.singleRound = JsonTool.getBoolean(json, "single_round");
        // isNull is true for both a missing key and an explicit JSON null. getJSONObject throws
        // JSONException if the value is present but is not an object.
        if (!json.isNull("league")) {
            this.league = new League(json.getJSONObject("league"));
        }
        if (!json.isNull("groups")) {
            this.groups = new ArrayList<>();
            JSONArray loadedGroups = JsonTool.getJSONArray(json, "groups");
            for (int i = 0; i < loadedGroups.length(); i++) {
                this.groups.add(new Groups(loadedGroups.getJSONObject(i)));
            }
        }
        if (!json.isNull("config")) {
            this.buttons = new ArrayList<>();
            JSONArray loadedButtons = JsonTool.getJSONArray(json, "config");
            for (int i = 0; i < loadedButtons.length(); i++) {
                this.buttons.add(new TournamentBtn(loadedButtons.getJSONObject(i)));
            }
        }
        this.current = JsonTool.getBoolean(json, "current");
    }

    /**
     * Returns null rather than an empty array when groups is null, so callers must check for null.
     * An empty group list gives a zero-length array.
     */
    public int[] getGroupIds() {
        if (this.groups == null) {
            return null;
        }
        int[] groupIds = new int[this.groups.size()];
        for (int i = 0; i < this.groups.size(); i++) {
            groupIds[i] = this.groups.get(i).groupId;
        }
        return groupIds;
    }

    public String[] getGroupTitles() {
        if (this.groups == null) {
            return null;
        }
        String[] titles = new String[this.groups.size()];
        for (int i = 0; i < this.groups.size(); i++) {
            titles[i] = this.groups.get(i).title;
        }
        return titles;
    }

    /**
     * -1 stands for "all groups" and maps to allText. Every other ID adds the title of each group
     * with that ID. Results are packed from index 0, so unmatched IDs leave trailing nulls. With
     * groups {7:"A", 3:"B"}, ids {-1, 7, 9} and allText "All", the result is {"All", "A", null}.
     * Two groups sharing one ID both add a title and can overrun the array, which throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] resolveNames(int[] ids, String allText) {
        String[] answer = new String[ids.length];
        int answerPointer = 0;
        String[] groupTitles = getGroupTitles();
        // Both arrays are built from the same list in the same order, so index j names the same
        // group in each.
        int[] groupIds = getGroupIds();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == -1) {
                answer[answerPointer] = allText;
                answerPointer++;
            } else if (groupIds != null) {
                for (int j = 0; j < groupIds.length; j++) {
                    if (groupIds[j] == ids[i]) {
                        answer[answerPointer] = groupTitles[j];
                        answerPointer++;
                    }
                }
            }
        }
        return answer;
    }

    public int getId() {
        return this.tournamentId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBadge() {
        return this.badge;
    }

    public boolean isFollowing() {
        return this.following;
    }

    /**
     * Changes only this object; nothing here sends the change anywhere.
     */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    public String getLocality() {
        return this.locality;
    }

    public int getEnjorersCount() {
        return this.enjorersCount;
    }

    public String getSport() {
        return this.sport;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    public boolean isSingleRound() {
        return this.singleRound;
    }

    public League getLeague() {
        return this.league;
    }

    public List<TournamentBtn> getButtons() {
        return this.buttons;
    }

    /**
     * Returns the first button whose name equals name exactly, or null when there is no config or
     * no match.
     */
    public TournamentBtn getButton(String name) {
        if (this.buttons == null) {
            return null;
        }
        for (TournamentBtn button : this.buttons) {
            if (button.getName().equals(name)) {
                return button;
            }
        }
        return null;
    }
}
