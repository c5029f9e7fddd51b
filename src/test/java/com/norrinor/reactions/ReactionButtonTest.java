/*
 * Robolectric tests of ReactionButton's long-press reaction board. Before each test, a 100x100
 * button and a summary TextView go into a LinearLayout. SocialBarUtils binds them to the counts
 * {4:1, 1:3} with the user's reaction 4 and a callback that collects chosen reactions. A
 * touch-down plus one second of looper time then fires the long press. The tests send MOVE, UP or
 * CANCEL events and count the decor-view children tagged REACTION_SELECTOR to see whether the
 * board opened or closed.
 */
package com.norrinor.reactions;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinor.core.models.ReactionInfo;
import com.norrinor.core.utils.socialbar.SocialBarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReactionButtonTest {

    /**
     * JUnit makes a new test instance per test method, so these initialisers give each test a
     * fresh activity, button and list of choices.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ReactionButton button = new ReactionButton(activity, null);
    private final List<Reaction> chosen = new ArrayList<>();
    private final TextView summary = new TextView(activity);
    /**
     * After layout, loc holds the button's window position; loc[1] is used as the y coordinate of
     * moves over the board.
     */
    private final int[] loc = new int[2];

    @Before
    public void bindAndLongPress() {
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button, 100, 100);
        bar.addView(summary);
        activity.setContentView(bar);
        // The map keys are reaction ids and the values their counts.
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        counts.put(4, 1);
        counts.put(1, 3);
        new SocialBarUtils().bind(button, summary, new ReactionInfo(counts, 4), chosen::add);
        shadowOf(getMainLooper()).idle();
        button.getLocationInWindow(loc);
        touch(MotionEvent.ACTION_DOWN, 1, 1);
        // idleFor advances Robolectric's clock so the delayed long-press task runs; idle() alone
        // would only run tasks that are already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void touch(int action, float x, float y) {
        // Both the down time and the event time are 0, and x and y are passed through unchanged.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Counts only direct children of the window's decor view, where the open board is expected to
     * be attached.
     */
    private int selectors() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++)
            if ("REACTION_SELECTOR".equals(root.getChildAt(i).getTag())) n++;
        return n;
    }

    @Test
    public void longPressVibratesAndOpensOneSelector() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // ShadowVibrator records the duration of the last vibrate call, and 20 ms is expected from
        // the long press.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        assertNotNull(button.getSelector());
        assertEquals(1, selectors());
        // Running the long-press task a second time must not attach another board.
        new LongPressedRunnable(button).run();
        assertEquals(1, selectors());
    }

    @Test
    public void movingOverReactionAndLiftingSelectsIt() {
        Reaction love = button.getReactions().get(1);
        // The move lands size/2.5 past the reaction's x, inside it (for a size of 50 that is
        // x+20), and half a pixel below loc[1].
        touch(MotionEvent.ACTION_MOVE, love.getX() + love.getSize() / 2.5f, loc[1] + 0.5f);
        // The UP event's own coordinates sit at the reaction's left edge; the reaction picked is
        // the one hovered by the MOVE.
        touch(MotionEvent.ACTION_UP, love.getX(), loc[1]);
        assertEquals(love, chosen.get(0));
        assertSame(love, button.getReaction());
        // One more second lets the board's dismissal finish before the count.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, selectors());
    }

    @Test
    public void liftingOutsideSelectsNothing() {
        // A point 2000 px below the row is outside the board, so lifting there picks nothing.
        touch(MotionEvent.ACTION_MOVE, button.getReactions().get(0).getX(), loc[1] + 2000);
        touch(MotionEvent.ACTION_UP, 0, loc[1] + 2000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, selectors());
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void cancelledGestureSelectsNothing() {
        Reaction love = button.getReactions().get(1);
        touch(MotionEvent.ACTION_MOVE, love.getX() + love.getSize() / 2.5f, loc[1] + 0.5f);
        // CANCEL, unlike UP, must close the board, clear getSelector and report no choice, even
        // though a reaction is hovered.
        touch(MotionEvent.ACTION_CANCEL, love.getX(), loc[1]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, selectors());
        assertNull(button.getSelector());
        assertTrue(chosen.isEmpty());
    }

    /**
     * The anchor sits at the right edge, behind a TextView of width-100 px, inside its own
     * FrameLayout; the board must be shifted so that its last reaction ends within the screen
     * width.
     */
    @Test
    public void boardBesideAnAnchorInAParentAtTheRightStaysOnScreen() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ReactionButton right = new ReactionButton(activity, null);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(right, 100, 100);
        LinearLayout row = new LinearLayout(activity);
        row.addView(new TextView(activity), width - 100, 100);
        row.addView(parent, 100, 100);
        activity.setContentView(row);
        // No counts and no user reaction.
        new SocialBarUtils().bind(right, new TextView(activity), new ReactionInfo(new LinkedHashMap<>(), null), chosen::add);
        shadowOf(getMainLooper()).idle();
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Reaction last = right.getReactions().get(right.getReactions().size() - 1);
        assertTrue(last.getX() + last.getSize() <= width);
    }

    @Test
    public void summaryShowsCountsAndTapTakesBackUsersReaction() {
        assertEquals("  3   1 ", summary.getText().toString());
        // Two ImageSpans are expected across the eight characters, one for each counted reaction.
        assertEquals(2, ((android.text.Spanned) summary.getText()).getSpans(0, 8, ImageSpan.class).length);
        assertEquals(4, button.getReaction().getId());
        // The first click takes back reaction 4 and reports null. After the second click, only
        // that one callback is recorded and no reaction remains.
        button.performClick();
        button.performClick();
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
        assertNull(button.getReaction());
    }
}
