/*
 * Robolectric tests that drive the share dialog helper, ShareJsBridge and ShareSender against a
 * bare Activity. They read results from Robolectric's shadows: the latest dialog, the latest toast
 * and the activities the page started. setUp sets the WeChat and QQ share ids, then builds a fresh
 * page and a bridge for each test.
 */
package app.ui.shared.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.quanovio.app.base.share.bean.ShareData;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.PaymentOptions;
import com.zalralia.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.ui.dialog.ShareHelper;
import app.util.ApiConfig;
import app.util.ShareSender;

import java.io.File;

/** Area K: the share sheet and the web pages' JS bridge (helper rest). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    Activity page;
    ShareJsBridge bridge;

    @Before
    public void setUp() {
        ApiConfig.prefs = null;
        ApiConfig.setShareWx("wx-stub-appid");
        ApiConfig.setShareQq("qq-stub-appid");
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The page name given here comes back as the fromPage extra of the payment intent checked
        // below.
        bridge = new ShareJsBridge(page, "webPage");
    }

    // K22: the share sheet offers WeChat, moments, QQ and a QR code; the QR code shows the link;
    // WeChat tells the user it is not installed.
    @Test
    public void shareSheetOffersTargetsAndQrCode() {
        ShareData data = new ShareData();
        data.title = "Tea set";
        data.content = "On sale";
        data.url = "http://127.0.0.1/wap/#/product/1";
        ShareHelper helper = new ShareHelper(page, data);
        helper.showShareDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The QR entry opens a second dialog, which becomes the latest one; its qrcode image must
        // then carry a drawable.
        sheet.findViewById(R.id.qrcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) qr.findViewById(R.id.qrcode)).getDrawable());

        helper.showShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        // Runs work queued on the main looper, so a toast posted by the click is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.share_wechat_missing), ShadowToast.getTextOfLatestToast());
    }

    // K23: a page asks to pay, to open a product, or to share through the system sheet; a
    // poster is shared through the file provider.
    @Test
    public void bridgeOpensPaymentProductAndSystemShare() throws Exception {
        bridge.toPay("NO501", "order");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), pay.getComponent().getClassName());
        assertEquals("NO501", pay.getStringExtra("id"));
        assertEquals("webPage", pay.getStringExtra("fromPage"));

        // The id field of the JSON argument becomes the productId extra of the CommodityDetails
        // intent.
        bridge.toApp("ProductDetail", "{\"id\":\"31\"}");
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), product.getComponent().getClassName());
        assertEquals("31", product.getStringExtra("productId"));

        bridge.shareToSystem("{\"title\":\"Tea\",\"content\":\"Look \",\"link\":\"http://127.0.0.1/p/1\"}");
        // A system share starts a chooser, so the intent carrying the text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look http://127.0.0.1/p/1", sent.getStringExtra(Intent.EXTRA_TEXT));

        // a saved poster leaves the app through the file provider
        File poster = new File(page.getExternalFilesDir(null), "poster.jpg");
        // One byte is enough for the file to exist; without the file, shareImage falls back to a
        // text share and attaches no stream.
        java.nio.file.Files.write(poster.toPath(), new byte[]{1});
        new ShareSender(page).shareImage("Tea", "http://127.0.0.1/p/1", poster.getPath());
        sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A content scheme shows the poster leaves as a provider URI rather than as a file path.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
