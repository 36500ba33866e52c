/*
 * Covers the seller's refund screens, from the refunds centre down to a single case and the steps
 * taken on it. The helpers build the usual path: centre() answers the statistics and opens the
 * centre from tile 8, list() opens the pending list from it, and refundCase() opens the first
 * row's case. Each helper queues the answer its screen asks for as it opens. caseData switches a
 * case between refund only and return with goods, which decides whether the return address step is
 * offered. Photo steps run through pickPhoto, which answers the album picker with a JPEG written
 * to the cache; the upload and the step's request are then read back from the stub server.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.im.ui.fragment.conversion.ConversionFragment;
import com.quanovio.app.merchants.ui.Auditing;
import com.quanovio.app.merchants.ui.Refuse;
import com.quanovio.app.merchants.ui.Retreat;
import com.quanovio.app.merchants.ui.RetreatHistory;
import com.quanovio.app.merchants.ui.RetreatList;
import com.quanovio.app.merchants.ui.Return;
import com.quanovio.app.merchants.ui.Screen;
import com.quanovio.app.merchants.ui.StayWord;
import com.quanovio.app.my.Photo;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ApiConfig;
import stub.ChatServer;
import stub.StubServer;

/** I23-I29: the refunds centre, its lists and filter, a refund case and the seller's steps on it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantRefundsTest extends MerchantTestBase {

    ChatServer chat;

    @Before
    public void startChat() throws Exception {
        // A chat server is needed because tapping the buyer's name in a list opens a conversation.
        chat = new ChatServer().start();
        ApiConfig.setImIp("127.0.0.1");
        ApiConfig.setImportValue(String.valueOf(chat.port()));
        // Granted up front so the photo steps can reach the album picker without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopChat() throws Exception {
        // Stops the chat server that this test started.
        chat.shutdown();
    }

    /**
     * Only refund_type and has_goods_return differ between the two cases. Both allow closing and
     * notes ("1"), and the single refund_fee entry is the amount shown on the case.
     */
    static String caseData(boolean goodsReturn) {
        return ok("{\"refund_no\":\"RF77\",\"order_no\":\"SO88\",\"product_name\":\"红枣\",\"image\":\"\",\"sell_price\":\"30\","
                + "\"product_num\":\"3\",\"spec_name\":\"1kg\",\"buyer_id\":\"2002\",\"buyer_name\":\"小红\",\"format_remain_time\":\"1天\","
                + "\"refund_type\":\"" + (goodsReturn ? "退货退款" : "仅退款") + "\",\"refund_reason_cn\":\"质量问题\",\"refund_reason_desc\":\"有坏果\","
                + "\"has_goods_return\":" + goodsReturn + ",\"can_close_refund\":\"1\",\"can_guestbook\":\"1\","
                + "\"refund_fee\":[{\"wallet_name\":\"余额\",\"amount\":\"90.00\"}]}");
    }

    Retreat centre() throws Exception {
        // Five pending refunds and a latest one, so the centre shows both the count and the latest
        // block.
        server.answer("supply/refund/Statistics", ok("{\"wait_deal_num\":\"5\",\"last_refund\":{\"refund_no\":\"RF77\","
                + "\"format_time\":\"12-14 10:00\",\"refund_type\":\"仅退款\"}}"));
        // Checks that tile 8 routes to the refunds centre before following it.
        Intent intent = tile(8);
        assertEquals(Retreat.class.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    RetreatList list(Retreat centre) throws Exception {
        // One pending refund, RF77, from the buyer with id 2002. The list asks for it when it
        // opens.
        server.answer("supply/refund/Lists", ok("{\"list\":{\"total\":1,\"data\":[{\"refund_no\":\"RF77\",\"image\":\"\",\"buyer_name\":\"小红\","
                + "\"buyer_id\":\"2002\",\"refund_status_cn\":\"待处理\",\"product_name\":\"红枣\",\"sell_price\":\"30\",\"product_num\":\"3\","
                + "\"format_remain_time\":\"1天\",\"send_status_cn\":\"已发货\",\"refund_type\":\"仅退款\"}]}}"));
        // Tapping the pending count opens the pending list, which is requested with status
        // waitDeal.
        centre.findViewById(R.id.numTextView).performClick();
        return follow(next(centre));
    }

    /** The refund case as the list's row opens it. */
    Auditing refundCase(boolean goodsReturn) throws Exception {
        RetreatList list = list(centre());
        server.answer("supply/refund/Info", caseData(goodsReturn));
        // The row's inner view takes the click, not the row itself. The case screen then asks for
        // supply/refund/Info by refund number.
        list.adapter.getView(0, null, list.listView).findViewById(R.id.view).performClick();
        Intent intent = next(list);
        assertEquals(Auditing.class.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    /** Picks one photo from the album through the popup of the activity's photo grid. */
    static void pickPhoto(Activity screen, GridView grid, int add) throws Exception {
        // Taps the grid cell at index add. The popup's btn2 then starts the album picker for a
        // result.
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn2).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // nanoTime keeps each picked file's name distinct when one test picks more than once.
        File file = new File(screen.getCacheDir(), "proof" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 60 by 40 JPEG is written so that the app has an actual image file to load and
            // upload.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the picker with the file's Uri, as an album would.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    // I23: the refunds tile shows the pending count and the latest refund; each entry opens the
    // list of its status; the latest refund opens its case.
    @Test
    public void refundsCentreShowsPendingAndLatest() throws Exception {
        Retreat centre = centre();
        // The count comes from wait_deal_num.
        assertEquals("5", shown(centre.findViewById(R.id.numTextView)));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.zuijinLinearLayout).getVisibility());
        // The latest block shows the latest refund's type.
        assertEquals("仅退款", shown(centre.findViewById(R.id.typeTextView)));

        centre.findViewById(R.id.fahuo).performClick();
        Intent waitSend = next(centre);
        assertEquals(RetreatList.class.getName(), waitSend.getComponent().getClassName());
        // The awaiting-shipment entry opens the same list screen with status "waitSend" and its
        // own title.
        assertEquals("waitSend", waitSend.getStringExtra("status"));
        assertEquals(centre.getString(R.string.app_string_340), waitSend.getStringExtra("title"));

        centre.findViewById(R.id.timeTextView).performClick();
        Intent latest = next(centre);
        assertEquals(Auditing.class.getName(), latest.getComponent().getClassName());
        // Tapping the latest refund's time opens its case, passing the refund number as
        // "refundid".
        assertEquals("RF77", latest.getStringExtra("refundid"));
    }

    // I24: a status list shows its refunds; the filter narrows it; the buyer's name opens the chat.
    @Test
    public void refundListIsFilteredAndChatsWithTheBuyer() throws Exception {
        RetreatList list = list(centre());
        assertEquals(1, list.adapter.getCount());
        // The list asks as the seller and with the status it was opened for.
        assertEquals("seller", form("supply/refund/Lists", "role"));
        assertEquals("waitDeal", form("supply/refund/Lists", "_search_status"));
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("小红", shown(row.findViewById(R.id.nameTextView)));
        assertEquals("红枣", shown(row.findViewById(R.id.titleTextView)));
        // The remaining time is shown with a label in front of format_remain_time.
        assertEquals("剩余时间：1天", shown(row.findViewById(R.id.timeTextView)));

        list.findViewById(R.id.title_bar_right_text).performClick();
        Intent filter = next(list);
        assertEquals(Screen.class.getName(), filter.getComponent().getClassName());
        Screen screen = follow(filter);
        // Both filter fields return to the list in the filter screen's result intent.
        screen.refundNoEdit.setText("RF77");
        screen.buyerEdit.setText("小红");
        screen.findViewById(R.id.okButton).performClick();
        // Cleared after the filter's OK but before the result arrives, so form reads only the
        // filtered request.
        server.requests.clear();
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        settle();
        assertEquals("RF77", form("supply/refund/Lists", "_search_refund_no"));
        assertEquals("小红", form("supply/refund/Lists", "_search_buyer_username"));
        // A new filter starts again from page 1.
        assertEquals("1", form("supply/refund/Lists", "page"));

        // The row built earlier is still wired to the list, so tapping the buyer's name opens the
        // chat with buyer_id "2002".
        row.findViewById(R.id.nameTextView).performClick();
        ContentActivity page = follow(next(list));
        // settle lets the conversation fragment attach before its title is read.
        settle();
        ConversionFragment conversation = (ConversionFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("小红", conversation.titleBar.titleText.getText().toString());
        assertEquals("2002", conversation.chat.id);
    }

    // I25: a list row opens its case: the goods, reason and amount; refuse, note and history are
    // offered as the case allows (no return address without returned goods), each opening its
    // screen on the refund.
    @Test
    public void refundCaseShowsItsDetailsAndSteps() throws Exception {
        Auditing auditing = refundCase(false);
        // The case is requested by refund number.
        assertEquals("RF77", form("supply/refund/Info", "refund_no"));
        assertEquals("红枣", shown(auditing.findViewById(R.id.nameTextView)));
        assertEquals("质量问题", shown(auditing.findViewById(R.id.yuanyinTextView)));
        // The amount is the wallet name followed by the ¥-prefixed amount from the single
        // refund_fee entry.
        assertEquals("余额 ¥90.00", shown(auditing.findViewById(R.id.jineTextView)));
        assertEquals(View.VISIBLE, auditing.findViewById(R.id.jujuetuikuan).getVisibility());
        // For a refund only, no goods come back, so the return address step is hidden.
        assertEquals(View.GONE, auditing.findViewById(R.id.tuihuo).getVisibility());
        assertEquals(View.VISIBLE, auditing.findViewById(R.id.liuyan).getVisibility());

        auditing.findViewById(R.id.jujuetuikuan).performClick();
        Intent refuse = next(auditing);
        assertEquals(Refuse.class.getName(), refuse.getComponent().getClassName());
        assertEquals("RF77", refuse.getStringExtra("refundid"));
        // getBooleanExtra defaults to true here, so this passes only if the case actually passed
        // has_goods_return as false.
        assertFalse(refuse.getBooleanExtra("has_goods_return", true));
        auditing.findViewById(R.id.liuyan).performClick();
        assertEquals(StayWord.class.getName(), next(auditing).getComponent().getClassName());
        auditing.findViewById(R.id.lishi).performClick();
        Intent history = next(auditing);
        assertEquals(RetreatHistory.class.getName(), history.getComponent().getClassName());
        // The history screen takes the refund number under "id", unlike the other steps, which use
        // "refundid".
        assertEquals("RF77", history.getStringExtra("id"));

        // Reopened on a case with goods to return, so that the return address step appears.
        server.answer("supply/refund/Info", caseData(true));
        auditing = open(Auditing.class, new Intent(auditing, Auditing.class).putExtra("refundid", "RF77"));
        assertEquals(View.VISIBLE, auditing.findViewById(R.id.tuihuo).getVisibility());
        auditing.findViewById(R.id.tuihuo).performClick();
        Intent address = next(auditing);
        assertEquals(Return.class.getName(), address.getComponent().getClassName());
        assertEquals("RF77", address.getStringExtra("refundid"));
    }

    // I26: the refusal takes a reason from the server's list, a remark and a photo; the photo goes
    // up and the refusal is sent; the case reloads.
    @Test
    public void aRefundIsRefusedWithAReasonAndAPhoto() throws Exception {
        Auditing auditing = refundCase(false);
        auditing.findViewById(R.id.jujuetuikuan).performClick();
        Intent intent = next(auditing);
        Refuse refuse = follow(intent);
        // The refusal screen loads its reasons as it opens, asking with step refuse_refund.
        assertEquals("refuse_refund", form("supply/refund/Reasons", "step"));

        refuse.reasonView.performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Row 1 of the reasons dialog is picked, and its value "2" is what the refusal sends.
        reasons.performItemClick(null, 1, 1);
        assertEquals("买家原因", shown(refuse.reasonView));
        refuse.remarkEdit.setText("商品无质量问题");
        pickPhoto(refuse, refuse.imageGrid, 0);
        // One photo is held after the pick, ready to be uploaded on submit.
        assertEquals(1, refuse.images.size());
        refuse.findViewById(R.id.tijiaoButton).performClick();
        settle();
        // The photo goes up as the multipart file part before the refusal is sent.
        assertTrue(server.posted(StubServer.UPLOAD).contains("name=\"file\"; filename="));
        assertEquals("RF77", form("supply/refund/RefuseRefund", "refund_id"));
        assertEquals("2", form("supply/refund/RefuseRefund", "reason"));
        assertEquals("商品无质量问题", form("supply/refund/RefuseRefund", "remark"));
        // pics carries the URL returned by the upload, under the stub's oss/ path.
        assertTrue(form("supply/refund/RefuseRefund", "pics").startsWith(server.url() + "oss/"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(refuse.isFinishing());

        server.requests.clear();
        // The refusal's result is handed back to the case. The case then reloads itself and sets
        // RESULT_OK for the screen that opened it.
        shadowOf(auditing).receiveResult(intent, Activity.RESULT_OK, shadowOf(refuse).getResultIntent());
        settle();
        assertEquals("RF77", form("supply/refund/Info", "refund_no"));
        assertEquals(Activity.RESULT_OK, shadowOf(auditing).getResultCode());
    }

    // I26 checks: a refusal without a remark, then without a reason, is refused; nothing is sent.
    @Test
    public void aRefusalNeedsARemarkAndAReason() throws Exception {
        // Opened directly with only the refund id, since the checks stop before anything is sent.
        Refuse refuse = open(Refuse.class, new Intent(RuntimeEnvironment.getApplication(), Refuse.class).putExtra("refundid", "RF77"));
        refuse.findViewById(R.id.tijiaoButton).performClick();
        // The remark is checked before the reason, so an empty form reports the remark first.
        assertEquals("说明不能为空！", ShadowToast.getTextOfLatestToast());
        refuse.remarkEdit.setText("商品无质量问题");
        refuse.findViewById(R.id.tijiaoButton).performClick();
        assertEquals("请选择原因！", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.last("supply/refund/RefuseRefund"));
    }

    // I27: with goods to return, the seller gives the return address.
    @Test
    public void theReturnAddressIsGiven() throws Exception {
        Auditing auditing = refundCase(true);
        auditing.findViewById(R.id.tuihuo).performClick();
        // The return address screen is reached from a case with goods to return.
        Return address = follow(next(auditing));
        address.nameEdit.setText("小明");
        address.phoneEdit.setText("13800000000");
        address.addressEdit.setText("武汉市江岸区长江路8号");
        address.remarkEdit.setText("请用顺丰");
        address.findViewById(R.id.tijiaoButton).performClick();
        settle();
        // All four fields go to supply/refund/ReturnAddress together with the refund id.
        assertEquals("RF77", form("supply/refund/ReturnAddress", "refund_id"));
        assertEquals("小明", form("supply/refund/ReturnAddress", "name"));
        assertEquals("13800000000", form("supply/refund/ReturnAddress", "mobile"));
        assertEquals("武汉市江岸区长江路8号", form("supply/refund/ReturnAddress", "address"));
        assertEquals("请用顺丰", form("supply/refund/ReturnAddress", "remark"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(address.isFinishing());
    }

    // I27 checks: name, phone and address are asked for in turn; nothing is sent before.
    @Test
    public void theReturnAddressNeedsNamePhoneAndAddress() throws Exception {
        Return address = open(Return.class, new Intent(RuntimeEnvironment.getApplication(), Return.class).putExtra("refundid", "RF77"));
        View submit = address.findViewById(R.id.tijiaoButton);
        // Each press stops at the first empty field, in the order name, phone, address.
        submit.performClick();
        assertEquals("收货人不能为空！", ShadowToast.getTextOfLatestToast());
        address.nameEdit.setText("小明");
        submit.performClick();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        address.phoneEdit.setText("13800000000");
        submit.performClick();
        assertEquals("退货地址不能为空！", ShadowToast.getTextOfLatestToast());
        settle();
        // None of the three attempts was sent.
        assertNull(server.last("supply/refund/ReturnAddress"));
    }

    // I28: a note with a photo is left on the refund; an empty note is refused first.
    @Test
    public void aNoteWithAPhotoIsLeft() throws Exception {
        Auditing auditing = refundCase(false);
        auditing.findViewById(R.id.liuyan).performClick();
        StayWord note = follow(next(auditing));
        // An empty note is refused on the spot, before any request.
        note.findViewById(R.id.tijiaoButton).performClick();
        assertEquals("说明不能为空！", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.last("supply/refund/Remark"));

        EditText remark = note.findViewById(R.id.shuomingEditText);
        remark.setText("已与买家协商");
        // The counter shows the typed length, 6 characters, against a limit of 200.
        assertEquals("6/200", shown(note.findViewById(R.id.content_num)));
        pickPhoto(note, note.findViewById(R.id.gridviewimg), 0);
        // One photo out of a maximum of three.
        assertEquals("1/3", shown(note.findViewById(R.id.img_num)));
        note.findViewById(R.id.tijiaoButton).performClick();
        settle();
        // Notes are sent by refund number, with the remark and the uploaded photo's URL.
        assertEquals("RF77", form("supply/refund/Remark", "refund_no"));
        assertEquals("已与买家协商", form("supply/refund/Remark", "remark"));
        assertTrue(form("supply/refund/Remark", "pics").startsWith(server.url() + "oss/"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isFinishing());
    }

    // I29: the case's history lists each step with who, when and what; a step's photo opens the viewer.
    @Test
    public void historyListsTheStepsAndTheirPhotos() throws Exception {
        Auditing auditing = refundCase(false);
        // One history step with one photo. {{server}} ends up as the stub's URL, as the viewer
        // check below shows, and log_str carries HTML tags.
        server.answer("supply/refund/History", ok("[{\"pics\":[\"{{server}}img/p1.jpg\"],\"avatar\":\"\",\"name\":\"小红\","
                + "\"format_time\":\"12-14 10:00\",\"log_str\":\"<b>买家</b>申请退款\"}]"));
        auditing.findViewById(R.id.lishi).performClick();
        RetreatHistory history = follow(next(auditing));
        // History is requested by refund_id.
        assertEquals("RF77", form("supply/refund/History", "refund_id"));
        assertEquals(1, history.adapter.getCount());
        View step = history.adapter.getView(0, null, history.listView);
        assertEquals("小红", shown(step.findViewById(R.id.nameTextView)));
        // The tags in log_str are dropped, which leaves plain text.
        assertEquals("买家申请退款", shown(step.findViewById(R.id.descTextView)));
        GridView photos = step.findViewById(R.id.gridview);
        // Tapping the first photo opens the viewer with the step's photo URLs under "images".
        photos.performItemClick(null, 0, 0);
        Intent viewer = next(history);
        assertEquals(Photo.class.getName(), viewer.getComponent().getClassName());
        assertEquals(server.url() + "img/p1.jpg", viewer.getStringArrayListExtra("images").get(0));
    }
}
