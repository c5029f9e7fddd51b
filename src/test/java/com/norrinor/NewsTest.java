/*
 * Drives NewsActivity under Robolectric against an in-process BackendServer seeded with two news
 * items: item 1 carries every field plus a reaction count, and item 2 leaves description, date and
 * image empty and has no share link. setUp points the app at that backend through a system
 * property before any activity is built. open launches the screen from a deep link, then calls
 * Launch.settle on the backend before handing the activity back. The tests cover loading, the bare
 * layout, a missing id, failed requests, both share paths, and posting and deleting a reaction
 * through touch events.
 */
package com.norrinor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.*;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonParser;
import com.norrinor.core.CommonConfig;
import com.norrinor.core.di.Navigator;
import com.norrinor.news.NewsActivity;
import com.norrinor.reactions.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // navigatorOpensArticle opens item 2 in its second half: its empty description, date and
        // image and its missing share_link are why the cover, subtitle, date, share button and
        // share menu item must all be hidden.
        backend = new BackendServer(0, JsonParser.parseString("{news:[{id:1,title:'Final',description:'Cup',"
                + "date:'2026-06-01 18:30:00',image:'stubs/backend/news_cover.png',body:'<p>3-1</p>',share_link:'http://s/1',"
                + "reaction_counts:{'1':3}},{id:2,title:'Moved',description:'',date:'',image:'',body:'b'}]}").getAsJsonObject());
        // This is set before any activity exists, so every screen built in a test talks to this
        // backend; tearDown clears it again.
        System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(CommonConfig.BACKEND_PROPERTY);
        // Undoes the handler that failedRequestsLeaveTheScreen installs on the shared test thread,
        // so later tests do not quietly collect crashes.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        backend.stop();
    }

    private NewsActivity open(String link) throws Exception {
        // The deep link goes in as the data of an ACTION_VIEW intent, the same form Navigator
        // produces, and setup() takes the activity through create, start and resume.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Launch.settle(backend);
        return news;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void navigatorOpensArticle() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(host).navigateToNews(host, 1);
        Intent link = shadowOf(host).getNextStartedActivity();
        // Resolving the intent through the package manager shows the link is routed to
        // NewsActivity, not just built with the right data.
        assertEquals(NewsActivity.class.getName(), host.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        NewsActivity news = open(link.getDataString());
        // The backend's yyyy-MM-dd HH:mm:ss date must show as day, short month name, year and
        // 24-hour time.
        assertEquals("Final Cup 1 Jun 2026, 18:30", text(news, R.id.newsTitle) + " " + text(news, R.id.newsSubtitle) + " " + text(news, R.id.newsDate));
        assertEquals("<p>3-1</p>", shadowOf((WebView) news.findViewById(R.id.newsWebView)).getLastLoadData().data);
        ImageView cover = news.findViewById(R.id.cover);
        // Polls up to 100 times, 50 ms apart (5 s at most), while the cover still holds the
        // ColorDrawable placeholder; idling the main looper each round lets Glide's result be
        // posted to the view.
        for (int i = 0; i < 100 && cover.getDrawable() instanceof ColorDrawable; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        Drawable image = cover.getDrawable(); // a cross-fade to the image, unless Glide had it in memory
        // Layer 1 of a TransitionDrawable is the one it fades towards, so either form ends in the
        // decoded bitmap.
        assertTrue((image instanceof TransitionDrawable ? ((TransitionDrawable) image).getDrawable(1) : image) instanceof GlideBitmapDrawable);
        cover.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        NewsActivity bare = open("com.norrinor://news?id=2");
        for (int id : new int[]{R.id.cover, R.id.newsSubtitle, R.id.newsDate, R.id.shareFab}) {
            assertEquals(View.GONE, bare.findViewById(id).getVisibility());
        }
        // The collapsed bar is when item 1 does show its share item, so checking it collapsed is
        // the strict case.
        assertFalse(share(bare, true).isVisible());
    }

    @Test
    public void noIdNotFound() throws Exception {
        assertTrue(open("com.norrinor://news").isFinishing());
        assertEquals("News not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsLeaveTheScreen() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // what reaches the main thread's handler ends the app
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Item 9 is not in the backend; unlike the no-id case the screen stays open, with an empty
        // title.
        NewsActivity missing = open("com.norrinor://news?id=9");
        assertFalse(missing.isFinishing());
        assertEquals("", text(missing, R.id.newsTitle));
        // A stored reaction makes item 1 open with reaction 4 already chosen, so the later click
        // sends a delete.
        backend.list("reactions").add(JsonParser.parseString("{type:'NEWS',id:1,reaction:4}"));
        NewsActivity news = open("com.norrinor://news?id=1");
        ReactionButton button = news.findViewById(R.id.reaction_button);
        backend.list("reactions").remove(0); // taken back elsewhere, so the delete finds none
        button.performClick();
        Launch.settle(backend);
        // The button drops its reaction even though the delete found nothing, and the empty crash
        // list shows no error reached the handler.
        assertNull(button.getReaction());
        assertEquals("[]", crashes.toString());
    }

    /**
     * Expands or collapses the app bar without animation, then advances the main looper by one
     * second so the toolbar menu can follow before its share item is returned.
     */
    private static MenuItem share(Activity news, boolean collapse) {
        ((AppBarLayout) news.findViewById(R.id.appBar)).setExpanded(!collapse, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((Toolbar) news.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share);
    }

    private static void assertShared(Activity news) {
        // The chooser wraps the send intent as EXTRA_INTENT; its subject and text must be item 1's
        // title and share_link.
        Intent chooser = shadowOf(news).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " Final http://s/1", chooser.getAction() + " "
                + send.getStringExtra(Intent.EXTRA_SUBJECT) + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fabAndCollapsedBarShare() throws Exception {
        NewsActivity news = open("com.norrinor://news?id=1");
        news.findViewById(R.id.shareFab).performClick();
        assertShared(news);
        assertFalse(share(news, false).isVisible());
        assertTrue(share(news, true).isVisible());
        shadowOf(news).clickMenuItem(R.id.share);
        assertShared(news);
    }

    @Test
    public void reactionPostedAndDeleted() throws Exception {
        NewsActivity news = open("com.norrinor://news?id=1");
        ReactionButton button = news.findViewById(R.id.reaction_button);
        int[] loc = new int[2];
        button.getLocationInWindow(loc);
        // A press one pixel inside the button's top-left corner, held for a second of looper time,
        // brings up the reaction selector that is later looked up by tag.
        news.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, loc[0] + 1, loc[1] + 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Reaction love = button.getReactions().get(1); // a finger slides up from the button onto it and lifts
        // x is the centre of the chosen reaction, and y is one and a half reaction sizes above the
        // button's top, for example 150 px up for a size of 100.
        float x = love.getX() + love.getSize() / 2f, y = loc[1] - 1.5f * love.getSize(); // the row of reactions above the button
        news.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, x, y, 0));
        news.dispatchTouchEvent(obtain(0, 0, ACTION_UP, x, y, 0));
        Launch.settle(backend);
        assertNull(news.getWindow().getDecorView().findViewWithTag("REACTION_SELECTOR"));
        // List index 1 is reaction id 2, which the backend stores for news 1 with type NEWS.
        assertEquals("[{\"type\":\"NEWS\",\"id\":1,\"reaction\":2}]", backend.list("reactions").toString());

        NewsActivity again = open("com.norrinor://news?id=1");
        // Reopening reads the counts back: 3 from the seeded count for reaction 1, and 1 for the
        // reaction just posted.
        assertEquals("  3   1 ", text(again, R.id.reaction_summary));
        button = again.findViewById(R.id.reaction_button);
        assertEquals(2, button.getReaction().getId());
        // A plain click on a button that already holds a reaction removes it, leaving the backend
        // with no stored reactions.
        button.performClick();
        Launch.settle(backend);
        assertEquals("[]", backend.list("reactions").toString());
    }
}
