/*
 * Drives screens that the app opens by class name, reaching each one through the entry the app
 * itself uses: QR scans handled by QrCodeHandler, ShareHelper, AdvertRouter, ContactUtils,
 * ActivityRouter or the Me tab menu. Each test then builds the started activity with Robolectric
 * and checks both what it shows and what reached StubServer or ChatServer. setUp resets the API
 * singletons and the account, starts both servers, and writes the StubServer address and
 * ChatServer port into ApiConfig before any screen is built. Tests read each started Intent from
 * host or from the opened screen, and content and open assert the target class before building it.
 */
package com.quanovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quanovio.app.agent.ui.regitser.AgentRegisterFragment;
import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.me.NewMeFragment;
import com.quanovio.app.base.share.bean.ShareData;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.im.ui.fragment.conversion.ConversionFragment;
import com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment;
import com.quanovio.app.im.ui.fragment.detial.group.GDetialFragment;
import com.quanovio.app.im.ui.fragment.detial.single.DetailFragment;
import com.quanovio.app.im.ui.fragment.map.MapFragment;
import com.quanovio.app.im.ui.fragment.new_chat.GroupChat;
import com.quanovio.app.mall.BrandActivity;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.ReceiptCodeActivity;
import com.quanovio.app.mall.ReceiptRecordsActivity;
import com.quanovio.app.my.FriendData;
import com.quanovio.app.my.beans.MeMenuBean;
import com.quanovio.app.my.wallet.NewWalletActivity;
import com.quanovio.app.offlineshop.buinessdetail.OffLineShopDetails;
import com.quanovio.app.taobaoke.malltab.CommodityListTbk;
import com.quanovio.app.taobaoke.tbkbasemall.MallFragmentTbkActivity;
import com.quanovio.lives.ui.activity.LiveRoomManagerActivity;
import com.quanovio.lives.ui.activity.txlive.camerapush.CameraPusherActivity;
import com.quanovio.lives.ui.activity.txlive.liveplayer.LivePlayerActivity;
import com.quanovio.newlivevideo.main.LiveVideoMainActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.common.link.QrCodeHandler;
import app.common.ui.dialog.ShareHelper;
import app.core.AppContext;
import app.util.AdvertRouter;
import app.util.ApiConfig;
import stub.ChatServer;
import stub.StubServer;

/**
 * The screens the code opens by class name, each from the entry the program uses, doing
 * its job against the API stand-in and the chat stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

    /**
     * Started fresh for every test in setUp. Screens reach it through the "host" preference
     * written there, and tests read back requests with last(), posted() and answer().
     */
    StubServer server;
    /**
     * Its port goes to ApiConfig in setUp. Tests read the accounts that connected from accounts
     * and the most recent JSON message it received from last().
     */
    ChatServer chat;
    Application ctx;
    /** The screen the entries are used from (the scanner, a page with adverts...). */
    Activity host;

    /**
     * Order matters here: the singletons and prefs are cleared first, then the servers start, then
     * their address and port are written, and only after that are the lib config and permissions
     * set up and host built.
     */
    @Before
    public void setUp() throws Exception {
        // Nulling prefs and the three API singletons lets them be created again on next use, so no
        // instance built against an earlier test's server address is kept.
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        app.api2.UserApi.instance = null;
        app.api2.WalletApi.instance = null;
        app.api2.ApiFacade.instance = null;
        // url() and port() are read from the started servers below, so both servers must be
        // running before the preferences are written.
        server = new StubServer().start();
        chat = new ChatServer().start();
        ctx = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so refreshConfig on the next line already sees the new
        // host. xsy_config is set to an empty JSON object.
        ApiConfig.getPrefs().edit().putString("host", server.url()).putString("xsy_config", "{}").commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
        // the chat server the remote config names (imUrl, imPort)
        ApiConfig.setImIp("127.0.0.1");
        // The chat port is passed as text. Together with setImIp, this points the app's chat
        // connection at ChatServer on the loopback address.
        ApiConfig.setImportValue(String.valueOf(chat.port()));
        // Granted up front, so that permission checks in the scanner, map, camera and live screens
        // pass without a prompt.
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A saved location under baidu_location, with lat, lng and city, for the screens that read
        // it from these preferences.
        ctx.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
        // A bare Activity taken through setup acts as the starting screen. Every entry point below
        // starts its screen from it, and next() reads those Intents back.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The account is cleared before the servers stop, so no signed-in state carries into the
        // next test. ChatServer is shut down again even if a test already did so.
        AppContext.getInstance().clearAccount();
        chat.shutdown();
        server.shutdown();
    }

    /**
     * Signs in as MainTabsTest does, then sets innerAccount to 1001. That is the sender id the
     * chat tests expect and the id the receipt code carries (id=1001&intro=u1001).
     */
    static void logIn() {
        MainTabsTest.logIn();
        AppContext.getInstance().getAccount().innerAccount = "1001";
        AppContext.getInstance().getAccount().nickName = "小明";
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        StartTest.await(done);
    }

    /** The next screen the entry's screen was asked to start. */
    Intent next() {
        // getNextStartedActivity removes the Intent it returns, so repeated calls walk the started
        // screens in order and give null once none are left.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Screens opened by class name go through ContentActivity. This asserts that the Intent
     * targets it, runs setup (create, start, resume) and then MainTabsTest.settle before the
     * caller reads the shown fragment.
     */
    static ContentActivity content(Intent intent) throws InterruptedException {
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        MainTabsTest.settle();
        return content;
    }

    /**
     * The class assertion comes before building, so a route to the wrong activity fails with a
     * readable message instead of building the wrong screen.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        MainTabsTest.settle();
        return screen;
    }

    /**
     * Lays out the decor view with OfflineJobsTest.lay, so that MainTabsTest.text and
     * findViewHolderForAdapterPosition can find the rows.
     */
    static View screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        OfflineJobsTest.lay(root);
        return root;
    }

    /**
     * Hands the code text straight to the handler the scanner uses, with host as the starting
     * screen, so the routed Intent is read back through next().
     */
    void scan(String code) {
        QrCodeHandler.create(host).handleScanResult(code);
    }

    // K19: a chat code opens the chat; a typed message goes to the chat server and shows once it
    // has been taken.
    @Test
    public void chatSendsTheTypedMessage() throws Exception {
        // Signing in comes first; the chat checks below expect sender 1001, the innerAccount set
        // in logIn.
        logIn();
        scan("zalralia:qrtype=chat&id=2002");
        ContentActivity page = content(next());
        ConversionFragment conversation = (ConversionFragment) StartTest.shown(page);
        // No name comes with the code, and the title shows its id 2002.
        assertEquals("2002", conversation.titleBar.titleText.getText().toString());
        // The chat connects in the background. Waiting until ChatServer has seen an account makes
        // sure the send below goes over a live connection, and that account must be 1001.
        await(() -> !chat.accounts.isEmpty());
        assertEquals("1001", chat.accounts.get(0));

        conversation.input.setText("你好，还有货吗");
        conversation.sendButton.performClick();
        // The adapter gets its row only once the message has been taken, so waiting on its count
        // orders the read of chat.last() after the send.
        await(() -> conversation.adapter.getCount() > 0);
        JsonObject sent = chat.last();
        assertEquals("1001", sent.get("from").getAsString());
        assertEquals("2002", sent.get("to").getAsString());
        // chat_type 0 marks a one-to-one chat; the group share test expects 1.
        assertEquals(0, sent.get("chat_type").getAsInt());
        assertEquals("你好，还有货吗", sent.get("content").getAsString());
        // The shown row puts 我： before the text, and the input is emptied after sending.
        assertEquals("我：你好，还有货吗", conversation.adapter.getItem(0));
        assertEquals("", conversation.input.getText().toString());
    }

    // K19 checks: the chat needs a signed-in user; a chat server that cannot be reached is said.
    @Test
    public void chatNeedsSignInAndSaysWhenTheServerIsDown() throws Exception {
        // Signed out, opening a conversation still starts ContentActivity. That screen then starts
        // the login page and finishes itself.
        app.util.ContactUtils.openConversation(host, new Chat(0, "2002", "小红", true));
        ContentActivity signedOut = content(next());
        Intent login = shadowOf(signedOut).getNextStartedActivity();
        assertTrue(login.toUri(0).contains("LoginFragment"));
        assertTrue(signedOut.isFinishing());

        logIn();
        // With ChatServer stopped before the second open, the connection fails. The test waits for
        // the im_connect_failed toast, since the failure arrives in the background.
        chat.shutdown();
        app.util.ContactUtils.openConversation(host, new Chat(0, "2002", "小红", true));
        ContentActivity page = content(next());
        ConversionFragment conversation = (ConversionFragment) StartTest.shown(page);
        // Here the title is the name carried in the Chat passed to openConversation, not the id.
        assertEquals("小红", conversation.titleBar.titleText.getText().toString());
        await(() -> ctx.getString(R.string.im_connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ctx.getString(R.string.im_connect_failed), ShadowToast.getTextOfLatestToast());
    }

    // K21: a shared card is forwarded: the friends are listed and the one tapped gets the card.
    @Test
    public void forwardSendsTheCardToAFriend() throws Exception {
        // The share url is built on server.url(), and the forward sent below is expected to carry
        // the card.
        logIn();
        ShareData data = new ShareData();
        data.title = "红枣礼盒";
        data.content = "新疆和田大枣";
        data.url = server.url() + "wap/#/product/detail?id=101";
        // forwardShare starts ContentActivity holding ForwardFragment, which loads the friend list
        // from user/fans/FriendListsMy and previews the share title.
        new ShareHelper(host, data).forwardShare();
        ContentActivity page = content(shadowOf(host).getNextStartedActivity());
        ForwardFragment forward = (ForwardFragment) StartTest.shown(page);
        assertNotNull(server.last("user/fans/FriendListsMy"));
        assertEquals("红枣礼盒", forward.preview.getText().toString());
        assertNotNull(MainTabsTest.text(screen(page), "小李"));

        // performItemClick with a null view taps row 0, the friend with id 7. The page finishes
        // once the card has been sent, so waiting on isFinishing orders the read of chat.last()
        // after it.
        forward.friendList.performItemClick(null, 0, 0);
        await(page::isFinishing);
        JsonObject sent = chat.last();
        assertEquals("7", sent.get("to").getAsString());
        // The message kind is card, and its content holds the share title.
        assertEquals("card", sent.get("msg_type").getAsString());
        assertTrue(sent.get("content").getAsString().contains("红枣礼盒"));
        assertEquals(ctx.getString(R.string.forward_sent), ShadowToast.getTextOfLatestToast());
    }

    // K21: a saved QR picture (MyQR, the product QR card) is uploaded and its address sent.
    @Test
    public void forwardUploadsAndSendsAPicture() throws Exception {
        // Writes a JPEG of a QR code for this user into the cache dir, as a saved picture would
        // be, to be forwarded as a file path.
        logIn();
        File picture = new File(ctx.getCacheDir(), "qr.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QrCodeHandler.createDefaultQrBitmap("zalralia:qrtype=user&id=1001").compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The array extra gives the share kind first and the file path second. ActivityRouter
        // packs it for ForwardFragment, named by its class string.
        ArrayList<String> values = new ArrayList<>();
        values.add("SHARETYPE_IMG");
        values.add(picture.getAbsolutePath());
        ContentActivity page = content(ActivityRouter.getArrayStrContentActivity(ctx,
                "com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment", values));
        ForwardFragment forward = (ForwardFragment) StartTest.shown(page);
        // Row 1 is the friend with id 8.
        forward.friendList.performItemClick(null, 1, 1);
        await(page::isFinishing);
        assertNotNull(server.last(StubServer.UPLOAD));
        JsonObject sent = chat.last();
        assertEquals("8", sent.get("to").getAsString());
        assertEquals("image", sent.get("msg_type").getAsString());
        // The sent image address ends in upload/ followed by the file_name posted to
        // user/file/OssInfo. This ties the chat message to the file that was uploaded.
        assertTrue(sent.get("content").getAsString().endsWith("upload/" + MainTabsTest.form(server.posted("user/file/OssInfo"), "file_name")));
    }

    // K20: a user's code opens the profile with the name from the server; its button opens the chat.
    @Test
    public void userCodeOpensTheProfileAndItsChat() throws Exception {
        // Signing in comes first; the profile is then loaded from the server.
        logIn();
        scan("zalralia:qrtype=user&id=2002");
        ContentActivity page = content(next());
        DetailFragment detail = (DetailFragment) StartTest.shown(page);
        // The id from the code is posted as uid to user/user/GetOtherInfo. The name then comes
        // from the server's answer, and the id line is shown as ID: plus the id.
        assertEquals("2002", MainTabsTest.form(server.posted("user/user/GetOtherInfo"), "uid"));
        assertEquals("小红", detail.nameView.getText().toString());
        assertEquals("ID:2002", detail.idView.getText().toString());

        // The chat button starts ContentActivity with CLASS naming ConversionFragment and DATA
        // holding a parcelable Chat. Type 0 is a one-to-one chat with the profile's id and name.
        detail.chatButton.performClick();
        Intent chatPage = shadowOf(page).getNextStartedActivity();
        assertEquals(ConversionFragment.class.getName(), chatPage.getStringExtra("CLASS"));
        Chat with = chatPage.getParcelableExtra("DATA");
        assertEquals(0, with.type);
        assertEquals("2002", with.id);
        assertEquals("小红", with.name);
    }

    // K20: a group's code opens the group's profile; its button opens the group chat.
    @Test
    public void groupCodeOpensTheGroupAndItsChat() throws Exception {
        logIn();
        // A group code carries qrtype TYPE_NORMAL_GROUP and id g7. Its TIME value is not checked
        // here.
        scan("zalralia:qrtype=TYPE_NORMAL_GROUP&id=g7&TIME=1700000000");
        ContentActivity page = content(next());
        GDetialFragment group = (GDetialFragment) StartTest.shown(page);
        // The id line is the group_id_label string followed by the id.
        assertEquals(ctx.getString(R.string.group_id_label) + "g7", group.idView.getText().toString());
        group.chatButton.performClick();
        Intent chatPage = shadowOf(page).getNextStartedActivity();
        assertEquals(ConversionFragment.class.getName(), chatPage.getStringExtra("CLASS"));
        Chat with = chatPage.getParcelableExtra("DATA");
        // Type 1 is a group chat with id g7.
        assertEquals(1, with.type);
        assertEquals("g7", with.id);
    }

    // K22: the share sheet's group option starts a group chat: the members are picked and the
    // share goes to the chat server as the new group's first message.
    @Test
    public void shareSheetStartsAGroupChatWithTheShare() throws Exception {
        // Signing in comes first; the new group's first message goes over the chat connection.
        logIn();
        ShareData data = new ShareData();
        data.title = "红枣礼盒";
        data.content = "新疆和田大枣";
        data.url = server.url() + "wap/#/product/detail?id=101";
        // type is set to 1 for this share.
        data.type = 1;
        // showShareDialog puts up the sheet. Its share_my_circle option starts GroupChat directly,
        // not through ContentActivity, so open checks that class.
        new ShareHelper(host, data).showShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_my_circle).performClick();
        Intent start = shadowOf(host).getNextStartedActivity();
        GroupChat group = open(GroupChat.class, start);
        // The share preview joins the title and the content with a space.
        assertEquals("红枣礼盒 新疆和田大枣", group.shareView.getText().toString());

        // The title bar's right text asks FriendData for members with startActivityForResult.
        // receiveResult then returns the comma-separated ids 7,8 under data, and these are sent
        // unchanged as members.
        group.titleBar.rightText.performClick();
        Intent pick = shadowOf(group).getNextStartedActivityForResult().intent;
        assertEquals(FriendData.class.getName(), pick.getComponent().getClassName());
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "7,8"));
        await(group::isFinishing);
        JsonObject sent = chat.last();
        assertEquals(1, sent.get("chat_type").getAsInt());
        assertEquals("7,8", sent.get("members").getAsString());
        // chat_type 1 marks a group chat. The first message's content starts with title, content
        // and url, each separated by a space.
        assertTrue(sent.get("content").getAsString().startsWith("红枣礼盒 新疆和田大枣 " + data.url));
    }

    // J5/K: the shop page's address opens the map at the shop with its address.
    @Test
    public void shopAddressOpensTheMapAtTheShop() throws Exception {
        // OfflineJobsTest.openShop opens shop 21, whose details give the address and coordinates
        // checked below.
        OffLineShopDetails shop = OfflineJobsTest.openShop("21");
        // Tapping the address starts ContentActivity holding MapFragment, which shows the shop's
        // address text.
        AuthenticationTest.tap(shop.shopaddress);
        ContentActivity page = content(shadowOf(shop).getNextStartedActivity());
        MapFragment map = (MapFragment) StartTest.shown(page);
        assertEquals("长江路8号", map.addressView.getText().toString());
        // The first overlay on the map is the shop's marker, placed at the detailsBean latitude
        // and longitude. The map centre is then moved to the same latitude. The 1e-9 allows for
        // double rounding.
        Marker marker = (Marker) map.baiduMap.overlays.get(0);
        assertEquals(shop.detailsBean.getLatitude(), marker.position.latitude, 1e-9);
        assertEquals(shop.detailsBean.getLongitude(), marker.position.longitude, 1e-9);
        assertEquals(marker.position.latitude, map.baiduMap.mapStatus.target.latitude, 1e-9);
    }

    /** QrCodeHandler's share address keeps the host it saw when first loaded: point it here. */
    static void pointQrBase(String base) throws Exception {
        // Reads the Unsafe instance from its theUnsafe field. putObject then writes the new
        // address straight into each static field's storage, found via staticFieldBase and
        // staticFieldOffset, instead of through Field.set.
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        // Both fields get the same value, base plus wap/#/download/share?. Codes built afterwards
        // therefore begin with the StubServer address, which is the prefix the wallet test
        // expects.
        for (String name : new String[]{"QR_BASE_URL", "SHARE_URL"}) {
            java.lang.reflect.Field f = QrCodeHandler.class.getField(name);
            unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), base + "wap/#/download/share?");
        }
    }

    static String decode(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels row by row, with a stride of width, into one array.
        // RGBLuminanceSource reduces them to brightness, HybridBinarizer turns that into black and
        // white, and MultiFormatReader locates and reads the code. decode throws NotFoundException
        // if no code is found.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    // E11: the wallet's receipt row shows my receipt code; scanned, it opens paying me; the title
    // button lists the payments received.
    @Test
    public void walletReceiptCodeIsScannedToPayMe() throws Exception {
        logIn();
        // Must run before the receipt screen draws its code, because the code text is built from
        // these fields.
        pointQrBase(server.url());
        // The wallet answer is replaced by one with a single Balance wallet holding 12.50.
        server.answer("user/money/Wallet", "{\"status\":1,\"info\":\"ok\",\"data\":{\"wallets\":[{\"field\":\"money\",\"name\":\"Balance\",\"balance\":\"12.50\"}]}}");
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        MainTabsTest.settle();
        // Tapping the gerenshoukuan row starts ReceiptCodeActivity, which shows the user's
        // nickname and draws the receipt code.
        AuthenticationTest.tap(wallet.findViewById(R.id.gerenshoukuan));
        ReceiptCodeActivity code = open(ReceiptCodeActivity.class, shadowOf(wallet).getNextStartedActivity());
        assertEquals("小明", code.nameText.getText().toString());
        // The code image is read back from the ImageView's BitmapDrawable and decoded. The
        // expected text is the pointQrBase prefix, then qrtype=userquickpay, the innerAccount id
        // 1001 and intro u1001.
        Bitmap shown = ((BitmapDrawable) code.qrImage.getDrawable()).getBitmap();
        String text = decode(shown);
        assertEquals(server.url() + "wap/#/download/share?qrtype=userquickpay&id=1001&intro=u1001", text);

        // Scanning the decoded text routes userquickpay to PersonalReceiptActivity, named here by
        // its class string, and passes intro u1001 on as an extra.
        scan(text);
        Intent pay = next();
        assertEquals("com.quanovio.app.mall.personalreceipt.PersonalReceiptActivity", pay.getComponent().getClassName());
        assertEquals("u1001", pay.getStringExtra("intro"));

        // The title bar's right text starts ReceiptRecordsActivity.
        code.titleBar.rightText.performClick();
        assertEquals(ReceiptRecordsActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }

    // D21: the brand advert lists the brands; a brand opens its products.
    @Test
    public void brandAdvertListsBrandsAndOpensTheirProducts() throws Exception {
        // The fourth AdvertEntity argument is the kind the router switches on. A brand advert has
        // empty params, and this test runs signed out.
        AdvertRouter.openAdvert(host, new AdvertEntity("品牌街", "", "", "brand", ""));
        BrandActivity brands = open(BrandActivity.class, next());
        assertNotNull(server.last("basic/brand/Lists"));
        View root = screen(brands);
        assertNotNull(MainTabsTest.text(root, "山野良品"));
        assertNotNull(MainTabsTest.text(root, "田园记"));
        // findViewHolderForAdapterPosition only finds rows after layout, which screen(brands) did
        // above. Row 1 is the brand with id 32.
        RecyclerView list = brands.brandList;
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.brand_lin).performClick();
        Intent products = shadowOf(brands).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), products.getComponent().getClassName());
        // The product list is told it came from a brand with fromActivity set to brand, and it
        // gets the brand_id.
        assertEquals("brand", products.getStringExtra("fromActivity"));
        assertEquals("32", products.getStringExtra("brand_id"));
    }

    // D22: the affiliate mall advert shows the hot items; an item opens its link.
    @Test
    public void affiliateMallShowsHotItems() throws Exception {
        // Signing in comes first; opening this advert loads hot items from buyer/tbk/TaobaoHot.
        logIn();
        AdvertRouter.openAdvert(host, new AdvertEntity("优惠", "", "", "tbkindex", ""));
        MallFragmentTbkActivity mall = open(MallFragmentTbkActivity.class, next());
        assertNotNull(server.last("buyer/tbk/TaobaoHot"));
        assertNotNull(MainTabsTest.text(screen(mall), "保温杯 500ml"));
        // Price is checked as shown, with the currency sign and two decimals.
        assertNotNull(MainTabsTest.text(screen(mall), "¥39.90"));
        // Tapping row 0, the item 6001, passes its static/tbk page on the StubServer as the url
        // extra.
        mall.goodsList.performItemClick(null, 0, 0);
        Intent web = shadowOf(mall).getNextStartedActivity();
        assertEquals(server.url() + "static/tbk/6001.html", web.getStringExtra("url"));
    }

    // D22: the affiliate list advert shows the items for its params under its name.
    @Test
    public void affiliateListShowsItemsForItsParams() throws Exception {
        // The fifth argument is a JSON object of params. Its cat value 16 is posted to
        // buyer/tbk/TaobaoItem, and the advert's name becomes the list title. This runs signed
        // out.
        AdvertRouter.openAdvert(host, new AdvertEntity("毛巾专区", "", "", "tbkproductlists", "{\"cat\":\"16\"}"));
        CommodityListTbk list = open(CommodityListTbk.class, next());
        assertEquals("16", MainTabsTest.form(server.posted("buyer/tbk/TaobaoItem"), "cat"));
        assertEquals("毛巾专区", list.titleBar.titleText.getText().toString());
        assertNotNull(MainTabsTest.text(screen(list), "纯棉毛巾 3条装"));
    }

    // C10: an agent's code opens the agent sign-up with its kind and introducer; applying is sent.
    @Test
    public void agentCodeSignsUpAsAgent() throws Exception {
        logIn();
        // The code carries intro, agent_type and agent_type_text. The text is shown after
        // agent_type_label, while the number 2 is what gets posted.
        scan("zalralia:qrtype=agent&intro=u3003&agent_type=2&agent_type_text=区域代理");
        ContentActivity page = content(next());
        AgentRegisterFragment agent = (AgentRegisterFragment) StartTest.shown(page);
        assertEquals(ctx.getString(R.string.agent_type_label) + "区域代理", agent.typeView.getText().toString());
        assertEquals(ctx.getString(R.string.agent_intro_label) + "u3003", agent.introView.getText().toString());
        // Submitting posts user/agent/Register and finishes the page, so waiting on isFinishing
        // orders the checks of the posted form and the agent_register_done toast after the
        // request.
        agent.submitButton.performClick();
        await(page::isFinishing);
        String posted = server.posted("user/agent/Register");
        assertEquals("u3003", MainTabsTest.form(posted, "intro"));
        assertEquals("2", MainTabsTest.form(posted, "agent_type"));
        assertEquals(ctx.getString(R.string.agent_register_done), ShadowToast.getTextOfLatestToast());
    }

    // K25: the Me tab's live entry lists the live rooms; a room opens its player.
    @Test
    public void meLiveEntryListsRoomsAndOpensOne() throws Exception {
        logIn();
        // MainActivity is built from the router's own intent, and selectTab 3 switches to the Me
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ActivityRouter.getMainActivityIntent(ctx)).setup().get();
        MainTabsTest.settle();
        MainTabsTest.selectTab(main, 3);
        NewMeFragment me = (NewMeFragment) main.tabs.get(3).getFragment();
        // handleMenu is called with a menu item keyed live, the same path the live entry in that
        // menu takes. It starts LiveVideoMainActivity, which loads live/room/Lists.
        me.handleMenu(new MeMenuBean("live", R.string.live_main_title, R.drawable.main2_menu_icon));
        LiveVideoMainActivity live = open(LiveVideoMainActivity.class, shadowOf(main).getNextStartedActivity());
        assertNotNull(server.last("live/room/Lists"));
        assertNotNull(MainTabsTest.text(screen(live), "果园直采"));
        // Row 1 is the room with id 89, passed to LivePlayerActivity as roomId.
        live.roomList.performItemClick(null, 1, 1);
        Intent player = shadowOf(live).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("89", player.getStringExtra("roomId"));
    }

    // K25: a live room's code opens the player on that room.
    @Test
    public void liveRoomCodeOpensThePlayer() throws Exception {
        // Runs signed out. The player posts the room id 88 to live/room/Info and shows the
        // answer's title and anchor.
        scan("zalralia:qrtype=live_video_rooms&id=88");
        LivePlayerActivity player = open(LivePlayerActivity.class, next());
        assertEquals("88", MainTabsTest.form(server.posted("live/room/Info"), "room_id"));
        // The room line is live_room_playing formatted with the room id.
        assertEquals(ctx.getString(R.string.live_room_playing, "88"), player.roomText.getText().toString());
        assertEquals("新茶开箱", player.titleView.getText().toString());
        assertEquals("茶园小王", player.anchorView.getText().toString());
    }

    // I1 live tiles: the room manager shows the merchant's room and saves its title; an empty
    // title is refused.
    @Test
    public void liveRoomManagerSavesTheTitle() throws Exception {
        logIn();
        // The manager is started from its class string through ActivityRouter.getIntent. Building
        // it loads the merchant's room, id 90, and its title.
        LiveRoomManagerActivity manager = open(LiveRoomManagerActivity.class,
                ActivityRouter.getIntent(ctx, "com.quanovio.lives.ui.activity.LiveRoomManagerActivity"));
        assertEquals(ctx.getString(R.string.live_room_id, "90"), manager.roomText.getText().toString());
        assertEquals("示例店铺直播间", manager.titleEdit.getText().toString());
        // An empty title is refused before any request. The toast is live_title_empty, and
        // assertNull expects server.last to give null for a path that was never called.
        manager.titleEdit.setText("");
        manager.saveButton.performClick();
        MainTabsTest.settle();
        assertEquals(ctx.getString(R.string.live_title_empty), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("live/room/Edit"));

        // A non-empty title is posted with room_id 90 to live/room/Edit, and then the live_saved
        // toast appears.
        manager.titleEdit.setText("周末特卖");
        manager.saveButton.performClick();
        MainTabsTest.settle();
        String posted = server.posted("live/room/Edit");
        assertEquals("90", MainTabsTest.form(posted, "room_id"));
        assertEquals("周末特卖", MainTabsTest.form(posted, "title"));
        assertEquals(ctx.getString(R.string.live_saved), ShadowToast.getTextOfLatestToast());
    }

    // I1 live tiles: going live opens the merchant's room and shows it; ending stops it.
    @Test
    public void goingLiveOpensTheRoomAndEndsIt() throws Exception {
        logIn();
        // Built from its class string. Building it posts live/room/Start for the merchant's room,
        // which is 90 as in the manager.
        CameraPusherActivity pusher = open(CameraPusherActivity.class,
                ActivityRouter.getIntent(ctx, "com.quanovio.lives.ui.activity.txlive.camerapush.CameraPusherActivity"));
        assertNotNull(server.last("live/room/Start"));
        assertEquals(ctx.getString(R.string.live_room_pushing, "90"), pusher.roomText.getText().toString());
        assertEquals("示例店铺直播间", pusher.titleView.getText().toString());
        // The stop button finishes the screen and posts room_id 90 to live/room/Stop. Waiting on
        // isFinishing orders the form check after that request.
        pusher.stopButton.performClick();
        await(pusher::isFinishing);
        assertEquals("90", MainTabsTest.form(server.posted("live/room/Stop"), "room_id"));
    }
}
