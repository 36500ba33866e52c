/*
 * Reproduces faults in the social screens and one who-may-see case, reusing LayoutFixesTest's
 * setup and its helpers. setUp runs the base setUp to obtain its StubServer, drops the shared
 * LocalAlbumLoader, grants camera and storage permissions and logs in as account 1001. Each test
 * opens screens with open and taps views found by their visible text with touch and shown. It then
 * checks either what the server received or the result an activity set. Results of activities
 * started for a result are handed back by hand with receiveResult, because Robolectric does not
 * deliver them itself.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.root;
import static com.quanovio.app.LayoutFixesTest.shown;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.LayoutFixesTest.type;
import static com.quanovio.app.MainTabsTest.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.my.Whosee;
import com.quanovio.app.my.dynamic.MyDynamic;
import com.quanovio.app.my.localalbum.LocalAlbum;
import com.quanovio.app.my.localalbum.LocalAlbumDetail;
import com.quanovio.app.my.publishdynamic.Publish;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.album.data.LocalAlbumLoader;
import app.core.AppContext;
import stub.StubServer;

/** Faults the social screens' own comments told of (K4, K5, K14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialFaultsTest {

    /**
     * This instance is used only for its setUp, tearDown and server, so the server's lifetime
     * follows LayoutFixesTest's.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;
    Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        base.setUp();
        server = base.server;
        // LocalAlbumLoader holds a static instance. Nulling it keeps images picked in an earlier
        // test out of the count checked in cameraTileOpensBelowTheLimit.
        LocalAlbumLoader.instance = null;
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainTabsTest.logIn();
        // innerAccount is assigned after logIn, so the logged-in account carries id 1001.
        AppContext.getInstance().getAccount().innerAccount = "1001";
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    // K4: the friend circle's comment box sends nothing until something is typed.
    @Test
    public void emptyCommentIsNotSent() throws Exception {
        MyDynamic feed = open(MyDynamic.class, new Intent(ctx, MyDynamic.class));
        // The row's pop button opens a popup of actions, and getLatestPopupWindow returns that
        // popup.
        touch(feed.listView.findViewById(R.id.pop));
        touch(shown(shadowOf(ctx).getLatestPopupWindow().getContentView(), ctx.getString(R.string.friend_comment)));
        // The comment action opens a second popup, the comment box, so the latest popup is fetched
        // again rather than reusing the action menu.
        View box = shadowOf(ctx).getLatestPopupWindow().getContentView();
        touch(shown(box, ctx.getString(R.string.im_send)));
        // Sending with an empty box must record no Reply request at all, which server.last
        // returning null proves.
        assertNull(server.last("user/fandom/Reply"));
        type((EditText) box.findViewById(R.id.chattext), "hao");
        touch(shown(box, ctx.getString(R.string.im_send)));
        // form pulls one field out of the posted body, so this checks that the typed text is what
        // was sent.
        assertEquals("hao", form(server.posted("user/fandom/Reply"), "content"));
    }

    // K5: after choosing private, backing out of the chooser shows public and everyone, and the
    // post goes out to everyone, as shown.
    @Test
    public void cancelledVisibilityChoiceGoesOutAsShown() throws Exception {
        Publish publish = open(Publish.class, new Intent(ctx, Publish.class).putExtra("path", ""));
        // There are two passes through the chooser: the first picks private and confirms, the
        // second backs out. The checks below show that the cancelled pass leaves the screen and
        // the post on the default.
        for (int visit = 0; visit < 2; visit++) {
            touch(shown(root(publish), ctx.getString(R.string.social_publish_who)));
            // This yields the intent Publish sent to the chooser, which is then opened as a real
            // Whosee activity.
            ShadowActivity.IntentForResult chooser = shadowOf(publish).getNextStartedActivityForResult();
            Whosee whosee = open(Whosee.class, chooser.intent);
            if (visit == 0) {
                touch(shown(root(whosee), ctx.getString(R.string.whosee_private)));
                touch(shown(root(whosee), ctx.getString(R.string.whosee_done)));
            } else {
                whosee.onBackPressed();
            }
            // The chooser's result code and intent are handed back to Publish as if it had
            // returned. After a back press they are whatever Whosee set on leaving.
            shadowOf(publish).receiveResult(chooser.intent, shadowOf(whosee).getResultCode(), shadowOf(whosee).getResultIntent());
        }
        // shown fails unless this option text is visible again after the cancelled pass.
        shown(root(publish), ctx.getString(R.string.app_string_425));
        assertEquals(ctx.getString(R.string.app_string_417), ((TextView) publish.findViewById(R.id.xuanxiang)).getText().toString());
        type((EditText) publish.findViewById(R.id.content), "zhoumo");
        TitleBarView bar = publish.findViewById(R.id.title_bar);
        touch(shown(bar, ctx.getString(R.string.post_on)));
        // The posted type "0" is what the test expects for a post going to everyone, matching what
        // the screen shows.
        assertEquals("0", form(server.posted("user/fandom/Insert"), "type"));
    }

    // Who may see: after friends are picked for "some can see", choosing "except" and backing out
    // of the friend list keeps "some" with those friends.
    @Test
    public void cancelledExceptKeepsTheFriendsPickedForSome() throws Exception {
        Whosee whosee = open(Whosee.class, new Intent(ctx, Whosee.class));
        touch(shown(root(whosee), ctx.getString(R.string.whosee_some)));
        ShadowActivity.IntentForResult friends = shadowOf(whosee).getNextStartedActivityForResult();
        // Picking "some" returns friends 2002 and 2003 with RESULT_OK.
        shadowOf(whosee).receiveResult(friends.intent, Activity.RESULT_OK, new Intent().putExtra("data", "2002,2003"));
        touch(shown(root(whosee), ctx.getString(R.string.whosee_except)));
        friends = shadowOf(whosee).getNextStartedActivityForResult();
        // RESULT_CANCELED with no data stands for backing out of the friend list opened for
        // "except".
        shadowOf(whosee).receiveResult(friends.intent, Activity.RESULT_CANCELED, null);
        touch(shown(root(whosee), ctx.getString(R.string.whosee_done)));
        Intent result = shadowOf(whosee).getResultIntent();
        // pd is still 3 and data still holds the ids picked under "some", so the cancelled
        // "except" pass changed neither.
        assertEquals(3, result.getIntExtra("pd", 0));
        assertEquals("2002,2003", result.getStringExtra("data"));
    }

    // K14: with the limit 9 and 5 photos picked, the album's camera tile opens the camera.
    @Test
    public void cameraTileOpensBelowTheLimit() throws Exception {
        // Five images are put in the device's Camera folder, so the album has something to pick.
        Activity device = ProfileTest.device();
        for (int i = 0; i < 5; i++) {
            ProfileTest.onDevice(device, "Camera", "c" + i + ".jpg");
        }
        // The num extra sets the selection limit to 9.
        LocalAlbum album = open(LocalAlbum.class, new Intent(ctx, LocalAlbum.class).putExtra("num", 9));
        ListView folders = album.findViewById(R.id.local_album_list);
        // Clicking the first folder starts LocalAlbumDetail, which is opened from the intent the
        // album started.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        LocalAlbumDetail detail = open(LocalAlbumDetail.class, shadowOf(album).getNextStartedActivity());
        GridView grid = detail.findViewById(R.id.gridview);
        for (int i = 0; i < 5; i++) {
            grid.getChildAt(i).findViewById(R.id.imageView).performClick();
        }
        // Confirming hands the five picks to the shared loader; the assert below counts them
        // there.
        detail.titleBar.rightText.performClick();
        assertEquals(5, LocalAlbumLoader.getSharedInstance().getImages().size());
        // With 5 of the 9 allowed picked, the camera tile must start an image-capture intent for a
        // result.
        album.findViewById(R.id.itemLinearLayout).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(album).getNextStartedActivityForResult().intent.getAction());
    }
}
