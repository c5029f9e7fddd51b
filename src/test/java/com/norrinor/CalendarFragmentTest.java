/*
 * Robolectric tests of CalendarFragment against a BackendServer that serves
 * stubs/backend/calendar.json. Each test opens the fragment in Host with round arguments, waits
 * with Launch.settle for its requests to finish, and then inspects the tabs, the view pager's
 * pages, the toolbar menu and the started intents; Host records the last tracked event so the ad
 * test can check it.
 */
package com.norrinor;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinor.activity.FragmentActivity;
import com.norrinor.core.CommonConfig;
import com.norrinor.fragment.CalendarFragment;
import com.norrinor.object.Adv;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;

import backend.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    public static class Host extends FragmentActivity {
        /**
         * The last event as name, screen and data joined with no separator; null until trackEvent
         * is called.
         */
        String tracked;

        @Override
        public void trackEvent(String name, String screen, HashMap<String, String> data) {
            tracked = name + screen + data;
        }
    }

    private BackendServer backend;
    /**
     * Built anew for each test, since JUnit creates a new instance of the class per test method.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();
    private CalendarFragment fragment;

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so the backend URL does not carry over into later tests in the same JVM.
        System.clearProperty(CommonConfig.BACKEND_PROPERTY);
    }

    /** Opens the first round given, with these rounds in the menu; returns the menu. */
    private Menu open(int day, int... rounds) throws Exception {
        // Started only on the first open of a test, so a second open in the same test reuses the
        // server and its property.
        if (backend == null) {
            backend = BackendServer.start(0, new File("stubs/backend/calendar.json"));
            System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
        }
        String[] titles = new String[rounds.length];
        for (int i = 0; i < rounds.length; i++) titles[i] = "Round " + rounds[i];
        Bundle args = new Bundle();
        args.putIntArray("ROUND_ARRAY_ID", rounds);
        args.putStringArray("ROUND_ARRAY_TITLE", titles);
        args.putInt("ROUND_ID", rounds[0]);
        args.putInt("DAY_ID", day);
        args.putString("TITLE", "Spring League");
        fragment = new CalendarFragment();
        fragment.setArguments(args);
        host.showFragment(fragment, R.id.fragment_box);
        Launch.settle(backend);
        return ((Toolbar) host.findViewById(R.id.host_toolbar)).getMenu();
    }

    private void choose(Menu menu, int round) throws Exception {
        // Picks the round through the change-round submenu, using the round id as the item id.
        menu.findItem(R.id.changeRound).getSubMenu().performIdentifierAction(round, 0);
        Launch.settle(backend);
    }

    private String tabs() {
        TabLayout tabs = host.findViewById(R.id.tabLayout);
        String s = "";
        for (int i = 0; i < tabs.getTabCount(); i++) s += tabs.getTabAt(i).getText() + "|";
        return s;
    }

    private Fragment page(int i) {
        return ((FragmentStatePagerAdapter) ((ViewPager) host.findViewById(R.id.viewpager)).getAdapter()).getItem(i);
    }

    private String headers(int i) {
        RecyclerView list = page(i).getView().findViewById(R.id.recyclerView);
        String s = "";
        // Reads the matchHeader of each row the RecyclerView has laid out, so only rows that are
        // shown are counted.
        for (int k = 0; k < list.getChildCount(); k++) s += ((TextView) list.getChildAt(k).findViewById(R.id.matchHeader)).getText() + "|";
        return s;
    }

    @Test
    public void cupRoundOpensTheRequestedDayAndEachPageListsItsMatches() throws Exception {
        open(21, 2);
        assertEquals("Group stage|Semi-finals|Final|", tabs());
        assertEquals(0, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, page(1).getView().findViewById(R.id.lastPlayed).getVisibility());
        assertEquals("Spring League", host.getSupportActionBar().getTitle());
        assertEquals("Leg 1|Leg 2|Leg 3|", headers(0));
        // Page 1's header list begins with "Going", an empty header, then "Return"; only that
        // start is checked.
        assertTrue(headers(1).startsWith("Going||Return|"));
        assertEquals("No matches scheduled", ((TextView) page(2).getView().findViewById(R.id.placeHolder)).getText());
    }

    @Test
    public void roundMenuLoadsAnotherRoundAndShareSendsItsUrl() throws Exception {
        // Opens round 2 with round 1 as the second menu entry, so the submenu's item 1 is titled
        // "Round 1".
        Menu menu = open(0, 2, 1);
        assertEquals("Round 1", menu.findItem(R.id.changeRound).getSubMenu().getItem(1).getTitle());
        choose(menu, 1);
        assertEquals("Day 1|Day 2|Day 3|", tabs());
        assertEquals(1, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Round 1", host.getSupportActionBar().getSubtitle());
        menu.performIdentifierAction(R.id.share, 0);
        // Share starts a chooser whose EXTRA_INTENT is the send intent carrying the round's URL.
        Intent send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost/calendar/1", send.getStringExtra(Intent.EXTRA_TEXT));
        // A fragment opened with a single round hides the change-round item; the running server is
        // reused.
        assertFalse(open(0, 1).findItem(R.id.changeRound).isVisible());
    }

    @Test
    public void dayTappedAfterAnotherRoundFailedToLoadKeepsTheScreen() throws Exception {
        Menu menu = open(0, 3, 4); // six days; round 4 is not in the data
        // The third tab's view inside the tab strip, TabLayout's first child; its window position
        // is taken before the failed round change so the later tap targets where day 3 was shown.
        View day3 = ((ViewGroup) ((TabLayout) host.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2);
        int[] at = new int[2];
        day3.getLocationInWindow(at);
        choose(menu, 4);
        // Centre of that tab, e.g. a 100×48 px tab at (300, 0) gives (350, 24).
        float x = at[0] + day3.getWidth() / 2f, y = at[1] + day3.getHeight() / 2f;
        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        host.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(host.getMainLooper()).idle();
        assertEquals("", tabs());
    }

    @Test
    public void adIsRequestedOncePerFragmentAndOnlyTheNorrinorBannerShows() throws Exception {
        host.advEnabled = true;
        Menu menu = open(0, 1, 2);
        LinearLayout box = host.findViewById(R.id.advBox);
        View banner = box.getChildAt(0);
        choose(menu, 2);
        // The same view object after a round change shows the banner was not requested again.
        assertSame(banner, box.getChildAt(0));
        banner.performClick();
        assertEquals("http://localhost/sponsor", shadowOf(host).getNextStartedActivity().getDataString());
        // Host's concatenation of event adv_click, screen CalendarFragment and data {id=7}.
        assertEquals("adv_clickCalendarFragment{id=7}", host.tracked);
        assertEquals(View.GONE, adv("admob").getVisibility());
        assertEquals(View.GONE, adv("fb").getVisibility());
        assertEquals(View.class, adv("other").getClass());
    }

    private View adv(String source) throws Exception {
        // Builds an ad whose JSON holds only a source and asks it for its view in the current
        // fragment.
        return new Adv(new JSONObject().put("source", source)).getView(fragment);
    }
}
