/*
 * Exercises the area K screens against a fresh StubServer per test. setUp clears the account and
 * points both ApiConfig classes at the server. It also nulls singletons that keep a service built
 * for an earlier server, then logs in as 1001 with the nickname Me. The helpers open an activity
 * and settle, fetch the latest popup, click grid items and build the first feed row. Tests drive
 * widgets through their public fields, then check the form the server received, the latest toast,
 * or the result code and intent the activity set. The last test stops the server and drops the
 * network, then starts a new server so that tearDown still has one to shut down.
 */
package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.invoice.EnterInvoiceActivity;
import com.quanovio.app.invoice.bean.InvoiceBean;
import com.quanovio.app.my.CustomerService;
import com.quanovio.app.my.GalleryActivity;
import com.quanovio.app.my.SpreadFragment;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.my.player.FullScreenActivity;
import com.quanovio.app.my.skill.ExChangeSkillActivity;
import com.quanovio.app.my.skill.MySkillActivity;
import com.quanovio.app.my.skill.SkillCenterActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** Area K (social and shared pieces): skills, gallery, player, invoice header, web pages, errors. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    StubServer server;
    Application ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Nulling the cached prefs forces a reload, so the host written below is the one used.
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // the skill singletons keep the Retrofit service of the server they were first made with
        app.api2.WalletApi.instance = null;
        for (Class<?> type : new Class<?>[]{app.skill.api.SkillRepository.class, app.skill.api.SkillApiDelegate.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // For a static field the target object passed to set is ignored, hence the first null;
            // the second null clears the singleton.
            instance.set(null, null);
        }
        logIn();
        AppContext.getInstance().getAccount().innerAccount = "1001";
        AppContext.getInstance().getAccount().nickName = "Me";
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the account again keeps this class's login from carrying into other test
        // classes.
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // Every screen is opened the same way, built through resume and then settled, so that its
        // first requests have been answered before the test looks at it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    View popup() {
        // This always returns the popup opened last, so callers fetch it again after any action
        // that opens a new one.
        return shadowOf(ctx).getLatestPopupWindow().getContentView();
    }

    static void pick(GridView grid, int position) throws InterruptedException {
        // The item view is built straight from the adapter, not taken from laid-out children, so
        // this works before the grid has a layout; the position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle();
    }

    SkillCenterActivity openFeed() throws InterruptedException {
        return open(SkillCenterActivity.class, new Intent(ctx, SkillCenterActivity.class));
    }

    View firstRow(SkillCenterActivity feed) {
        ListView list = feed.findViewById(R.id.list_view);
        // A fresh view of row 0 is built on every call, so the listeners the adapter sets are
        // reached. Callers fetch it anew before each action.
        return list.getAdapter().getView(0, null, list);
    }

    // K7: the skill-exchange feed lists the posts; the user likes one and comments on it.
    @Test
    public void skillFeedListsPostsAndSendsLikeAndComment() throws Exception {
        SkillCenterActivity feed = openFeed();
        // The feed asks for page 1 first.
        assertEquals("1", form(server.posted("user/skill/ExchangeLists"), "page"));
        assertNotNull(text(feed.getWindow().getDecorView(), "小林"));
        firstRow(feed).findViewById(R.id.pop).performClick();
        popup().findViewById(R.id.dianzan).performClick();
        settle();
        String liked = server.posted("user/skill/ExchangeThumbup");
        // flag 1 is what a like sends, and 7 is the id the first row carries.
        assertEquals("1", form(liked, "flag"));
        assertEquals("7", form(liked, "skill_exchange_id"));

        firstRow(feed).findViewById(R.id.pop).performClick();
        popup().findViewById(R.id.pinglun).performClick();
        ((TextView) popup().findViewById(R.id.chattext)).setText("Teach me?");
        popup().findViewById(R.id.go).performClick();
        settle();
        assertEquals("Teach me?", form(server.posted("user/skill/ExchangeComment"), "content"));
        assertEquals(ctx.getString(R.string.skill_exchange_comment_success), ShadowToast.getTextOfLatestToast());
    }

    // K7 checks: an empty comment is refused before anything is sent.
    @Test
    public void emptyCommentIsRefused() throws Exception {
        SkillCenterActivity feed = openFeed();
        firstRow(feed).findViewById(R.id.pop).performClick();
        popup().findViewById(R.id.pinglun).performClick();
        // Sending with nothing typed must show the reply error toast and record no ExchangeComment
        // request.
        popup().findViewById(R.id.go).performClick();
        settle();
        assertEquals(ctx.getString(R.string.skill_center_reply_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/skill/ExchangeComment"));
    }

    MySkillActivity openMySkills() throws InterruptedException {
        return open(MySkillActivity.class, new Intent(ctx, MySkillActivity.class));
    }

    // K8: my skill tags: the user's tags come selected; the user picks one more, adds a new one and saves.
    @Test
    public void mySkillsAreToggledAddedAndSaved() throws Exception {
        MySkillActivity skills = openMySkills();
        // The screen starts with the three tags the server returned.
        assertEquals(3, skills.skillItems.size());
        assertNotNull(text(skills.mSkillsGv, "摄影"));
        // Position 0 selects one more tag. Position 3, one past the three tags, is the tile that
        // shows the add row checked next.
        pick(skills.mSkillsGv, 0);
        pick(skills.mSkillsGv, 3);
        assertEquals(View.VISIBLE, skills.mAddLy.getVisibility());
        skills.mInputSkillEtv.setText("瑜伽");
        skills.mAddSkillBtn.performClick();
        skills.mTitleBar.rightText.performClick();
        settle();
        // The saved string is the selected tags in the order expected here, followed by the newly
        // added one.
        assertEquals("烹饪,吉他,摄影,瑜伽", form(server.posted("user/skill/SkillSetGoodAt"), "skill_str"));
        assertEquals(skills.getString(R.string.my_skill_sava_success), ShadowToast.getTextOfLatestToast());
        assertTrue(skills.isFinishing());
    }

    // K8 checks: empty, duplicate, emoji and over-long tags are refused; nothing selected is not saved.
    @Test
    public void badTagsAndEmptySelectionAreRefused() throws Exception {
        MySkillActivity skills = openMySkills();
        pick(skills.mSkillsGv, 3);
        // Whitespace only counts as empty and is refused with the input hint.
        skills.mInputSkillEtv.setText("  ");
        skills.mAddSkillBtn.performClick();
        assertEquals(skills.getString(R.string.skill_input_hint), ShadowToast.getTextOfLatestToast());
        // A tag that already exists is refused as a duplicate.
        skills.mInputSkillEtv.setText("吉他");
        skills.mAddSkillBtn.performClick();
        assertEquals(skills.getString(R.string.skill_add_error_df), ShadowToast.getTextOfLatestToast());
        skills.mInputSkillEtv.setText("");
        // The emoji text is checked as it is set, with no button press: it is refused with a toast
        // and the field is emptied.
        skills.mInputSkillEtv.setText("Ski\uD83D\uDE00");
        assertEquals(skills.getString(R.string.add_skill_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", skills.mInputSkillEtv.getText().toString());
        skills.mInputSkillEtv.setText("Swimming");
        // The eight-letter "Swimming" is cut to six characters, the limit named in the toast.
        assertEquals(String.format(skills.getString(R.string.add_skill_num_error), "6"), ShadowToast.getTextOfLatestToast());
        assertEquals("Swimmi", skills.mInputSkillEtv.getText().toString());
        // None of the refused entries was added to the tags.
        assertEquals(3, skills.skillItems.size());
        // Tapping positions 1 and 2 clears the two tags that came selected, so the save has
        // nothing to send and no request is made.
        pick(skills.mSkillsGv, 1);
        pick(skills.mSkillsGv, 2);
        skills.mTitleBar.rightText.performClick();
        assertEquals(skills.getString(R.string.skill_save_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/skill/SkillSetGoodAt"));
    }

    ExChangeSkillActivity openPublish() throws InterruptedException {
        SkillCenterActivity feed = openFeed();
        feed.findViewById(R.id.exchange).performClick();
        // The feed's exchange button starts the publish screen, which is opened from the intent it
        // started.
        Intent next = shadowOf(feed).getNextStartedActivity();
        return open(ExChangeSkillActivity.class, next);
    }

    // K9: from the feed's publish button: the user's skills come chosen, a wanted skill and a note
    // are added, and the exchange reaches the server.
    @Test
    public void exchangeIsPublishedFromTheFeed() throws Exception {
        ExChangeSkillActivity publish = openPublish();
        pick(publish.mSkillsWantGv, 0);
        // The note is given surrounding spaces, and the remark is expected to arrive trimmed.
        publish.mNoteEv.setText(" Weekends ");
        tap(publish.mPublishBtn);
        String posted = server.posted("user/skill/ExchangeAdd");
        // The offered skills are the user's preselected ones, and the wanted skill is the one
        // picked at position 0.
        assertEquals("吉他,摄影", form(posted, "skill_goodat_str"));
        assertEquals("烹饪", form(posted, "skill_want_str"));
        assertEquals("Weekends", form(posted, "remark"));
        assertEquals(publish.getString(R.string.add_skill_publish_successs), ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
    }

    // K9 checks: no offered skill, no wanted skill, and more than 5 chosen are refused.
    @Test
    public void exchangeNeedsBothSidesAndAtMostFive() throws Exception {
        ExChangeSkillActivity publish = openPublish();
        // Tapping both offered skills deselects them, leaving none offered.
        pick(publish.mSkillsCanGv, 0);
        pick(publish.mSkillsCanGv, 1);
        tap(publish.mPublishBtn);
        assertEquals(publish.getString(R.string.exchange_save_can_error), ShadowToast.getTextOfLatestToast());
        // One offered skill is chosen again while none is wanted yet, so the wanted check is
        // reached.
        pick(publish.mSkillsCanGv, 0);
        tap(publish.mPublishBtn);
        assertEquals(publish.getString(R.string.exchange_save_want_error), ShadowToast.getTextOfLatestToast());
        pick(publish.mSkillsWantGv, 0);
        // With a wanted skill and two offered skills chosen, the five typed skills below raise the
        // count past five, so the limit toast is shown and nothing is posted.
        pick(publish.mSkillsCanGv, 2);
        for (String name : new String[]{"Chess", "Dance", "Baking", "Yoga", "Ski"}) {
            publish.mInputCanSkillEtv.setText(name);
            publish.mAddCanSkillBtn.performClick();
        }
        tap(publish.mPublishBtn);
        assertEquals(publish.getString(R.string.skill_num_selecte_limit), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/skill/ExchangeAdd"));
    }

    // K11: the full-screen player shows the video's title; back leaves it.
    @Test
    public void fullScreenPlayerShowsTheVideoAndBackCloses() throws Exception {
        Intent intent = new Intent(ctx, FullScreenActivity.class)
                .putExtra("url", server.url() + "static/video/intro.mp4").putExtra("title", "Intro");
        FullScreenActivity player = open(FullScreenActivity.class, intent);
        // The title extra reaches the player's own title view.
        assertEquals("Intro", player.videoPlayer.titleTextView.getText().toString());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    // K12: the gallery opened from a publish form pages the picked images; one is deleted and
    // the rest go back to the caller.
    @Test
    public void galleryDeletesOneImageAndReturnsTheRest() throws Exception {
        ArrayList<LocalFile> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LocalFile file = new LocalFile();
            file.originalUri = "file:///sdcard/pic" + i + ".jpg";
            files.add(file);
        }
        Intent intent = new Intent(ctx, GalleryActivity.class);
        // position is passed as the string "1", and the pager opens on the second image, as the
        // assert shows.
        intent.putExtra("position", "1");
        intent.putExtra("ID", 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", files);
        intent.putExtras(bundle);
        GalleryActivity gallery = open(GalleryActivity.class, intent);
        assertEquals(3, gallery.viewPager.getAdapter().getCount());
        assertEquals(1, gallery.viewPager.getCurrentItem());
        // The right text deletes the current image, pic1, so the pager keeps pic0 and pic2 in
        // order.
        gallery.titleBar.rightText.performClick();
        settle();
        assertEquals(2, gallery.viewPager.getAdapter().getCount());
        // The left button finishes and returns the remaining list under the "list" extra.
        gallery.titleBar.leftButton.performClick();
        assertTrue(gallery.isFinishing());
        @SuppressWarnings("unchecked")
        ArrayList<LocalFile> left = (ArrayList<LocalFile>) shadowOf(gallery).getResultIntent().getSerializableExtra("list");
        assertEquals(2, left.size());
        assertEquals("file:///sdcard/pic0.jpg", left.get(0).originalUri);
        assertEquals("file:///sdcard/pic2.jpg", left.get(1).originalUri);
    }

    EnterInvoiceActivity openInvoice() throws InterruptedException {
        Intent intent = new Intent(ctx, EnterInvoiceActivity.class);
        // With an order number the screen applies for the invoice itself. Without one, the second
        // test shows the header is returned instead.
        intent.putExtra("orderno", "NO504");
        return open(EnterInvoiceActivity.class, intent);
    }

    // K16: from an order's invoice button: the last header is filled in; the user switches to a
    // personal header and applies.
    @Test
    public void invoiceHeaderIsPrefilledAndApplied() throws Exception {
        EnterInvoiceActivity invoice = openInvoice();
        // The company header comes prefilled from the last header, with its tax number row shown.
        assertTrue(invoice.radio_dw.isChecked());
        assertEquals("TX-998877", invoice.edit_sh.getText().toString());
        assertEquals(View.VISIBLE, invoice.lin_sh.getVisibility());
        // Switching to a personal header hides the tax number row.
        invoice.radio_gr.performClick();
        assertEquals(View.GONE, invoice.lin_sh.getVisibility());
        invoice.edit_tt.setText("Wang Li");
        invoice.enter.performClick();
        settle();
        String posted = server.posted("user/invoice/InvoiceApply");
        assertEquals("NO504", form(posted, "order_no"));
        assertEquals("1", form(posted, "type"));
        assertEquals("Wang Li", form(posted, "header"));
        assertEquals(invoice.getString(R.string.sqcg), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
    }

    // K16 checks: an empty header and an empty company field are refused; from the order form
    // (no order number) the header goes back to the caller unsent.
    @Test
    public void invoiceFieldsAreCheckedAndHeaderReturned() throws Exception {
        EnterInvoiceActivity invoice = openInvoice();
        // With a company header, an empty edit_zh is refused before the header field is checked.
        invoice.edit_zh.setText("");
        invoice.enter.performClick();
        assertEquals(invoice.getString(R.string.qsryhzh), ShadowToast.getTextOfLatestToast());
        invoice.radio_gr.performClick();
        invoice.edit_tt.setText("");
        invoice.enter.performClick();
        assertEquals(invoice.getString(R.string.qtxfptt), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/invoice/InvoiceApply"));

        // Opened without an order number, enter returns result code 4 and the prefilled header as
        // an InvoiceBean, and sends nothing.
        invoice = open(EnterInvoiceActivity.class, new Intent(ctx, EnterInvoiceActivity.class));
        invoice.enter.performClick();
        assertEquals(4, shadowOf(invoice).getResultCode());
        InvoiceBean header = (InvoiceBean) shadowOf(invoice).getResultIntent().getSerializableExtra("data");
        assertEquals("绿源贸易有限公司", header.header);
        assertEquals(2, header.type);
        assertNull(server.last("user/invoice/InvoiceApply"));
    }

    // K24: a menu's web page opens with its title and loads the page under the configured host.
    @Test
    public void webPageShowsTitleAndLoadsTheUrl() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Web.open starts Web from the caller, and the intent it started is then opened.
        Web.open(caller, server.url() + "wap/#/help", "Help", null);
        Web web = open(Web.class, shadowOf(caller).getNextStartedActivity());
        assertNotNull(text(web.getWindow().getDecorView(), "Help"));
        // The shadow WebView records the last URL loaded, which must be the one passed to
        // Web.open.
        assertEquals(server.url() + "wap/#/help", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        web.titleBar.leftButton.performClick();
        assertTrue(web.isFinishing());
    }

    // K27 checks: with no service contact the customer-service screen says so.
    @Test
    public void customerServiceSaysWhenThereIsNone() throws Exception {
        // answer overrides the reply for this path with an empty data list.
        server.answer("user/user/Myservice", "{\"status\":1,\"info\":\"ok\",\"data\":[]}");
        CustomerService service = open(CustomerService.class, new Intent(ctx, CustomerService.class));
        assertNotNull(text(service.getWindow().getDecorView(), service.getString(R.string.places_no_service)));
    }

    // K28: the Me menu's promotion entry shows the share-card page of the configured host.
    @Test
    public void spreadPageLoadsTheShareCard() throws Exception {
        Intent intent = SpreadFragment.getIntent(ctx);
        Activity content = open(ContentActivity.class, intent);
        // The fragment's WebView has no id looked up here, so findWebView walks the decor view
        // tree to find it.
        WebView page = findWebView(content.getWindow().getDecorView());
        assertNotNull(page);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/wap/#/user/sharecard"));
        // replaceAll drops a trailing slash from the server URL, so the prefix check matches the
        // host part before the page path.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url().replaceAll("/$", "")));
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    static WebView findWebView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // K29: a failed request shows one toast: a parse error, a refused connection, no network.
    @Test
    public void failedRequestsShowOneToast() throws Exception {
        // A status the parser cannot read makes the answer fail to parse.
        server.answer("user/invoice/HeaderLast", "{\"status\":\"busy\"}");
        openInvoice();
        assertEquals(ctx.getString(R.string.ex_parse_error), ShadowToast.getTextOfLatestToast());
        // A count of 1 proves the parse failure produced exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());

        // With the server stopped, the connection is refused.
        server.shutdown();
        openInvoice();
        assertEquals(ctx.getString(R.string.error_net_connect_ex), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());

        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connectivity, which gives its own toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openInvoice();
        assertEquals(ctx.getString(R.string.net_work_unconnected), ShadowToast.getTextOfLatestToast());
        // A new server is started so that tearDown's shutdown has a running server to stop.
        server = new StubServer().start();
    }
}
