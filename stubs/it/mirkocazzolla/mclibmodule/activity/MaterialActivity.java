/* Stand-in for the mclibmodule library (it.mirkocazzolla.mclibmodule), which can't be had. */
package it.mirkocazzolla.mclibmodule.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class MaterialActivity extends AppCompatActivity {

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
