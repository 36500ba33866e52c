/*
 * Opens the payment page URL from the server's params in a browser and tells the callback whether
 * it could be opened; nothing here learns whether payment happened.
 */
package app.shared.core.thirdparty.pay.paylink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanovio.app.pojo.PayParams;

import app.pay.WXPayCallback;

/**
 * Pays through the server's payment page: pay_link opens in the browser, then the screen is told to
 * ask the server whether the order is paid (onSuccess starts that check; it does not mean paid).
 */
public class PayLinkHelper {

    public final Activity activity;

    public PayLinkHelper(Activity activity) {
        this.activity = activity;
    }

    public static PayLinkHelper getInstance(Activity activity) {
        return new PayLinkHelper(activity);
    }

    public void pay(PayParams params, WXPayCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.pay_link));
        // Proceeds only when some activity can handle the link; otherwise onFail gets an empty
        // message and nothing is opened.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            // The trade number goes to onSuccess right after the page opens, before the user has
            // paid.
            callback.onSuccess(params.out_trade_no);
        } else {
            callback.onFail("");
        }
    }
}
