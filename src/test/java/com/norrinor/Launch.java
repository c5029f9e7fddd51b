package com.norrinor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.core.CommonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (README): starts the backend stand-in with a data file, opens a
 * screen by deep link (-Dlink) or a fragment class (-Dfragment, -Dargs as JSON) in FragmentActivity,
 * waits for the network, prints the texts on the screen and writes a PNG (-Dpng) of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("port", 0),
                new File(System.getProperty("data", "stubs/backend/example.json")));
        System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
        try {
            Activity activity;
            String link = System.getProperty("link");
            if (link != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                        .setup().get();
            } else {
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                Fragment fragment = (Fragment) Class.forName(System.getProperty("fragment")).newInstance();
                fragment.setArguments(bundle(JsonParser.parseString(System.getProperty("args", "{}")).getAsJsonObject()));
                host.showFragment(fragment, R.id.fragment_box);
                activity = host;
            }
            settle(backend);
            System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
            print(activity.getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started != null) {
                System.out.println("started: " + started + " " + started.getExtras());
            }
            png(activity.getWindow().getDecorView(), new File(System.getProperty("png", "target/screen.png")));
        } finally {
            backend.stop();
        }
    }

    /**
     * Runs the main looper for three seconds at least (a request made while idling, the first one of
     * a slow machine too, gets time to arrive) and until the backend has been quiet for a second
     * (20 s at most).
     */
    static void settle(BackendServer backend) throws InterruptedException {
        long start = System.currentTimeMillis();
        long end = start + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((!backend.isIdle(1000) || System.currentTimeMillis() - start < 3000) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Arguments from JSON: numbers, text, booleans, arrays of them, and objects with "@class" (Parceler). */
    private static Bundle bundle(JsonObject args) throws ClassNotFoundException {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, JsonElement> arg : args.entrySet()) {
            JsonElement value = arg.getValue();
            String key = arg.getKey();
            if (value.isJsonObject()) {
                Class<?> type = Class.forName(value.getAsJsonObject().remove("@class").getAsString());
                bundle.putParcelable(key, Parcels.wrap(new Gson().fromJson(value, type)));
            } else if (value.isJsonArray()) {
                JsonArray array = value.getAsJsonArray();
                if (array.size() > 0 && array.get(0).getAsJsonPrimitive().isNumber()) {
                    bundle.putIntArray(key, new Gson().fromJson(array, int[].class));
                } else {
                    bundle.putStringArray(key, new Gson().fromJson(array, String[].class));
                }
            } else if (value.getAsJsonPrimitive().isNumber()) {
                bundle.putInt(key, value.getAsInt());
            } else if (value.getAsJsonPrimitive().isBoolean()) {
                bundle.putBoolean(key, value.getAsBoolean());
            } else {
                bundle.putString(key, value.getAsString());
            }
        }
        return bundle;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            System.out.println("web: " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadData() != null) {
            System.out.println("web: " + shadowOf((WebView) view).getLastLoadData().data);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void png(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file.getAbsolutePath());
    }
}
