/*
 * Robolectric tests of the app's Kotlin extension functions, called through their generated Kt
 * classes: context queries, text bolding, Rx scheduling and error passing, string lookup by name,
 * drawable to bitmap conversion, view helpers and the reaction module's size and id utilities.
 * Each test stands alone and reads results straight back from Android objects or Robolectric
 * shadows.
 */
package com.norrinor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrinor.core.extensions.RxExtensionsKt;
import com.norrinor.core.extensions.StringExtensionsKt;
import com.norrinor.extensions.DrawableExtensionsKt;
import com.norrinor.extensions.FlavorExtensionsKt;
import com.norrinor.proclub.extensions.ViewExtensionsKt;
import com.norrinor.reactions.UtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "land")
    public void orientationAndPowerSave() {
        assertFalse(com.norrinor.core.extensions.ContextExtensionsKt.isPortrait(context));
        // Switches to portrait at run time; the test itself started in landscape from its Config.
        RuntimeEnvironment.setQualifiers("port");
        assertTrue(com.norrinor.core.extensions.ContextExtensionsKt.isPortrait(context));
        assertFalse(com.norrinor.core.extensions.ContextExtensionsKt.isPowerSaveMode(context));
        // Robolectric's PowerManager shadow turns power save on, which isPowerSaveMode must then
        // report.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        assertTrue(com.norrinor.core.extensions.ContextExtensionsKt.isPowerSaveMode(context));
    }

    @Test
    public void boldMatchingTextBoldsFirstMatchOnly() {
        // "LA" matches "la" at index 2 of "Milan" regardless of case, so one bold span covers 2 to
        // 4.
        SpannableStringBuilder bold = StringExtensionsKt.boldMatchingText("Milan", "LA");
        StyleSpan[] spans = bold.getSpans(0, bold.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, bold.getSpanStart(spans[0]));
        assertEquals(4, bold.getSpanEnd(spans[0]));
        // A blank query and one that does not occur leave the text unchanged and unstyled.
        for (String plain : new String[]{" ", "xyz"}) {
            SpannableStringBuilder text = StringExtensionsKt.boldMatchingText("Milan", plain);
            assertEquals("Milan", text.toString());
            assertEquals(0, text.getSpans(0, 5, StyleSpan.class).length);
        }
    }

    @Test
    public void singleSchedulersDeliverOnMainThreadAndErrorsPassThrough() throws Exception {
        List<Object> seen = new ArrayList<>();
        // The callable records the thread it ran on and the subscriber the thread it was delivered
        // on.
        RxExtensionsKt.applySingleSchedulers(Single.fromCallable(() -> Thread.currentThread()))
                .subscribe(worker -> {
                    seen.add(worker);
                    seen.add(Thread.currentThread());
                });
        // Polls up to 500 times 20 ms, about 10 s, idling the main looper each turn because work
        // posted to it runs only when idled.
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(Looper.getMainLooper().getThread(), seen.get(0));
        assertSame(Looper.getMainLooper().getThread(), seen.get(1));

        IllegalStateException failure = new IllegalStateException("down");
        Throwable[] got = new Throwable[1];
        // No looper is idled here, so the error has to reach the callback synchronously, and as
        // the same instance.
        RxExtensionsKt.catchNetworkError(Single.error(failure)).subscribe(v -> fail(), e -> got[0] = e);
        assertSame(failure, got[0]);
    }

    @Test
    public void stringByNameAndFlavor() {
        assertEquals("Norrinor", com.norrinor.extensions.ContextExtensionsKt.getStringByName(context, "app_name", null));
        // With null as the third argument an unknown name gives null rather than failing.
        assertNull(com.norrinor.extensions.ContextExtensionsKt.getStringByName(context, "no_such_string", null));
        assertFalse(FlavorExtensionsKt.isAtleague());
    }

    @Test
    public void drawableToBitmap() {
        Bitmap own = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        assertSame(own, DrawableExtensionsKt.toBitmap(new BitmapDrawable(context.getResources(), own)));
        // A ColorDrawable has no intrinsic size, yet the bitmap comes out 1 px wide and filled
        // with the drawable's color.
        Bitmap drawn = DrawableExtensionsKt.toBitmap(new ColorDrawable(0xffff0000));
        assertEquals(1, drawn.getWidth());
        assertEquals(0xffff0000, drawn.getPixel(0, 0));
    }

    @Test
    public void viewExtensions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        activity.setContentView(input);
        List<String> typed = new ArrayList<>();
        ViewExtensionsKt.watchText(input, s -> { typed.add(s); return kotlin.Unit.INSTANCE; });
        input.setText("ab");
        // Only the last reported text is checked.
        assertEquals("ab", typed.get(typed.size() - 1));

        TextView label = new TextView(activity);
        ViewExtensionsKt.setTextOrHide(label, com.norrinor.R.string.app_name);
        assertEquals("Norrinor", label.getText().toString());
        // A resource id of 0 hides the label instead of setting text.
        ViewExtensionsKt.setTextOrHide(label, 0);
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.VISIBLE, ViewExtensionsKt.toVisibility(true));
        assertEquals(View.GONE, ViewExtensionsKt.toVisibility(false));

        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is opened through the manager first so hideKeyboard has something to close.
        imm.showSoftInput(input, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        ViewExtensionsKt.hideKeyboard(input);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-xxhdpi")
    public void reactionUtils() {
        // xxhdpi is density 3, so 3 dp is 9 px and the 320 dp width is 960 px.
        assertEquals(9, UtilsKt.getPx(3));
        assertEquals(960, UtilsKt.displaySize(context).x);
        assertTrue(UtilsKt.statusBarHeight(context) >= 0);
        assertTrue(UtilsKt.navigationBarHeight(context) >= 0);
        int id = UtilsKt.generateViewId();
        // Ids come out consecutive, one higher per call.
        assertEquals(id + 1, UtilsKt.generateViewId());
        assertEquals(2f, UtilsKt.getF(2), 0f);
    }
}
