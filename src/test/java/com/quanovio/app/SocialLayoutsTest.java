/*
 * Drives the social and merchant screens under Robolectric against a stub HTTP server. It checks
 * that labels are shown, that related views sit on one line, and that taps start the expected
 * activity, return the expected result or post the expected form field. Each test opens a screen
 * with the shared open helper, finds views by their visible text with shown, taps them with touch,
 * and then inspects started intents, dialogs, popups, toasts or the requests the stub recorded.
 * Per-test state comes from a LayoutFixesTest instance: its server, a logged-in account and
 * granted permissions; tearDown hands cleanup back to that same instance.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.shown;
import static com.quanovio.app.LayoutFixesTest.root;
import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.LayoutFixesTest.type;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.article.BaseWebViewNoTitleActivity;
import com.quanovio.app.article.postarticle.PostArticleActivity;
import com.quanovio.app.article.postarticle.PostArticleListActivity;
import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.base.share.bean.ShareData;
import com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment;
import com.quanovio.app.merchants.ui.Auditing;
import com.quanovio.app.merchants.ui.CommodityManagementActivity;
import com.quanovio.app.merchants.ui.CommoditySpecification;
import com.quanovio.app.merchants.ui.RetreatList;
import com.quanovio.app.merchants.ui.Specifications;
import com.quanovio.app.merchants.ui.StoreSettings;
import com.quanovio.app.my.FriendData;
import com.quanovio.app.my.Whosee;
import com.quanovio.app.my.dynamic.MyDynamic;
import com.quanovio.app.my.publishdynamic.Publish;
import com.quanovio.app.my.recording.RecordVideo;
import com.quanovio.app.my.skill.SkillCenterActivity;
import com.quanovio.app.qq_file.activity.ImagePreviewActivity;
import com.quanovio.app.qq_file.bean.FileInfo;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.common.ui.dialog.ShareHelper;
import app.core.AppContext;
import app.util.ApiConfig;
import stub.ChatServer;
import stub.StubServer;

/** The social and merchant screens show what their jobs need, and a finger reaches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialLayoutsTest {

    /**
     * Owns the stub server and the setup and teardown shared with the other layout tests; its
     * helpers are imported statically while its instance methods run around each test here.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    /**
     * Copied from the delegate after its setUp runs, so it stays null until then; tests read
     * recorded requests from it through posted.
     */
    StubServer server;
    Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must come first, because it creates the server that the next line copies.
        base.setUp();
        server = base.server;
        // these keep the services of the server they were first made with
        for (Class<?> type : new Class<?>[]{app.skill.api.SkillRepository.class, app.skill.api.SkillApiDelegate.class}) {
            // getDeclaredField throws NoSuchFieldException if either class lacks a field of this
            // name, which fails setUp before any test runs.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            // Lets set reach the field even if it is private.
            instance.setAccessible(true);
            // The null target means a static field; clearing it drops the instance an earlier test
            // left, so the next use builds one against this test's server.
            instance.set(null, null);
        }
        // Granted up front so any runtime check for camera, audio or storage made by the screens
        // succeeds without a permission prompt.
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Logs in before the account fields are overwritten, so the values below replace whatever
        // the login stored.
        MainTabsTest.logIn();
        AppContext.getInstance().getAccount().innerAccount = "1001";
        // The friend-circle test expects this nickname to appear in the feed list under the
        // owner's posts.
        AppContext.getInstance().getAccount().nickName = "小明";
    }

    @After
    public void tearDown() throws Exception {
        // Delegates to the same instance whose setUp ran, so the server it started is the one it
        // stops.
        base.tearDown();
    }

    /** The friend circle as the Me menu opens it, for its owner. */
    MyDynamic openFeed() throws InterruptedException {
        return open(MyDynamic.class, new Intent(ctx, MyDynamic.class));
    }

    /** The publish menu the feed's title bar offers its owner. */
    View publishMenu(MyDynamic feed) throws InterruptedException {
        // The menu is a dialog, so it is read back as the latest dialog rather than found in the
        // activity's view tree.
        touch(feed.titleBar.rightImage);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        // Returns the decor view so shown can search the whole dialog window.
        return menu.getWindow().getDecorView();
    }

    // K4: the owner's friend circle lists the posts under the owner's name; the title bar's menu
    // offers a new post, which opens the publish screen.
    @Test
    public void friendCircleListsPostsAndOffersANewPost() throws Exception {
        MyDynamic feed = openFeed();
        assertEquals(ctx.getString(R.string.app_string_406), feed.titleBar.titleText.getText().toString());
        shown(feed.listView, "今天天气真好");
        // The owner's name comes from the nickname set in setUp.
        shown(feed.listView, "小明");
        View menu = publishMenu(feed);
        touch(shown(menu, ctx.getString(R.string.social_dynamic_post)));
        Intent publish = shadowOf(feed).getNextStartedActivity();
        assertEquals(Publish.class.getName(), publish.getComponent().getClassName());
        // The new-post intent carries an empty path extra, the same value the publish tests pass
        // when they open Publish directly.
        assertEquals("", publish.getStringExtra("path"));
    }

    // K10: the feed's menu offers to record a video, which opens the recorder for its path.
    @Test
    public void friendCircleMenuOpensTheRecorder() throws Exception {
        // Registers 100000 blocks with 50000 free and 50000 available on external storage and the
        // data directory, so free-space queries on both have answers before the recorder is
        // offered.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        MyDynamic feed = openFeed();
        View menu = publishMenu(feed);
        touch(shown(menu, ctx.getString(R.string.social_dynamic_video)));
        // The recorder is started for a result, so it is read from the for-result queue rather
        // than with getNextStartedActivity.
        Intent record = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideo.class.getName(), record.getComponent().getClassName());
    }

    // K5: the publish screen names itself, its field and its rows; the remind row opens the friend
    // picker (K6) and the title bar's word posts the text.
    @Test
    public void publishShowsItsRowsAndPostsTheText() throws Exception {
        Publish publish = open(Publish.class, new Intent(ctx, Publish.class).putExtra("path", ""));
        View screen = root(publish);
        TitleBarView bar = publish.findViewById(R.id.title_bar);
        assertEquals(ctx.getString(R.string.social_publish_title), bar.titleText.getText().toString());
        EditText content = publish.findViewById(R.id.content);
        assertEquals(ctx.getString(R.string.social_publish_hint), content.getHint().toString());
        shown(screen, ctx.getString(R.string.social_publish_who));
        shown(screen, ctx.getString(R.string.social_publish_where));
        touch(shown(screen, ctx.getString(R.string.social_publish_remind)));
        // The friend picker is started for a result, and the test checks only which activity was
        // asked for.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(FriendData.class.getName(), pick.getComponent().getClassName());

        // type enters the text, and the title bar's post word then sends it.
        type(content, "zhoumo");
        touch(shown(bar, ctx.getString(R.string.post_on)));
        // form reads the content field from the request body the stub recorded for this path.
        assertEquals("zhoumo", form(server.posted("user/fandom/Insert"), "content"));
        // The screen closes itself after posting.
        assertTrue(publish.isFinishing());
    }

    // K6: the friend picker names itself; each friend's row shows the name, the relation and the
    // pick box on one line; a tap on a row picks the friend and "done" hands the choice back.
    @Test
    public void friendPickerRowsArePickedByATap() throws Exception {
        FriendData friends = open(FriendData.class, new Intent(ctx, FriendData.class));
        assertEquals(ctx.getString(R.string.social_publish_remind), friends.titleBar.titleText.getText().toString());
        TextView name = shown(friends.listView, "小张");
        // The name's parent is treated as the row, so the relation and the box are searched within
        // that row only.
        View row = (View) name.getParent();
        shown(row, ctx.getString(R.string.social_friend_relation));
        CheckBox box = row.findViewById(R.id.select);
        // The box's top lying above the name's bottom means the two overlap vertically, so the box
        // sits on the name's line rather than below it.
        assertTrue(box.getTop() < name.getBottom());
        touch(name);
        assertTrue(box.isChecked());
        // The title bar's right text acts as done.
        touch(friends.titleBar.rightText);
        assertEquals(Activity.RESULT_OK, shadowOf(friends).getResultCode());
        // The picked friend comes back as a string in the data extra.
        assertEquals("8", shadowOf(friends).getResultIntent().getStringExtra("data"));
    }

    // K21: forwarding a shared card: each friend's row shows the name and the relation on one
    // line; a tap on the row sends the card to that friend.
    @Test
    public void forwardRowsShowTheRelationAndATapSends() throws Exception {
        // A separate chat stub receives the forwarded card; the finally block shuts it down even
        // if an assertion fails.
        ChatServer chat = new ChatServer().start();
        try {
            // Points the IM client at the local chat stub; the port is passed as a string through
            // setImportValue.
            ApiConfig.setImIp("127.0.0.1");
            ApiConfig.setImportValue(String.valueOf(chat.port()));
            ShareData data = new ShareData();
            data.title = "红枣礼盒";
            // The card's link is built on the stub server's own address.
            data.url = server.url() + "wap/#/product/detail?id=101";
            // A bare activity is enough to host ShareHelper, whose forwardShare starts the page
            // that is read back on the next line.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            new ShareHelper(host, data).forwardShare();
            ContentActivity page = MissingScreensTest.content(shadowOf(host).getNextStartedActivity());
            ForwardFragment forward = (ForwardFragment) StartTest.shown(page);
            TextView name = shown(forward.friendList, "小李");
            TextView relation = shown((View) name.getParent(), ctx.getString(R.string.social_friend_relation));
            // The relation's top lying above the name's bottom keeps both on one line.
            assertTrue(relation.getTop() < name.getBottom());
            touch(name);
            // Waits until the page finishes, since the send reaches the chat stub over a socket
            // and may not be done when touch returns.
            MissingScreensTest.await(page::isFinishing);
            // The last message the chat stub received must be addressed to the tapped friend.
            assertEquals("7", chat.last().get("to").getAsString());
        } finally {
            chat.shutdown();
        }
    }

    // K7: a skill post shows its author's skills; its like/comment bubble names both actions;
    // the comment box says whom it answers and its button sends the comment.
    @Test
    public void skillPostIsLikedAndCommentedThroughItsBubble() throws Exception {
        SkillCenterActivity feed = open(SkillCenterActivity.class, new Intent(ctx, SkillCenterActivity.class));
        View list = feed.findViewById(R.id.list_view);
        shown(list, "烹饪");
        shown(list, "吉他");
        // The first pop button in the list opens the like/comment bubble as a popup window, read
        // back from the application's shadow.
        touch(list.findViewById(R.id.pop));
        View bubble = shadowOf(ctx).getLatestPopupWindow().getContentView();
        TextView z = bubble.findViewById(R.id.zan);
        touch(shown(bubble, ctx.getString(R.string.skill_center_zan)));
        // The thumbs-up request carries flag 1.
        assertEquals("1", form(server.posted("user/skill/ExchangeThumbup"), "flag"));

        // The bubble is reopened because the first tap left it for the like.
        touch(list.findViewById(R.id.pop));
        bubble = shadowOf(ctx).getLatestPopupWindow().getContentView();
        touch(shown(bubble, ctx.getString(R.string.friend_comment)));
        // The comment box is itself a newer popup, so getLatestPopupWindow now returns it instead
        // of the bubble.
        View box = shadowOf(ctx).getLatestPopupWindow().getContentView();
        EditText field = box.findViewById(R.id.chattext);
        // The hint is the comment template formatted with the post author's name.
        assertEquals(String.format(ctx.getString(R.string.skill_center_comment_hint), "小林"), field.getHint().toString());
        type(field, "jiaowo");
        touch(shown(box, ctx.getString(R.string.im_send)));
        assertEquals("jiaowo", form(server.posted("user/skill/ExchangeComment"), "content"));
        // A toast confirms the comment after the stub accepts it.
        assertEquals(ctx.getString(R.string.skill_exchange_comment_success), ShadowToast.getTextOfLatestToast());
    }

    // K3: the article's bottom bar names each way to share; a tap on the WeChat one asks for the
    // article's share data.
    @Test
    public void articleBottomBarNamesItsShareButtons() throws Exception {
        BaseWebViewNoTitleActivity article = open(BaseWebViewNoTitleActivity.class,
                new Intent(ctx, BaseWebViewNoTitleActivity.class).putExtra("article_id", "42"));
        // All six share labels must be shown inside smallLabel.
        for (int label : new int[]{R.string.find_share_moments, R.string.find_share_wechat, R.string.find_share_qzone,
                R.string.find_share_qq, R.string.find_share_group, R.string.find_share_contacts}) {
            shown(article.smallLabel, ctx.getString(label));
        }
        touch(article.findViewById(R.id.find_share_wx));
        // The share-data request carries the article id passed in the intent.
        assertEquals("42", form(server.posted("user/share/GetShareData"), "id"));
    }

    // I9: each spec group shows its name above all its values; the values a finger picks become
    // the rows to price.
    @Test
    public void specGroupShowsAllItsValuesUnderItsName() throws Exception {
        // isEdit false with an empty edit_spec_price list starts the screen with no priced rows,
        // so every row counted later comes from taps.
        Intent intent = new Intent(ctx, Specifications.class).putExtra("id", "12").putExtra("sell_type", "1")
                .putExtra("isEdit", false).putParcelableArrayListExtra("edit_spec_price", new ArrayList<>());
        Specifications specs = open(Specifications.class, intent);
        TextView name = shown(specs.specListView, "重量");
        TextView heavy = shown(specs.specListView, "250g");
        // Window coordinates are used because the name and its values may sit in different
        // parents, whose local tops would not compare.
        int[] at = new int[2];
        int[] valueAt = new int[2];
        name.getLocationInWindow(at);
        heavy.getLocationInWindow(valueAt);
        // The name's bottom must not pass the value's top; a name at y 100 that is 40 high needs
        // the value at 140 or lower.
        assertTrue(at[1] + name.getHeight() <= valueAt[1]);
        touch(heavy);
        touch(shown(specs.specListView, "100g"));
        // Two values picked give two rows to price, one per value.
        assertEquals(2, specs.editList.size());
    }
    // K5: the visibility row opens the chooser, which names itself; the choice goes back.
    @Test
    public void visibilityChooserNamesItselfAndReturnsTheChoice() throws Exception {
        Publish publish = open(Publish.class, new Intent(ctx, Publish.class).putExtra("path", ""));
        touch(shown(root(publish), ctx.getString(R.string.social_publish_who)));
        // The chooser is opened from the intent Publish started for a result, so it runs with the
        // same extras.
        Whosee whosee = open(Whosee.class, shadowOf(publish).getNextStartedActivityForResult().intent);
        shown(root(whosee), ctx.getString(R.string.social_publish_who));
        touch(shown(root(whosee), ctx.getString(R.string.whosee_private)));
        touch(shown(root(whosee), ctx.getString(R.string.whosee_done)));
        // Choosing private returns pd 2; the default of 0 would fail the check if the extra were
        // missing.
        assertEquals(2, shadowOf(whosee).getResultIntent().getIntExtra("pd", 0));
    }

    // K1: a new article's cover box says to add a cover; a tap on it offers camera or album.
    @Test
    public void articleCoverBoxSaysToAddACover() throws Exception {
        PostArticleListActivity articles = open(PostArticleListActivity.class, new Intent(ctx, PostArticleListActivity.class));
        touch(articles.findViewById(R.id.post_article));
        // The post screen is opened from the intent the list started, not from a fresh intent.
        PostArticleActivity post = open(PostArticleActivity.class, shadowOf(articles).getNextStartedActivity());
        touch(shown(root(post), ctx.getString(R.string.please_add_a_cover)));
        View chooser = shadowOf(ctx).getLatestPopupWindow().getContentView();
        // Only the album entry is checked in the chooser.
        shown(chooser, ctx.getString(R.string.photo_menu_album));
    }

    // K15: the picture preview's bar shows which picture of how many in a light colour on its dark bar.
    @Test
    public void picturePreviewCountIsReadable() throws Exception {
        ArrayList<FileInfo> photos = new ArrayList<>();
        FileInfo photo = new FileInfo();
        // Only the path is set on the single file.
        photo.setFilePath(new java.io.File(ctx.getCacheDir(), "a.jpg").getPath());
        photos.add(photo);
        ImagePreviewActivity preview = open(ImagePreviewActivity.class, new Intent(ctx, ImagePreviewActivity.class).putExtra("FileInfo", photos));
        TextView count = shown(preview.findViewById(R.id.toolbar), "1/1");
        // 0xFFFFFFFF is opaque white, the light colour the count must use on the dark bar.
        assertEquals(0xFFFFFFFF, count.getCurrentTextColor());
    }

    // I5: the products taken off the shelf are marked so.
    @Test
    public void offShelfProductsAreMarked() throws Exception {
        CommodityManagementActivity products = open(CommodityManagementActivity.class, new Intent(ctx, CommodityManagementActivity.class));
        // The second tab lists the products taken off the shelf.
        touch(products.tabTextTwo);
        shown(root(products), ctx.getString(R.string.app_string_1150));
    }

    // I11: a value of the spec library is ticked by a tap on it and then deleted.
    @Test
    public void specLibraryValueIsTickedByATap() throws Exception {
        CommoditySpecification library = open(CommoditySpecification.class, new Intent(ctx, CommoditySpecification.class));
        touch(shown(library.listView, "250g"));
        touch(shown(library.listView, ctx.getString(R.string.merchant_delete_values)));
        // The delete asks for confirmation in a dialog, and its yes button sends the request.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // The delete request names the value's id in spec_value_id.
        assertEquals("12", form(server.posted("supply/spec/ValueDelete"), "spec_value_id"));
    }

    // I24: a tap on a refund's product opens the refund.
    @Test
    public void refundRowOpensTheRefund() throws Exception {
        // The list takes its title and a status filter from the intent.
        RetreatList list = open(RetreatList.class, new Intent(ctx, RetreatList.class)
                .putExtra("title", ctx.getString(R.string.app_string_340)).putExtra("status", "waitSend"));
        touch(shown(list.listView, "明前龙井 250g"));
        // The refund screen is started for a result.
        Intent refund = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Auditing.class.getName(), refund.getComponent().getClassName());
    }

    // I20: the shop settings show the shop's industry and its whole area.
    @Test
    public void shopSettingsShowIndustryAndArea() throws Exception {
        StoreSettings settings = open(StoreSettings.class, new Intent(ctx, StoreSettings.class));
        shown(root(settings), "餐饮");
        // The area must appear whole, as four levels joined by spaces in one text, not cut short.
        shown(root(settings), "湖北省 武汉市 江岸区 大智街道");
    }
}
