package com.norrinor.object;

import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import org.json.JSONObject;

/** One set of a match. JSON: {"score_a": int, "score_b": int}. */
public class Set {
    private int scoreA;
    private int scoreB;

    public Set(JSONObject json) {
        this.scoreA = JsonTool.getInt(json, "score_a");
        this.scoreB = JsonTool.getInt(json, "score_b");
    }

    public int getScoreA() {
        return this.scoreA;
    }

    public int getScoreB() {
        return this.scoreB;
    }
}
