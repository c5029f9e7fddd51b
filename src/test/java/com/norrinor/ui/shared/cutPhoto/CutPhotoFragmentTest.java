/*
 * Robolectric tests of CutPhotoFragment on a 360x640dp xhdpi screen, 720 px wide, with native
 * graphics. Before each test, a BackendServer is started on a free port with cutphoto.json, and
 * the app is pointed at it through a system property. Each test opens the fragment for an entity
 * type, id and image, then waits for the photo, plus the mask for users and players, to load.
 * Pressing fab_cut crops and uploads. The test then checks the uploaded path, the removal of the
 * fragment, and the sizes of the stored photo and thumbnail.
 */
package com.norrinor.ui.shared.cutPhoto;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.norrinor.R;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.core.CommonConfig;
import com.norrinor.ui.shared.cutPhoto.CutPhotoFragment.EntityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes Robolectric decode and scale real bitmaps, so the size checks see real
 * pixel dimensions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutPhotoFragmentTest {

    /**
     * The relative path is resolved against the working directory of the test run.
     */
    private static final String IMAGE = new File("stubs/backend/cutphoto.png").getAbsolutePath();
    private BackendServer backend;
    private FragmentActivity activity;
    private CutPhotoFragment<UploadableImage> fragment;
    private String uploaded;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, new File("stubs/backend/cutphoto.json"));
        // Set before the activity is built, and cleared in tearDown so that no later test reaches
        // this server.
        System.setProperty(CommonConfig.BACKEND_PROPERTY, backend.getUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(CommonConfig.BACKEND_PROPERTY);
        backend.stop();
    }

    /**
     * Polls for up to 10 s. Each round idles the main looper so posted callbacks run, sleeps 20
     * ms, and stops once done returns true. On timeout it simply returns, leaving the assertions
     * that follow to fail.
     */
    private void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (!done.call() && System.currentTimeMillis() < end);
    }

    private void open(EntityType type, int id, String image) throws Exception {
        // optionalId(5) is set for every entity type.
        fragment = new CutPhotoFragmentBuilder(id, type, image).optionalId(5).build();
        // Records the uploaded path; null means no upload has completed.
        fragment.setUploadableImage(path -> uploaded = path);
        activity.showFragment(fragment, R.id.fragment_box);
        waitFor(() -> fragment.photoView.getDrawable() != null && (type == EntityType.TEAM || type == EntityType.CERTIFICATE || fragment.mask.getDrawable() != null));
        assertNotNull(fragment.photoView.getDrawable());
    }

    @Test
    public void failedUploadHidesProgressAndStays() throws Exception {
        // The progress dialog must show on the click and hide after the failure, while the
        // fragment stays and nothing is uploaded.
        open(EntityType.USER, 4, IMAGE); // no such user
        activity.findViewById(R.id.fab_cut).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));
        assertNull(uploaded);
    }

    /** The sizes of the stored photo and crop. */
    private String cut(String expectedPath) throws Exception {
        // Cleared first so that the wait ends only on this upload.
        uploaded = null;
        activity.findViewById(R.id.fab_cut).performClick();
        waitFor(() -> uploaded != null);
        assertEquals(expectedPath, uploaded);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));
        // Swapping "thumbnail" for "photo" in the path gives the full stored photo; the result
        // reads "photo thumbnail", each as WxH.
        return size(expectedPath.replace("thumbnail", "photo")) + " " + size(expectedPath);
    }

    private static String size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding pixels; a file that
        // fails to decode gives -1x-1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + "x" + options.outHeight;
    }

    @Test
    public void teamPhotoIsCutAndUploaded() throws Exception {
        open(EntityType.TEAM, 5, IMAGE);
        // The team box follows the 320x220 thumbnail ratio: 720 × 220 / 320 = 495 px tall.
        assertEquals(495, fragment.imageBox.getHeight()); // 720 px wide screen
        assertNull(fragment.mask.getDrawable());
        assertEquals("600x400 320x220", cut("target/uploads/team-5-thumbnail.jpg"));
        assertEquals(uploaded, backend.find("teams", 5).get("logo").getAsString());
    }

    @Test
    public void userPhotoIsSquareWithTheUserMask() throws Exception {
        open(EntityType.USER, 3, IMAGE);
        // Users get a square 720 px box and a 200x200 thumbnail.
        assertEquals(720, fragment.imageBox.getHeight());
        assertNotNull(fragment.mask.getDrawable());
        assertEquals("600x400 200x200", cut("target/uploads/user-3-thumbnail.jpg"));
    }

    @Test
    public void playerPhotoForTheTeamAndPlayer() throws Exception {
        open(EntityType.PLAYER, 7, IMAGE);
        // The player box follows 214x260: 720 × 260 / 214 ≈ 874.8, so 875 px.
        assertEquals(875, fragment.imageBox.getHeight());
        assertEquals("600x400 214x260", cut("target/uploads/player-7-thumbnail.jpg"));
        // With whiteLabel set on the activity, the reopened player box becomes square and the
        // thumbnail 210x210.
        activity.whiteLabel = true;
        open(EntityType.PLAYER, 7, IMAGE);
        assertEquals(720, fragment.imageBox.getHeight());
        assertEquals("600x400 210x210", cut("target/uploads/player-7-thumbnail.jpg"));
    }

    @Test
    public void certificateIsUploadedAsAUserPictureIs() throws Exception {
        open(EntityType.CERTIFICATE, 3, IMAGE);
        assertEquals(720, fragment.imageBox.getHeight());
        // A certificate keeps the full 720x720 box as its thumbnail.
        assertEquals("600x400 720x720", cut("target/uploads/certificate-3-thumbnail.jpg"));
    }

    @Test
    public void contentUriWorksAsAFileAndNoImageCloses() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/1");
        // Robolectric's ShadowContentResolver serves this stream for the URI, so the content URI
        // reads the same PNG as the file path.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(IMAGE);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        open(EntityType.TEAM, 5, uri.toString());
        assertEquals("600x400 320x220", cut("target/uploads/team-5-thumbnail.jpg"));
        // With a null image, the fragment is expected to remove itself once the looper idles.
        activity.showFragment(new CutPhotoFragmentBuilder(3, EntityType.USER, null).build(), R.id.fragment_box);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_box));
    }
}
