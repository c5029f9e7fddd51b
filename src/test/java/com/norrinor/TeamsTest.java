/*
 * Tests TeamAdapter rows and the tap that opens a team's tournament page. list builds an adapter
 * for tournament 3 named Spring Cup, puts its RecyclerView into the activity's fragment box and
 * idles the looper so the rows are laid out. team builds models from JSON, as the backend would
 * send them. The first test needs no backend; the second starts one from a stub file and points
 * the app at it only for its own duration.
 */
package com.norrinor;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.core.CommonConfig;
import com.norrinor.core.models.Team;
import com.norrinor.ui.shared.adapter.TeamAdapter;
import com.norrinor.ui.tournament.team.TournamentTeamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    /**
     * This is built in a field initializer, so JUnit's new instance per test gives each test its
     * own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private RecyclerView list(Team... teams) {
        TeamAdapter adapter = new TeamAdapter(activity, 3, "Spring Cup");
        adapter.setTeams(Arrays.asList(teams));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(R.id.fragment_box)).addView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static Team team(int id, String name, String logo) {
        // Name and logo are pasted into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"logo\":\"" + logo + "\"}", Team.class);
    }

    private static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    @Test
    public void oneRowPerTeamWithNameAndLogoNullSkipped() throws Exception {
        MockWebServer logos = new MockWebServer();
        try {
            // The middle entry is null, yet the list still gets a row for it, with an empty title.
            RecyclerView list = list(team(1, "Lions", logos.url("/lions.png").toString()), null, team(2, "Tigers", ""));
            assertEquals(3, list.getChildCount());
            View row = list.getChildAt(0);
            assertEquals("Lions", text(row, R.id.playerTitle));
            assertEquals(View.GONE, row.findViewById(R.id.headerRole).getVisibility());
            // The logo is requested from the mock server, which never has a response queued, so
            // the badge keeps the placeholder colour checked next.
            assertEquals("/lions.png", logos.takeRequest(10, TimeUnit.SECONDS).getPath());
            ColorDrawable loading = (ColorDrawable) ((ImageView) row.findViewById(R.id.playerBadge)).getDrawable();
            assertEquals(ContextCompat.getColor(activity, R.color.placeholder), loading.getColor());
            assertEquals("", text(list.getChildAt(1), R.id.playerTitle));
            assertEquals("Tigers", text(list.getChildAt(2), R.id.playerTitle));
        } finally {
            logos.shutdown();
        }
    }

    @Test
    public void tapShowsTheTeamPageWhichLoadsTheTeam() throws Exception {
        BackendServer backend = BackendServer.start(0, new File("stubs/backend/teams.json"));
        System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
        try {
            // Both teams have empty names, so a name on the page can only have come from the
            // backend.
            RecyclerView list = list(team(2, "", ""), team(4, "", ""));
            list.getChildAt(0).findViewById(R.id.touchLayer).performClick();
            Launch.settle(backend);
            // The tap puts the team page into the list's container; its tournament name comes from
            // the adapter.
            View page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box).getView();
            assertEquals("Spring Cup", text(page, R.id.tteam_tournament_name));
            assertEquals("Tigers", text(page, R.id.tteam_name));
            // team 4 plays in no tournament 3: the backend answers 404 and the page stays without a team
            list.getChildAt(1).findViewById(R.id.touchLayer).performClick();
            Launch.settle(backend);
            TournamentTeamFragment other = (TournamentTeamFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box);
            assertEquals("", text(other.getView(), R.id.tteam_name));
        } finally {
            System.clearProperty(CommonConfig.BACKEND_PROPERTY);
            backend.stop();
        }
    }
}
