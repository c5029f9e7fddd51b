/*
 * Exercises FragmentActivity's own helpers under Robolectric: fragment swapping with back
 * navigation, the share chooser, default request params, the loader, and toolbar takeover.
 */
package com.norrinor.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.norrinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentActivityTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void showFragmentPutsItInTheContainerAndBackReturns() {
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        activity.showFragment(first, R.id.fragment_box);
        // Back after two showFragment calls brings the first fragment back, so at least the second
        // call goes on the back stack.
        activity.showFragment(second, R.id.fragment_box);
        // Transactions run on the main looper, so it is idled before the container's fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));
        // For a plain Fragment, the screen name reads "Fragment".
        assertEquals("Fragment", activity.getScreenName());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));
    }

    @Test
    public void shareOpensAChooserWithSubjectAndLink() {
        // share must start a chooser whose wrapped send intent carries the title as subject and
        // the link as text.
        activity.share("Final", "http://x/1");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Final", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://x/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void defaultParamsAreFreshEachCall() {
        HashMap<String, String> params = activity.getDefaultParams();
        assertEquals("android", params.get("platform"));
        // Changing the returned map must not reach the next call, since each call builds its own
        // map.
        params.put("fbApp", "false");
        assertFalse(activity.getDefaultParams().containsKey("fbApp"));
    }

    @Test
    public void loaderAndToolbar() {
        View loader = activity.findViewById(R.id.loader);
        activity.showLoader();
        assertEquals(View.VISIBLE, loader.getVisibility());
        activity.hideLoader();
        assertEquals(View.GONE, loader.getVisibility());
        Toolbar own = new Toolbar(activity);
        // Handing over its own toolbar hides the host toolbar and makes the given one the action
        // bar, as the title read back through getSupportActionBar confirms.
        activity.setToolbar(own);
        assertEquals(View.GONE, activity.findViewById(R.id.host_toolbar).getVisibility());
        own.setTitle("Player");
        assertEquals("Player", activity.getSupportActionBar().getTitle());
    }
}
