/*
 * Robolectric tests of SetsFragment. Each test shows the fragment in a FragmentActivity, built
 * from a fixed two-set score list, the two team names and the match totals, and then reads its
 * views. The highlighted helper requires bold type and the apptheme colour to go together, so a
 * single boolean per team covers both.
 */
package com.norrinor.fragment;

import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrinor.R;
import com.norrinor.activity.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetsFragmentTest {

    /**
     * scoreA and scoreB are the match totals given to newInstance; the set list is always 25–20
     * and then 18–25.
     */
    private View show(int scoreA, int scoreB) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.showFragment(SetsFragment.newInstance("[{\"score_a\":25,\"score_b\":20},{\"score_a\":18,\"score_b\":25}]",
                "Lions", "Tigers", scoreA, scoreB), R.id.fragment_box);
        // Idling the main looper runs the pending fragment transaction and layout; without it the
        // fragment's views and the RecyclerView rows may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.fragment_box);
    }

    private static boolean highlighted(TextView team) {
        int apptheme = ContextCompat.getColor(team.getContext(), R.color.apptheme);
        boolean bold = team.getTypeface().getStyle() == Typeface.BOLD;
        // Fails the test if a team is bold but lacks the theme colour, or the other way round.
        assertEquals(bold, team.getCurrentTextColor() == apptheme);
        return bold;
    }

    @Test
    public void namesOneRowPerSetAndTheWinnerHighlighted() {
        // Totals 1 to 2 put team B ahead, so only teamB should be highlighted.
        View screen = show(1, 2);
        TextView teamA = screen.findViewById(R.id.teamATextView);
        TextView teamB = screen.findViewById(R.id.teamBTextView);
        assertEquals("Lions", teamA.getText());
        assertEquals("Tigers", teamB.getText());
        RecyclerView sets = screen.findViewById(R.id.setsRecyclerView);
        // Two JSON entries give two rows, and child 1 is the second set, 18–25.
        assertEquals(2, sets.getChildCount());
        assertEquals("18", ((TextView) sets.getChildAt(1).findViewById(R.id.scoreATextView)).getText());
        assertEquals("25", ((TextView) sets.getChildAt(1).findViewById(R.id.scoreBTextView)).getText());
        assertFalse(highlighted(teamA));
        assertTrue(highlighted(teamB));
    }

    @Test
    public void noneHighlightedOnATie() {
        // With equal totals of 1 and 1, neither team is highlighted.
        View screen = show(1, 1);
        assertFalse(highlighted(screen.findViewById(R.id.teamATextView)));
        assertFalse(highlighted(screen.findViewById(R.id.teamBTextView)));
    }
}
