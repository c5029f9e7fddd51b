/*
 * Holds one configurable setting, read from a JSON object or built directly from a title, type and
 * default. The JSON constructor reads the "value" key three ways, as a raw object, a string and a
 * JSON object. getValue, however, returns only the default passed in by the caller.
 */
package com.norrinor.object;

import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import org.json.JSONObject;

public class Setting {
    private boolean dialog;
    private String defaultValue;
    private boolean set;
    private String stringValue;
    private String title;
    private JSONObject jsonValue;
    private String type;
    private Object rawValue;

    /**
     * Reads "value" as raw object, string and JSON object. Which of these are usable depends on
     * how JsonTool handles a key of the wrong type.
     */
    public Setting(JSONObject json, String fallbackValue) {
        this.type = JsonTool.getString(json, "type");
        this.dialog = JsonTool.getBoolean(json, "dialog");
        this.rawValue = JsonTool.getObject(json, "value");
        this.title = JsonTool.getString(json, "title");
        this.stringValue = JsonTool.getString(json, "value");
        this.set = JsonTool.getBoolean(json, "set");
        this.jsonValue = JsonTool.getJSONObject(json, "value");
        this.defaultValue = fallbackValue;
    }

    /**
     * dialog and set stay false, and all three value fields stay null.
     */
    public Setting(String title, String type, String defaultValue) {
        this.type = type;
        this.title = title;
        this.defaultValue = defaultValue;
    }

    public String getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the caller's default, not the JSON "value"; a null default gives "".
     */
    public String getValue() {
        if (this.defaultValue != null) {
            return this.defaultValue;
        }
        return "";
    }

    /**
     * Null for settings built by the three-argument constructor.
     */
    public JSONObject getJsonValue() {
        return this.jsonValue;
    }
}
