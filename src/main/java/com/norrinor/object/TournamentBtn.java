package com.norrinor.object;

import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import java.io.Serializable;

import org.json.JSONObject;

/** One entry of a tournament's "config" array. JSON: {"name": string}. */
public class TournamentBtn implements Serializable {
    private String name;

    public TournamentBtn(JSONObject json) {
        this.name = JsonTool.getString(json, "name");
    }

    public String getName() {
        return this.name;
    }
}
