/*
 * Tests the player import screen: an import fragment for a three-player team is shown in a
 * FragmentActivity, backed by a BackendServer loaded from a stub file. search types into the input
 * and fires the search through either the keyboard action or the button. It then uses await to
 * wait until the loading view is gone and hands back the results list. The tests check the
 * three-character minimum, the results, the confirm dialog, and an import that succeeds or fails
 * with the backend's error.
 */
package com.norrinor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.core.CommonConfig;
import com.norrinor.core.models.Team;
import com.norrinor.ui.admin.team.player.importing.PlayerImportFragmentBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerImportTest {

    private BackendServer backend;
    private FragmentActivity activity;
    /**
     * One Team instance is handed to the fragment builder and read back by the tests, so its
     * players count, starting at 3, shows whether an import was applied.
     */
    private final Team team = new Gson().fromJson("{\"id\":1,\"name\":\"Lions\",\"players_count\":3}", Team.class);

    @Before
    public void setUp() throws Exception {
        // Each test starts its own backend from the stub file, so changes one test makes to its
        // lists do not carry into another.
        backend = BackendServer.start(0, new File("stubs/backend/importing.json"));
        System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.showFragment(new PlayerImportFragmentBuilder(team).build(), R.id.fragment_box);
        // Idling runs the pending fragment transaction, so the search views exist before a test
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(CommonConfig.BACKEND_PROPERTY);
    }

    private RecyclerView search(String text, boolean imeAction) throws Exception {
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(text);
        if (imeAction) {
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            activity.findViewById(R.id.search_button).performClick();
        }
        // The loading view going back to GONE is taken as the sign that the request is done and
        // the list is filled.
        await(() -> activity.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return activity.findViewById(R.id.contentView);
    }

    /** Runs the main looper until done (10 s at most): the backend answers on its own threads. */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the condition holds runs whatever was posted with or after it, such
        // as list layout, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String info() {
        TextView info = activity.findViewById(R.id.searchInfoView);
        // Returning null for a hidden view lets the tests tell a hidden hint apart from any text
        // it still holds.
        return info.getVisibility() == View.VISIBLE ? info.getText().toString() : null;
    }

    @Test
    public void searchListsOrganisationPlayersNotInTeamFromThreeCharacters() throws Exception {
        assertEquals("Type at least 3 characters", info());
        // Once trimmed, "  ma " is only two characters: the hint stays and the loading view stays
        // GONE.
        search("  ma ", false);
        assertEquals("Type at least 3 characters", info());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());

        // Surrounding spaces and upper case still find both matches, in the order asserted below.
        RecyclerView list = search(" MARCO ", true);
        assertNull(info());
        assertEquals(2, list.getChildCount());
        assertEquals("Marco Neri", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Marco Gialli", ((TextView) list.getChildAt(1)).getText().toString());

        // "zzz" meets the minimum but matches nothing, which swaps the hint for "No results".
        assertEquals(0, search("zzz", false).getChildCount());
        assertEquals("No results", info());
    }

    @Test
    public void confirmedImportAddsPlayerToTeamAndCloses() throws Exception {
        RecyclerView list = search("neri", false);
        list.getChildAt(0).performClick();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Choosing a row hides the soft keyboard before the confirm dialog appears.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Import Marco Neri into the team?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, team.getPlayersCount());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));

        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sends the import and removes the fragment once the backend has answered,
        // which is what await waits for.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box) == null);
        assertEquals("Player imported", ShadowToast.getTextOfLatestToast());
        assertEquals(4, team.getPlayersCount());
        // The stub's team 1 now lists player 4, the id behind the first row of this search.
        assertTrue(backend.find("teams", 1).getAsJsonArray("players").contains(new JsonPrimitive(4)));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));
    }

    @Test
    public void failedImportKeepsTheListAndTellsWhy() throws Exception {
        RecyclerView list = search("neri", false);
        // Removing player 4 before confirming makes the import request fail with 404.
        backend.list("players").remove(backend.find("players", 4)); // gone meanwhile
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast carries the failed call's HTTP status line, while the count, the list and the
        // fragment are left as they were.
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(3, team.getPlayersCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));
    }
}
