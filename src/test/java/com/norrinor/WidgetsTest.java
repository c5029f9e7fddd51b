/*
 * Checks three reusable widgets in a bare AppCompatActivity under Robolectric: HackyViewPager's
 * touch lock, both ScrollAwareFABBehavior classes, and the FlexibleAdapter progress footer. idle
 * advances the main looper by a second of virtual time, so animations and posted layout finish
 * between steps. drag feeds a full leftward swipe into a view.
 */
package com.norrinor;

import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norrinor.core.ui.items.ProgressItem;
import com.norrinor.core.utils.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Swipes from x 300 to 50 at y 100. Moves at 250, 200, 150, 100 and 50 land at 260 to 300 ms,
     * from 310 - x/5 (for example 270 ms for x 200), and the lift comes at 310 ms. Only the down
     * event's result is returned, since that decides whether the view takes the gesture.
     */
    private static boolean drag(View view) {
        long t = SystemClock.uptimeMillis();
        boolean consumed = view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int x = 250; x >= 50; x -= 50)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310 - x / 5, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, 50, 100, 0));
        return consumed;
    }

    @Test
    public void lockedPagerIgnoresTouchUnlockedPages() {
        HackyViewPager pager = new HackyViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View v, Object o) { return v == o; }
            @Override public Object instantiateItem(ViewGroup c, int i) { View v = new View(activity); c.addView(v); return v; }
            @Override public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
        });
        // The pager is 400 by 200, so the 250 px swipe covers more than half a page.
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 200));
        idle();
        pager.setLocked(true);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0);
        // While locked, neither intercept nor touch takes the press, and a whole swipe leaves the
        // pager on page 0.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        assertFalse(drag(pager));
        assertEquals(0, pager.getCurrentItem());
        pager.setLocked(false);
        assertTrue(drag(pager));
        // Once unlocked, the same swipe is taken and moves exactly one page, to 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void fabHidesOnScrollDownShowsOnScrollUp() {
        // Both behavior classes must act alike; each gets a fresh coordinator and button.
        for (FloatingActionButton.Behavior behavior : Arrays.asList(new com.norrinor.behavior.ScrollAwareFABBehavior(),
                new com.norrinor.organizationchooser.behaviour.ScrollAwareFABBehavior())) {
            CoordinatorLayout coordinator = new CoordinatorLayout(activity);
            FloatingActionButton fab = new FloatingActionButton(activity);
            coordinator.addView(fab, new CoordinatorLayout.LayoutParams(100, 100));
            activity.setContentView(coordinator);
            idle();
            assertTrue(behavior.onStartNestedScroll(coordinator, fab, coordinator, coordinator,
                    ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
            // A positive dy of 10 is content scrolling down. Once idle lets the hide animation
            // finish, the button is INVISIBLE rather than GONE, and a dy of -10 brings it back.
            behavior.onNestedScroll(coordinator, fab, coordinator, 0, 10, 0, 0, ViewCompat.TYPE_TOUCH);
            idle();
            assertEquals(View.INVISIBLE, fab.getVisibility());
            behavior.onNestedScroll(coordinator, fab, coordinator, 0, -10, 0, 0, ViewCompat.TYPE_TOUCH);
            idle();
            assertEquals(View.VISIBLE, fab.getVisibility());
        }
    }

    @Test
    public void progressFooterShowsWhileMoreCanLoad() {
        FlexibleAdapter<ProgressItem> adapter = new FlexibleAdapter<>(Collections.singletonList(new ProgressItem()));
        adapter.setEndlessScrollEnabled(true);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, each notifyItemChanged rebinds the same holder, so the bar found
        // once below stays the view on screen.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        View bar = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The NO_MORE_LOAD payload hides the bar. A change with no payload shows it again while
        // endless scroll is on, and with endless scroll off the same rebind hides it.
        adapter.notifyItemChanged(0, Payload.NO_MORE_LOAD);
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        adapter.notifyItemChanged(0);
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        adapter.setEndlessScrollEnabled(false);
        adapter.notifyItemChanged(0);
        idle();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
