/*
 * Drives three activities in Robolectric. The image viewer is opened with a list of URLs and
 * either a position or an image name to show first. The video recorder is reached through
 * ActivityRouter by class name. Each test points the app's saved host at a fresh StubServer, so
 * URLs built from server.url() resolve to it, and shuts that server down afterwards. Asynchronous
 * work gets through via idle(), which advances the main looper after each activity is set up.
 */
package com.quanovio.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.ActivityRouter;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.ApiConfig;
import stub.StubServer;

/** Area K: photo viewer and video recorder. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {

    /**
     * Started anew for each test; its url() is both the saved host and the prefix of the viewer's
     * URLs.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing the static prefs makes getPrefs obtain them again for this test's application
        // before the host is written.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        // commit() writes synchronously, so the host is stored before any activity is built.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void idle() {
        // Runs main-looper tasks due within the next 100 ms, delayed posts included; anything
        // scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // K13: a feed row's image opens the viewer on the tapped image; a .mp4 page plays in the app player.
    @Test
    public void photoViewerOpensOnTheTappedImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photo.class);
        intent.putExtra("images", new ArrayList<>(Arrays.asList(server.url() + "a.mp4", server.url() + "b.jpg")));
        // Index 1 picks "b.jpg", the second of the two URLs, so the pager must start there rather
        // than on the video.
        intent.putExtra("position", 1);
        Photo photo = Robolectric.buildActivity(Photo.class, intent).setup().get();
        idle();

        assertFalse(photo.isFinishing());
        // The pager is read as the first child of bannerView; the cast fails if that child is
        // anything else.
        ViewPager pager = (ViewPager) photo.bannerView.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the first page is a video, shown in the app player
        assertNotNull(pager.findViewById(R.id.player_list_video));
    }

    // K13: firstShowImg picks the page when no position is given; with no images the viewer closes.
    @Test
    public void photoViewerFindsTheFirstImageOrClosesWhenEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photo.class);
        intent.putExtra("images", new ArrayList<>(Arrays.asList("x.jpg", "y.jpg", "z.jpg")));
        intent.putExtra("firstShowImg", "z.jpg");
        Photo photo = Robolectric.buildActivity(Photo.class, intent).setup().get();
        idle();
        // "z.jpg" sits at index 2 of the three names, so the name alone must set position to 2.
        assertEquals(2, photo.position);

        // No extras at all: with neither images nor a position the viewer must finish and show a
        // toast.
        Photo empty = Robolectric.buildActivity(Photo.class,
                new Intent(RuntimeEnvironment.getApplication(), Photo.class)).setup().get();
        idle();
        assertTrue(empty.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    // K10 checks: the product editor opens the recorder by name; Back leaves it with no video.
    @Test
    public void recorderBackReturnsNoVideo() {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(),
                "com.quanovio.app.my.recording.RecordVideo");
        Activity recorder = Robolectric.buildActivity(com.quanovio.app.my.recording.RecordVideo.class, intent).setup().get();

        TextView back = recorder.findViewById(R.id.record_cancel);
        // Checking the label against the resource makes sure the click goes to the cancel button.
        assertEquals(recorder.getString(R.string.record_cancel), back.getText().toString());
        back.performClick();

        assertTrue(recorder.isFinishing());
        // RESULT_CANCELED is also what an activity reports when it never sets a result, so this
        // holds whether or not Back sets one.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        // Either no result intent, or one without a "path" extra, counts as leaving with no video.
        assertTrue(shadowOf(recorder).getResultIntent() == null
                || shadowOf(recorder).getResultIntent().getStringExtra("path") == null);
    }
}
