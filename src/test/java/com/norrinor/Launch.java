/*
 * Opens one app screen under Robolectric against a BackendServer started on a data file and
 * reports what it shows. start picks the screen from system properties, opens it, waits with
 * settle, optionally taps a view and settles again, then prints visible texts, any toast and
 * started intent, and draws the window to a PNG. settle depends on the static RxJavaHooks counter
 * of scheduled work, and CalendarFragmentTest reuses settle; native graphics mode is what gives
 * the PNG real pixels.
 */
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import rx.plugins.RxJavaHooks;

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
        // Port and data file come from -Dport and -Ddata; without them port 0 and the example data
        // are used.
        BackendServer backend = BackendServer.start(Integer.getInteger("port", 0),
                new File(System.getProperty("data", "stubs/backend/example.json")));
        // Set before any screen is built so the app's requests go to this server.
        System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
        try {
            Activity activity;
            String link = System.getProperty("link");
            if (link != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // Finds the activity the manifest maps this link to; with no match info is null
                // and the next step fails.
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                        .setup().get();
            } else {
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                // Boolean.getBoolean is true only when the property is the string "true", ignoring
                // case.
                host.whiteLabel = Boolean.getBoolean("whiteLabel");
                // The fragment class needs a public no-argument constructor for newInstance.
                Fragment fragment = (Fragment) Class.forName(System.getProperty("fragment")).newInstance();
                fragment.setArguments(bundle(JsonParser.parseString(System.getProperty("args", "{}")).getAsJsonObject()));
                host.showFragment(fragment, R.id.fragment_box);
                activity = host;
            }
            settle(backend);
            if (System.getProperty("click") != null) {
                // a tap on the view with this id name, then the wait for what it starts
                activity.findViewById(activity.getResources().getIdentifier(System.getProperty("click"), "id", activity.getPackageName())).performClick();
                settle(backend);
            }
            // Marked closed when the screen finished itself during setup, the settle or the tap.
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

    /** Rx work scheduled and not yet run: a request on its way to the backend counts here. */
    private static final AtomicInteger scheduled = new AtomicInteger();

    static {
        // Installed once when Launch is first used and applies to all Rx scheduling in the JVM:
        // the count goes up when an action is scheduled and down after it runs, even if it throws.
        RxJavaHooks.setOnScheduleAction(action -> {
            scheduled.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    scheduled.decrementAndGet();
                }
            };
        });
    }

    /**
     * Runs the main looper until no Rx work is pending and the backend has answered and then been
     * quiet for a second (or has had no request for 5 s; 20 s at most).
     */
    static void settle(BackendServer backend) throws InterruptedException {
        long start = System.currentTimeMillis();
        // Only answers counted after this point show that the screen's own requests were served.
        int answered = backend.getAnswered();
        // Loops while Rx work is pending or the server has not been quiet for 1 s after a new
        // answer, unless 5 s have passed; 20 s ends it regardless. E.g. with 3 answered on entry,
        // once the count is 4, a second passes without traffic and nothing is scheduled, the loop
        // stops.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((scheduled.get() > 0 || !(backend.isIdle(1000) && (backend.getAnswered() > answered || System.currentTimeMillis() - start > 5000)))
                && System.currentTimeMillis() - start < 20000);
        // One more idle runs main-thread work posted by the last Rx delivery.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arguments from JSON: numbers, text (null too), booleans, arrays of them, and objects with "@class" (Parceler;
     * an enum gives its "name"). A content: URI in a text reads the file -Dcontent names.
     */
    private static Bundle bundle(JsonObject args) throws ClassNotFoundException {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, JsonElement> arg : args.entrySet()) {
            JsonElement value = arg.getValue();
            String key = arg.getKey();
            if (value.isJsonNull()) {
                bundle.putString(key, null);
            } else if (value.isJsonObject()) {
                // remove takes "@class" out of the object itself so Gson does not see it as a
                // field.
                Class<?> type = Class.forName(value.getAsJsonObject().remove("@class").getAsString());
                // The result must be a Parceler type for Parcels.wrap; an enum is parsed from its
                // "name" value alone.
                bundle.putParcelable(key, Parcels.wrap(new Gson().fromJson(type.isEnum() ? value.getAsJsonObject().get("name") : value, type)));
                // the mark FragmentArgs' builders set beside an argument that has its own bundler
                bundle.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand." + key, true);
            } else if (value.isJsonArray()) {
                JsonArray array = value.getAsJsonArray();
                // The first element picks the type: a number gives int[], anything else, or an
                // empty array, gives String[].
                if (array.size() > 0 && array.get(0).getAsJsonPrimitive().isNumber()) {
                    bundle.putIntArray(key, new Gson().fromJson(array, int[].class));
                } else {
                    bundle.putStringArray(key, new Gson().fromJson(array, String[].class));
                }
            } else if (value.getAsJsonPrimitive().isNumber()) {
                // Every number is stored with putInt, so -Dargs cannot supply long or float
                // arguments.
                bundle.putInt(key, value.getAsInt());
            } else if (value.getAsJsonPrimitive().isBoolean()) {
                bundle.putBoolean(key, value.getAsBoolean());
            } else {
                bundle.putString(key, value.getAsString());
                // The file is opened each time the app reads the URI, so a missing -Dcontent file
                // fails at that read with IllegalStateException.
                if (value.getAsString().startsWith("content:")) {
                    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                            Uri.parse(value.getAsString()), () -> {
                                try {
                                    return new FileInputStream(System.getProperty("content"));
                                } catch (FileNotFoundException e) {
                                    throw new IllegalStateException(e);
                                }
                            });
                }
            }
        }
        return bundle;
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing; a WebView's data from loadDataWithBaseURL is preferred
        // over loadData.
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
        // Sized from the laid-out root; with the class's qualifiers the screen is 720×1280 px at
        // density 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the parent directories so the default target/screen.png path works on a clean
        // tree.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file.getAbsolutePath());
    }
}
