/*
 * Stand-in for the mclibmodule library (it.mirkocazzolla.mclibmodule), which can't be had. Getters
 * that never throw: a missing key, a JSON null, a value of the wrong type or a null object give the
 * default (0, false, null, or the default passed).
 */
package it.mirkocazzolla.mclibmodule.tools;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonTool {

    public static int getInt(JSONObject json, String name) {
        return json == null ? 0 : json.optInt(name);
    }

    public static String getString(JSONObject json, String name) {
        return getString(json, name, null);
    }

    public static String getString(JSONObject json, String name, String defaultValue) {
        return json == null || json.isNull(name) ? defaultValue : json.optString(name);
    }

    public static boolean getBoolean(JSONObject json, String name) {
        return json != null && json.optBoolean(name);
    }

    public static Object getObject(JSONObject json, String name) {
        return json == null || json.isNull(name) ? null : json.opt(name);
    }

    public static JSONObject getJSONObject(JSONObject json, String name) {
        return json == null ? null : json.optJSONObject(name);
    }

    public static JSONObject getJsonObject(JSONObject json, String name) {
        return getJSONObject(json, name);
    }

    public static JSONArray getJSONArray(JSONObject json, String name) {
        return json == null ? null : json.optJSONArray(name);
    }
}
