/*
 * Robolectric tests for the mall screens under base/fragment/mall, each opened from the intent the
 * app's own code builds, such as a banner routed through AdvertRouter, or started directly with
 * the extras the screen reads. Setup starts a fresh StubServer, points both ApiConfig classes at
 * it and re-enables butterknife clicks. open() builds the activity and settles, so the first
 * requests have been answered before a test looks. Tests then assert text on the decor view and
 * read what each request posted through server.posted and form. The licence tests also drive the
 * photo upload: the upload config is fetched, the file is posted to the storage URL, and the
 * stored URL is passed on in the licence request.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.FansActivity;
import com.quanovio.app.base.fragment.mall.KcActivity;
import com.quanovio.app.base.fragment.mall.NewYxdWalletActivity;
import com.quanovio.app.base.fragment.mall.PhbNbActivity;
import com.quanovio.app.base.fragment.mall.YjActivity;
import com.quanovio.app.base.fragment.mall.ZzUpActivity;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.viewmodel.Img2Activity;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.authentication.AuthenticationMVVM;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.AdvertRouter;
import app.util.ApiConfig;
import stub.StubServer;

/** Area C: the mall screens under base/fragment/mall, opened from the intents the code builds. */
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {

    /**
     * A new server per test, started in setUp and shut down in tearDown.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Drops the cached preferences so getPrefs loads them again and does not carry a previous
        // test's host or config.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        // The host must be written before refreshConfig below, which makes the library's ApiConfig
        // pick it up.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // butterknife's DebouncingOnClickListener keeps a static enabled flag. A click sets it to
        // false until a posted task sets it back, so a flag left false by an earlier test would
        // swallow the first click here. Forcing it to true at every start prevents that.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume with a visible window;
        // settle() then lets the requests made on opening get their answers.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The intent a banner or menu entry with this link_in starts (C9). */
    static Intent advert(String linkIn) {
        // A bare host activity is enough, because the router only needs something that can start
        // an activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only link_in is filled; the entity's other fields are empty strings.
        AdvertRouter.openAdvert(host, new AdvertEntity("", "", "", linkIn, ""));
        // Returns the intent the router started; this is null if the link_in started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The decor view, so searches also cover the title bar.
     */
    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    // C16: the charts entry opens the monthly ranking (podium, own rank); the rules open their picture.
    @Test
    public void rankingShowsPodiumAndOpensItsRules() throws Exception {
        Intent intent = advert("charts");
        // The target class is known only from the routed intent, so it is loaded by name and
        // narrowed to Activity.
        Activity phb = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        assertNotNull(text(screen(phb), "小红"));
        assertNotNull(text(screen(phb), "300"));
        // Type 1 is the monthly ranking requested on opening.
        assertEquals("1", form(server.posted("yxd/zcharts/Lists"), "type"));

        phb.findViewById(R.id.lin_gz).performClick();
        settle();
        // The rules button asks for the rule of the current type before opening its picture.
        assertEquals("1", form(server.posted("yxd/zcharts/Rule"), "type"));
        Intent rule = shadowOf(phb).getNextStartedActivity();
        assertEquals(Img2Activity.class.getName(), rule.getComponent().getClassName());
        // Img2Activity receives the picture path and title taken from the rule answer.
        assertEquals("/static/rule/month.png", rule.getStringExtra("url"));
        assertEquals("月榜规则", rule.getStringExtra("title"));
    }

    // C16: the yearly tab asks for the year ranking; the past-rankings link opens them (PhbYbActivity).
    @Test
    public void yearRankingAndPastRankings() throws Exception {
        Intent intent = advert("charts");
        Activity phb = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        phb.findViewById(R.id.tv_nb).performClick();
        settle();
        // Switching to the yearly tab asks for the list again with type 2.
        assertEquals("2", form(server.posted("yxd/zcharts/Lists"), "type"));
        phb.findViewById(R.id.tv_list).performClick();
        Intent past = shadowOf(phb).getNextStartedActivity();
        // The past-rankings screen inherits the current type, 2 after the switch.
        assertEquals(2, past.getIntExtra("type", 0));
        Activity yb = open(Class.forName(past.getComponent().getClassName()).asSubclass(Activity.class), past);
        assertNotNull(text(screen(yb), "11月排行榜"));
        // It fetches its data from OldLists with the same type.
        assertEquals("2", form(server.posted("yxd/zcharts/OldLists"), "type"));
    }

    // C17: the past ranking shows its title, the podium and the list.
    @Test
    public void pastRankingShowsPodiumAndList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhbNbActivity.class).putExtra("type", 2);
        PhbNbActivity phb = open(PhbNbActivity.class, intent);
        assertNotNull(text(screen(phb), "11月排行榜"));
        assertNotNull(text(screen(phb), "小红"));
        assertNotNull(text(screen(phb), "300"));
        // last returns null for an endpoint that was never called, so a non-null value proves the
        // request was made.
        assertNotNull(server.last("yxd/zcharts/OldLists"));
    }

    // C18: the club entry opens the tasks and six goods; a task's button opens its target.
    @Test
    public void clubTasksOpenTheirTarget() throws Exception {
        Intent intent = advert("club");
        Activity rw = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        assertNotNull(text(screen(rw), "完成实名认证"));
        assertNotNull(text(screen(rw), "红枣礼盒"));
        // The club screen asks for exactly six goods.
        assertEquals("6", form(server.posted("basic/product/Listss"), "limit"));
        // A task's button opens the screen its task names, here the real-name authentication.
        text(screen(rw), "去认证").performClick();
        assertEquals(AuthenticationMVVM.class.getName(), shadowOf(rw).getNextStartedActivity().getComponent().getClassName());
    }

    // C19: the care entry opens the VIP goods (stype 6).
    @Test
    public void vipListShowsStype6Goods() throws Exception {
        Intent intent = advert("care");
        Activity vip = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        assertNotNull(text(screen(vip), "枸杞茶"));
        // The VIP goods are the stype 6 products.
        assertEquals("6", form(server.posted("basic/product/Listss"), "stype"));
    }

    // C20: the new entry opens the new goods (stype 5) with the purchases left.
    @Test
    public void newGoodsShowPurchasesLeft() throws Exception {
        Intent intent = advert("new");
        Activity fl = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        assertNotNull(text(screen(fl), "剩余购买次数：2"));
        assertNotNull(text(screen(fl), "红枣礼盒"));
        // The new goods are stype 5; the purchases left come from the answer.
        assertEquals("5", form(server.posted("basic/product/Listss"), "stype"));
    }

    // C21: achievements show the totals and the paged list.
    @Test
    public void achievementsShowTotalsAndList() throws Exception {
        YjActivity yj = open(YjActivity.class, new Intent(RuntimeEnvironment.getApplication(), YjActivity.class));
        assertNotNull(text(screen(yj), "1200.00"));
        assertNotNull(text(screen(yj), "58.00元"));
        // The achievements list starts at page 1.
        assertEquals("1", form(server.posted("yxd/data/MyAchieve"), "page"));
    }

    // C22: a course category lists its courses; a course opens its web page.
    @Test
    public void coursesOpenTheirPage() throws Exception {
        // The id selects the category and the title is shown as the heading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KcActivity.class)
                .putExtra("id", "1").putExtra("title", "养生课堂");
        KcActivity kc = open(KcActivity.class, intent);
        assertNotNull(text(screen(kc), "养生课堂"));
        assertEquals("1", form(server.posted("yxd/sxy/Lists"), "id"));
        RecyclerView list = kc.findViewById(R.id.body);
        // Looks up position 0's holder, which exists only because the list has been laid out, then
        // clicks its lin container.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin).performClick();
        Intent web = shadowOf(kc).getNextStartedActivity();
        assertEquals(Web.class.getName(), web.getComponent().getClassName());
        // The course's web page is the notice detail of id 31 under the server's host, with the
        // course title as the page title.
        assertTrue(web.getStringExtra("url").endsWith("/wap/#/notice/detail/31"));
        assertEquals("四季养生", web.getStringExtra("title"));
    }

    // C23: fans show the team counters and the member list.
    @Test
    public void fansShowCountersAndMembers() throws Exception {
        FansActivity fans = open(FansActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansActivity.class));
        assertNotNull(text(screen(fans), "12"));
        assertNotNull(text(screen(fans), "小红"));
        assertNotNull(server.last("yxd/data/MyTeam"));
    }

    // C24: the ranking rules picture opens under its title (Img2Activity).
    @Test
    public void rulesPictureShowsUnderItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Img2Activity.class)
                .putExtra("title", "排行规则").putExtra("url", server.url() + "static/rule.png");
        // Img2Activity needs both extras; only the title is checked here.
        Img2Activity img = open(Img2Activity.class, intent);
        assertNotNull(text(screen(img), "排行规则"));
    }

    // C25: the money wallet shows the income figures and the history; "income" refilters it.
    @Test
    public void walletShowsIncomeAndFiltersHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewYxdWalletActivity.class)
                .putExtra("title", "余额钱包").putExtra("type", "money");
        NewYxdWalletActivity wallet = open(NewYxdWalletActivity.class, intent);
        assertEquals("500.00", wallet.tvZsy.getText().toString());
        assertNotNull(text(screen(wallet), "余额钱包"));
        assertEquals("money", form(server.posted("user/money/Lists"), "wallet_type"));
        assertEquals(View.VISIBLE, wallet.body.getVisibility());
        // One history entry comes back from the default answer.
        assertEquals(1, wallet.body.getAdapter().getItemCount());

        wallet.tvSr.performClick();
        settle();
        // The income tab filters the history with numtype "ru".
        assertEquals("ru", form(server.posted("user/money/Lists"), "numtype"));
    }

    // C25 rule: withdrawing needs rank 20 and an approved licence.
    @Test
    public void withdrawShowsOnlyForRank20WithLicence() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewYxdWalletActivity.class)
                .putExtra("title", "余额钱包").putExtra("type", "money");
        // With the default user info the withdraw button stays hidden.
        assertEquals(View.GONE, open(NewYxdWalletActivity.class, intent).tv_tx.getVisibility());
        // Both conditions are met here, rank 20 and approve_license 1, so a second, freshly opened
        // wallet must show the button.
        server.answer("user/user/GetUserInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"rank\":20,\"approve_license\":1}}");
        assertEquals(View.VISIBLE, open(NewYxdWalletActivity.class, intent).tv_tx.getVisibility());
    }

    // C27: the licence screen refuses to submit before the agreement is ticked.
    @Test
    public void licenceNeedsTheAgreement() throws Exception {
        ZzUpActivity zz = open(ZzUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZzUpActivity.class));
        // The licence screen loads the existing licence information when it opens.
        assertNotNull(server.last("user/user/GetLicenseInfo"));
        zz.tvSub.performClick();
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        // Without the ticked agreement only a toast appears and LicenseApprove is never called.
        assertNull(server.last("user/user/LicenseApprove"));
    }

    // C27 rule: a refused licence shows the reason and is sent again with the company name; an empty name is refused.
    @Test
    public void refusedLicenceIsResentWithTheCompanyName() throws Exception {
        // Status 2 with a comment is a refused licence. The existing licence path is kept, and the
        // empty name forces the name check.
        server.answer("user/user/GetLicenseInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"status\":2,\"name\":\"\","
                + "\"license\":\"/static/license.png\",\"comment\":\"照片模糊\"}}");
        ZzUpActivity zz = open(ZzUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZzUpActivity.class));
        // The refusal reason is shown after the 失败原因 prefix.
        assertEquals("失败原因：照片模糊", zz.comments.getText().toString());
        zz.registerAgree.setChecked(true);
        zz.tvSub.performClick();
        settle();
        // With the agreement ticked but no company name, submission stops at the name check.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        zz.edit_gsname.setText("示例公司");
        zz.tvSub.performClick();
        settle();
        String posted = server.posted("user/user/LicenseApprove");
        // No new photo was picked, so the previously stored licence path is sent unchanged.
        assertEquals("/static/license.png", form(posted, "license"));
        assertEquals("示例公司", form(posted, "name"));
    }

    /** The licence screen with a photo picked from the album (the picker's answer, request 2). */
    ZzUpActivity licenceWithNewPhoto() throws Exception {
        // A real 40×30 JPEG in the cache directory, so the screen has an actual file to read and
        // upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ZzUpActivity zz = open(ZzUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZzUpActivity.class));
        // Delivers the album picker's answer directly, as request 2 with the file's Uri.
        zz.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        zz.edit_gsname.setText("示例公司");
        zz.registerAgree.setChecked(true);
        zz.tvSub.performClick();
        // Lets the chain of config request, upload and licence request run before the caller
        // checks it.
        settle();
        return zz;
    }

    // C27: a new licence photo is uploaded to the storage host the upload config names, and the
    // stored URL (host/key) is what the licence request sends.
    @Test
    public void newLicencePhotoIsUploadedAndItsUrlSent() throws Exception {
        licenceWithNewPhoto();
        // The upload config is requested with the generated file name, which must keep the .jpg
        // extension.
        String name = form(server.posted("user/file/OssInfo"), "file_name");
        assertTrue(name.endsWith(".jpg"));
        String upload = server.posted(StubServer.UPLOAD);
        // The multipart body must carry a Signature field and a part whose value is "upload/" plus
        // that file name, the key the file is stored under.
        assertTrue(upload.contains("name=\"Signature\"") && upload.contains("\r\n\r\nupload/" + name + "\r\n"));
        // The file itself goes in the part named file, with a filename.
        assertTrue(upload.contains("name=\"file\"; filename="));
        // For example, a name of a.jpg leads to license = server.url() + "oss/upload/a.jpg", the
        // storage URL built from the upload host and the key.
        assertEquals(server.url() + "oss/upload/" + name, form(server.posted("user/user/LicenseApprove"), "license"));
    }

    // C27 rule: when no upload config comes back, nothing is posted and the user is told.
    @Test
    public void licencePhotoWithoutUploadConfigIsNotSent() throws Exception {
        // A null data object means there is no upload config.
        server.answer("user/file/OssInfo", "{\"status\":1,\"info\":\"ok\",\"data\":null}");
        licenceWithNewPhoto();
        assertNull(server.last(StubServer.UPLOAD));
        assertNull(server.last("user/user/LicenseApprove"));
        // The photo is never sent and the licence is not requested; the user sees 图片处理失败 instead.
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());
    }
}
