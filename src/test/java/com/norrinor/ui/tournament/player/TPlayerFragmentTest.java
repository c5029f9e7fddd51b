/*
 * Robolectric tests of TPlayerFragment against a BackendServer loaded with tplayer.json. Each test
 * builds the fragment for team 5 "Lions", with 3 as the builder's second argument. Given only a
 * player id, the fragment fetches both the player and the stats; given a Player object, it shows
 * that player at once and fetches only the stats. The tests poll the main looper until the stats
 * child fragment, the badge or the toasts appear, and then compare view texts.
 */
package com.norrinor.ui.tournament.player;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrinor.R;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.core.CommonConfig;
import com.norrinor.core.models.Player;
import com.norrinor.core.models.Team;
import com.norrinor.ui.player.PlayerCareerFragment;
import com.norrinor.ui.team.stat.TeamStatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TPlayerFragmentTest {

    private BackendServer backend;
    private FragmentActivity activity;
    private TPlayerFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, new File("stubs/backend/tplayer.json"));
        System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(CommonConfig.BACKEND_PROPERTY);
        backend.stop();
    }

    private void open(TPlayerFragmentBuilder builder) {
        fragment = builder.build();
        activity.showFragment(fragment, R.id.fragment_box);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gson's fromJson reads leniently, so unquoted values such as Lions parse as strings.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    private static TPlayerFragmentBuilder builder() {
        return new TPlayerFragmentBuilder(json("{id:5,name:Lions}", Team.class), 3);
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before the first idle, so nothing runs if done is already true.
        // Otherwise each round idles, then sleeps 20 ms, for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of every TextView, depth first, each followed by ";", so a whole layout
     * compares as one string; other leaf views add nothing.
     */
    private String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + ";";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * The stats screen is a child fragment in tplayer_stat_container and stays null until it has
     * loaded.
     */
    private Fragment stats() {
        return fragment.getChildFragmentManager().findFragmentById(R.id.tplayer_stat_container);
    }

    @Test
    public void loadsPlayerAndStatsById() throws Exception {
        open(builder().playerId(7));
        ImageView photo = activity.findViewById(R.id.tplayer_badge_imageview);
        // The stats fragment and the badge drawable arrive separately, so the wait needs both.
        waitFor(() -> stats() != null && photo.getDrawable() != null);
        assertEquals("Marco Rossi", fragment.toolbar.getTitle());
        assertEquals("Lions", text(R.id.tplayer_team_name));
        // Player 7 as served is expected with role text "-" and a hidden number view.
        assertEquals("-", text(R.id.tplayer_role_textview));
        assertEquals(View.GONE, activity.findViewById(R.id.tplayer_number).getVisibility());
        assertNotNull(photo.getDrawable());
        assertEquals("Goals", text(R.id.tplayer_highlighted_stat_label_textview));
        assertEquals("9", text(R.id.tplayer_highlighted_stat_value_textview));
        assertTrue(stats() instanceof TeamStatFragment);
        // Label and value texts alternate in the stats view.
        assertEquals("Matches;12;Assists;4;", texts(stats().getView()));
    }

    @Test
    public void unknownPlayerTellsWhyForBothRequests() throws Exception {
        open(builder().playerId(9));
        // For player 9, the player request and the stats request each fail with a toast; the later
        // one reads "HTTP 404 Not Found".
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void givenPlayerShowsAtOnceAndLoadsOnlyStats() throws Exception {
        open(builder().player(json("{id:8,name:'L. Bianchi',role:Goalkeeper,number:'1'}", Player.class)));
        // The given player's fields show right after the first idle, before any request completes.
        assertEquals("L. Bianchi", fragment.toolbar.getTitle());
        assertEquals("Goalkeeper", text(R.id.tplayer_role_textview));
        assertEquals("1", text(R.id.tplayer_number));
        waitFor(() -> stats() != null);
        assertEquals("Clean sheets", text(R.id.tplayer_highlighted_stat_label_textview));
        assertEquals("Matches;11;", texts(stats().getView()));
        // Rechecked after the stats load, so that the stats response does not overwrite the title.
        assertEquals("L. Bianchi", fragment.toolbar.getTitle());
    }

    @Test
    public void careerTapShowsThePlayersCareer() throws Exception {
        open(builder().player(json("{id:7,name:'Marco Rossi',role:'',number:''}", Player.class)));
        activity.findViewById(R.id.tplayer_career_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
        // Tapping career replaces the player screen in fragment_box.
        assertTrue(shown instanceof PlayerCareerFragment);
        // The career rows load afterwards, so the wait lasts until "Tigers" appears.
        waitFor(() -> texts(shown.getView()).contains("Tigers"));
        assertEquals("Marco Rossi;Lions;2025/26;Tigers;2024/25;", texts(shown.getView()));
    }
}
