/* Stand-in for the mclibmodule library (it.mirkocazzolla.mclibmodule), which can't be had. */
package it.mirkocazzolla.mclibmodule.tools;

import android.content.pm.PackageManager;

public class Toolbox {

    public static boolean isFacebookInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
