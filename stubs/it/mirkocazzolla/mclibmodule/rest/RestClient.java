/*
 * Stand-in for the mclibmodule library (it.mirkocazzolla.mclibmodule), which can't be had. URL
 * templates carry placeholders as path segments, e.g. http://host/schedule/:gid/:day/:rep.
 */
package it.mirkocazzolla.mclibmodule.rest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RestClient {

    /** Fills the placeholder name (":gid") with value; ":day" does not touch ":days". */
    public static String replaceParam(String url, String name, String value) {
        return url.replaceAll(Pattern.quote(name) + "(?!\\w)", Matcher.quoteReplacement(value));
    }

    /** Drops every path segment that is still an unfilled placeholder ("/:rep"). */
    public static String removeUnusedParams(String url) {
        return url.replaceAll("/:[A-Za-z_]\\w*", "");
    }
}
