/*
 * Receives payment results from the WeChat SDK and reports them to the static payCallback. Success
 * calls onSuccess, while user cancel and general failure show a toast and call onFail, each
 * passing null. Each of those three outcomes finishes the activity.
 */
package com.zalralia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.WXPayCallback;
import app.util.ApiConfig;
import app.res.StringRes;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
   public IWXAPI api;
   /**
    * Static, so it can be set through setPayCallback before this activity is created; it is not
    * cleared after a result.
    */
   public static WXPayCallback payCallback;

   public static void setPayCallback(WXPayCallback payCallback) {
      WXPayEntryActivity.payCallback = payCallback;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      api = WXAPIFactory.createWXAPI(this, ApiConfig.getShareWx(), false);
      api.handleIntent(getIntent(), this);

   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);

      // Replacing the stored intent keeps getIntent consistent with the result now being handled
      // when the activity is reused.
      setIntent(intent);
      api.handleIntent(intent, this);
   }

   @Override
   public void onReq(BaseReq baseReq) {

   }

   @Override
   public void onResp(BaseResp baseResp) {
      // Codes other than OK, user cancel and ERR_COMM match none of the three branches.
      Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode + "," + baseResp.errStr);
      if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
         if (payCallback != null) {
            payCallback.onSuccess(null);
         }
         finish();
      } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
         Toast.makeText(this, getString(StringRes.pay_result_cancel), Toast.LENGTH_SHORT).show();
         if (payCallback != null) {
            payCallback.onFail(null);
         }
         finish();
      } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
         Toast.makeText(this, getString(StringRes.pay_result_fail), Toast.LENGTH_SHORT).show();
         if (payCallback != null) {
            payCallback.onFail(null);
         }
         finish();
      }
   }
}
