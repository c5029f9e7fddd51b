/*
 * Reads a league's id and name through JsonTool when it is built; it implements Serializable, and
 * both of its fields are serializable types.
 */
package com.norrinor.object;

import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import java.io.Serializable;

import org.json.JSONObject;

/** JSON: {"id": int, "name": string}. */
public class League implements Serializable {
    private int id;
    private String name;

    public League(JSONObject json) {
        this.id = JsonTool.getInt(json, "id");
        this.name = JsonTool.getString(json, "name");
    }
}
