/*
 * Checks the app's dependency graph, its Retrofit APIs, Navigator deep links, notification parsing
 * and model serialisation under Robolectric. Before each test a MockWebServer is started and its
 * /api/ URL is put in the backend system property, so the APIs the graph builds send their
 * requests to it. Each network test queues a canned response, calls an API and reads back the
 * recorded request's method and path.
 */
package com.norrinor.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.norrinor.application.NorrinorApp;
import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.di.CommonInjector;
import com.norrinor.core.di.Navigator;
import com.norrinor.core.models.Document;
import com.norrinor.core.models.News;
import com.norrinor.core.models.Organization;
import com.norrinor.network.ProManagerAPI;
import com.norrinor.network.resultModels.notification.Notification;
import com.norrinor.network.resultModels.notification.Notification.Companion.Action;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private final MockWebServer server = new MockWebServer();
    private NorrinorApp app;

    @Before
    public void setUp() throws Exception {
        server.start();
        // This URL is the base, so every recorded path below starts with /api/.
        System.setProperty(CommonConfig.BACKEND_PROPERTY, server.url("/api/").toString());
        app = (NorrinorApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(CommonConfig.BACKEND_PROPERTY);
        server.shutdown();
    }

    @Test
    public void graphSharesOneStackAndReachesTheConfiguredServer() throws Exception {
        CommonComponent common = CommonInjector.get();
        // Each getter must return the same instance on repeated calls, and the app component must
        // share the common component's app state.
        assertSame(common.getRetrofit(), common.getRetrofit());
        assertSame(common.getNorrinorApi(), common.getNorrinorApi());
        assertSame(common.getAppState(), app.getAppComponent().getAppState());

        server.enqueue(new MockResponse().setBody("{\"id\":5,\"title\":\"Final\",\"image\":\"\",\"body\":\"b\",\"share_link\":\"http://s\"}"));
        News news = common.getNorrinorApi().getNews(5).toBlocking().first();
        assertEquals("/api/news/5", server.takeRequest().getPath());
        assertEquals("Final", news.getTitle());
        // The JSON key share_link must reach getShareLink.
        assertEquals("http://s", news.getShareLink());

        server.enqueue(new MockResponse());
        // An empty response body makes the reaction call's result null; its path puts type, post
        // id and reaction id in that order.
        assertNull(common.getNorrinorApi().setReactionOnPost("NEWS", 5, 2).get());
        RecordedRequest post = server.takeRequest();
        assertEquals("POST /api/reaction/NEWS/5/2", post.getMethod() + " " + post.getPath());
    }

    @Test
    public void appComponentProManagerApiRequestsFirstCommitPaths() throws Exception {
        ProManagerAPI api = app.getAppComponent().getProManagerApi();
        assertSame(api, app.getAppComponent().getProManagerApi());
        server.enqueue(new MockResponse().setBody("{\"id\":4,\"name\":\"Lions\",\"players_count\":7}"));
        // players_count maps to getPlayersCount, and the path puts the tournament id before the
        // team id.
        assertEquals(7, api.getTournamentTeam(3, 4).toBlocking().value().getPlayersCount());
        assertEquals("/api/tournament/3/team/4", server.takeRequest().getPath());
        server.enqueue(new MockResponse().setBody("{}"));
        api.importPlayerIntoTeam(1, 2).toBlocking().first();
        RecordedRequest post = server.takeRequest();
        // importPlayerIntoTeam(1, 2) posts with the team id first and the player id second.
        assertEquals("POST /api/admin/team/1/player/2/import", post.getMethod() + " " + post.getPath());
    }

    @Test
    public void navigatorSendsDeepLinks() {
        Navigator navigator = new Navigator(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        navigator.navigateToNews(activity, 7);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals("com.norrinor://news?id=7", news.getDataString());

        navigator.navigateToLogin(activity);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Login is started for a result, with the request code asserted here.
        assertEquals(987, login.requestCode);
        assertEquals("com.norrinor://login", login.intent.getDataString());

        // With a null activity, the navigator starts from the application, which is why these
        // intents are read from the app's shadow; starting outside an activity needs
        // FLAG_ACTIVITY_NEW_TASK, which is checked for the photo pager.
        navigator.navigateToSplashScreen(null, true);
        Intent splash = shadowOf(app).getNextStartedActivity();
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // The splash intent carries exactly clear-top, clear-task and new-task, no more and no
        // fewer.
        assertEquals(flags, splash.getFlags());
        navigator.navigateToPhotoPager(null, 3, 9);
        Intent photo = shadowOf(app).getNextStartedActivity();
        assertEquals("com.norrinor://photo?galleryId=3&selectedId=9", photo.getDataString());
        assertTrue((photo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void notificationFromMapAndBadge() {
        Map<String, String> map = new HashMap<>();
        map.put("push_id", "1");
        map.put("action_id", "9");
        // A map holding only push and action ids yields no notification.
        assertNull(Notification.Companion.fromMap(map, app));
        map.put("entity_id", "12");
        map.put("title_trad_key", "app_name");
        map.put("title_trad_args", "A||B");
        map.put("body_trad_key", "no_such_key");
        // Here the title key resolves to the app name string and the unknown body key gives an
        // empty body. Action id 9 gives NONE, and the missing organization id reads as 0.
        Notification notification = Notification.Companion.fromMap(map, app);
        assertEquals(Action.NONE, notification.getAction());
        assertEquals("Norrinor", notification.getTitle());
        assertEquals("", notification.getBody());
        assertEquals(0, notification.getOrganizationId());
        map.put("title", "Goal");
        map.put("action_id", "4");
        // A plain title wins over the title key, and action id 4 maps to MATCH.
        notification = Notification.Companion.fromMap(map, app);
        assertEquals("Goal", notification.getTitle());
        assertEquals(Action.MATCH, notification.getAction());

        Notification.Companion.updateBadgeCount(app, 3);
        // The badge count is kept in Hawk under the key the companion exposes.
        assertEquals(Integer.valueOf(3), Hawk.get(Notification.Companion.getBadgeCountKey()));
    }

    @Test
    public void modelsParcelAndGsonNames() {
        Document document = new Gson().fromJson("{\"name\":\"ID card\",\"mandatory\":true}", Document.class);
        assertTrue(document.isMandatory());
        // Snake-case keys such as organizer_name must land in their getters.
        Organization org = new Gson().fromJson("{\"id\":2,\"name\":\"L\",\"photo\":\"p\",\"city\":\"c\",\"color\":\"#fff\",\"font_color\":\"#000\",\"organizer_name\":\"Ann\",\"followed\":true}", Organization.class);
        assertEquals("Ann", org.getOrganizerName());
        assertTrue(org.isFollowed());
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(document, 0);
        parcel.writeParcelable(org, 0);
        // Both objects are written before the position goes back to 0, then read in the same
        // order, and each read must equal what was written.
        parcel.setDataPosition(0);
        assertEquals(document, parcel.readParcelable(Document.class.getClassLoader()));
        assertEquals(org, parcel.readParcelable(Organization.class.getClassLoader()));
    }
}
