/*
 * Robolectric tests that hand WXPayEntryActivity a PayResp with a chosen error code, then check
 * which WXPayCallback method ran, which toast appeared and that the activity finishes. setUp
 * installs a static callback that records "ok" or "fail" in results, and tearDown clears it again.
 */
package com.zalralia.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.pay.WXPayCallback;
import app.util.ApiConfig;

/** Area E: back from WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {

    /**
     * Gets one entry per callback call, in call order, so after two failed answers its toString is
     * "[fail, fail]".
     */
    final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // The static preferences field is reset so that each test starts without preferences left
        // by an earlier test.
        ApiConfig.prefs = null;
        WXPayEntryActivity.setPayCallback(new WXPayCallback() {
            public void onSuccess(String resultInfo) { results.add("ok"); }
            public void onFail(String msg) { results.add("fail"); }
        });
    }

    @After
    public void tearDown() {
        // payCallback is static, so without this the recording callback, and its results list,
        // would outlive this test instance.
        WXPayEntryActivity.payCallback = null;
    }

    /**
     * Each call builds a fresh activity and answers it once; the returned activity is the one the
     * caller checks.
     */
    static WXPayEntryActivity back(int errCode) {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        return activity;
    }

    // E12: WeChat reports the payment done: the payer is told and the screen closes.
    @Test
    public void paidReportsSuccessAndCloses() {
        WXPayEntryActivity activity = back(BaseResp.ErrCode.ERR_OK);
        assertEquals("[ok]", results.toString());
        assertTrue(activity.isFinishing());
    }

    // E12: cancelled or failed payments show a toast and report failure.
    @Test
    public void cancelledOrFailedShowsWhy() {
        WXPayEntryActivity activity = back(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(activity.getString(R.string.pay_result_cancel), ShadowToast.getTextOfLatestToast());
        // This second activity is not kept; only the latest toast text and the shared results list
        // show what it did, while the finishing check still looks at the first activity.
        back(BaseResp.ErrCode.ERR_COMM);
        assertEquals(activity.getString(R.string.pay_result_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("[fail, fail]", results.toString());
        assertTrue(activity.isFinishing());
    }
}
