/* Stand-in for the mclibmodule library (it.mirkocazzolla.mclibmodule), which can't be had. */
package it.mirkocazzolla.mclibmodule.tools;

import android.util.Log;

public class MyLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
