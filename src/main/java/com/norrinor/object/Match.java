package com.norrinor.object;

import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import org.json.JSONObject;

/**
 * JSON: {"repetition": int, "team_a": string, "team_b": string, "score_a": string, "score_b": string,
 * "date": string}; scores are "" until the match is played.
 */
public class Match {
    private int repetition;
    private String teamA;
    private String teamB;
    private String scoreA;
    private String scoreB;
    private String date;
    private String header = "";

    public Match(JSONObject json) {
        this.repetition = JsonTool.getInt(json, "repetition");
        this.teamA = JsonTool.getString(json, "team_a", "");
        this.teamB = JsonTool.getString(json, "team_b", "");
        this.scoreA = JsonTool.getString(json, "score_a", "");
        this.scoreB = JsonTool.getString(json, "score_b", "");
        this.date = JsonTool.getString(json, "date", "");
    }

    public int getRepetition() {
        return this.repetition;
    }

    public String getTeamA() {
        return this.teamA;
    }

    public String getTeamB() {
        return this.teamB;
    }

    public String getScoreA() {
        return this.scoreA;
    }

    public String getScoreB() {
        return this.scoreB;
    }

    public String getDate() {
        return this.date;
    }

    /** The repetition title shown above the first match of each repetition, or "". */
    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
