/*
 * Parses a calendar response into a Config and a list of Match objects. The Calendar constructor
 * reads the "config" object and the "matches" array, and hands each element to the Config or Match
 * constructor. Config does the same for its "days" array, turning each element into a Day. No
 * setters exist, so a Calendar is fixed once built, but getDays and getMatches return the live
 * lists.
 */
package com.norrinor.object.service;

import com.norrinor.object.Day;
import com.norrinor.object.Match;

import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON: {"config": {"share_url", "current_day", "type", "days_count", "days": [{"id", "repetition",
 * "title"}]}, "matches": [Match]}. Either part may be missing: config then stays null, matches empty.
 */
public class Calendar {
    private Config config;
    private List<Match> matches = new ArrayList<>();

    public static class Config {
        private String shareUrl;
        private int currentDay;
        private String type;
        private int daysCount;
        private List<Day> days = new ArrayList<>();

        /**
         * A JSONException from org.json escapes when an element of "days" is not an object, so one
         * bad entry fails the whole Calendar.
         */
        public Config(JSONObject json) throws JSONException {
            this.shareUrl = JsonTool.getString(json, "share_url", "");
            this.currentDay = JsonTool.getInt(json, "current_day");
            this.type = JsonTool.getString(json, "type", "");
            this.daysCount = JsonTool.getInt(json, "days_count");
            JSONArray loadedDays = JsonTool.getJSONArray(json, "days");
            if (loadedDays != null) {
                for (int i = 0; i < loadedDays.length(); i++) {
                    JSONObject day = loadedDays.getJSONObject(i);
                    // Days are added in array order: three entries give three Day objects at
                    // indexes 0, 1 and 2, and a missing title becomes "".
                    this.days.add(new Day(JsonTool.getInt(day, "id"), JsonTool.getInt(day, "repetition"), JsonTool.getString(day, "title", "")));
                }
            }
        }

        public String getShareUrl() {
            return this.shareUrl;
        }

        public int getCurrentDay() {
            return this.currentDay;
        }

        /** "ITALIANA" (days numbered 1..getDaysCount()) or "ELIMINAZIONE" (the days in getDays()). */
        public String getType() {
            return this.type;
        }

        public List<Day> getDays() {
            return this.days;
        }

        public int getDaysCount() {
            return this.daysCount;
        }
    }

    /**
     * Parses in two parts: config first, then matches. A bad element in "matches" throws
     * JSONException even if config was read without trouble.
     */
    public Calendar(JSONObject json) throws JSONException {
        JSONObject loadedConfig = JsonTool.getJsonObject(json, "config");
        if (loadedConfig != null) {
            this.config = new Config(loadedConfig);
        }
        JSONArray loadedMatches = JsonTool.getJSONArray(json, "matches");
        if (loadedMatches != null) {
            for (int i = 0; i < loadedMatches.length(); i++) {
                // Each element goes to the Match constructor in array order, and that order is the
                // order getMatches returns.
                this.matches.add(new Match(loadedMatches.getJSONObject(i)));
            }
        }
    }

    /**
     * Returns null when the response had no "config" object, so callers check before they read it.
     */
    public Config getConfig() {
        return this.config;
    }

    public List<Match> getMatches() {
        return this.matches;
    }
}
