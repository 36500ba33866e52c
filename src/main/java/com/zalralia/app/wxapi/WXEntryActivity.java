/*
 * Receives results that the WeChat SDK delivers back to the app and routes them by error code and
 * request type. Login authorisation results go to the static StringLoginCallback, message-sending
 * results go to QqShare.onShareResult, and mini-program launch results are only logged. onCreate
 * builds and registers the API object with ApiConfig.getShareWx() and hands the launching intent
 * to handleIntent, which calls onResp. The login callback must be set through setCallback before
 * authorisation starts, and each path that reports to it also clears it, so it receives at most
 * one result.
 */
package com.zalralia.app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.share.QqShare;
import app.login.callback.StringLoginCallback;
import app.res.StringRes;
import app.util.ApiConfig;
import app.util.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
   public IWXAPI api;
   /**
    * Static, so it can be set before this activity is created; it is reset to null after each
    * reported result.
    */
   public static StringLoginCallback callback;

   public static void setCallback(StringLoginCallback callback) {
      WXEntryActivity.callback = callback;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      api = WXAPIFactory.createWXAPI(this, ApiConfig.getShareWx(), false);
      api.registerApp(ApiConfig.getShareWx());
      // 注意:
      // 第三方开发者如果使用透明界面来实现WXEntryActivity，需要判断handleIntent的返回值，如果返回值为false，则说明入参不合法未被SDK处理，应finish当前透明界面，避免外部通过传递非法参数的Intent导致停留在透明界面，引起用户的疑惑
      try {
         // handleIntent dispatches the incoming data to onReq or onResp on this handler.
         api.handleIntent(getIntent(), this);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onReq(BaseReq req) {

   }

   @Override
   public void onResp(BaseResp resp) {
      Log.d("WXEntryActivity", "onResp:" + resp.errStr + "," + resp.errCode);
      switch (resp.errCode) {
         case BaseResp.ErrCode.ERR_UNSUPPORT: {
            // Reported to the login callback whatever the request type.
            int tip = StringRes.errcode_unsupported;
            if (callback != null) {
               callback.onError(getString(tip));
               callback = null;
               finish();
            }
         }
         break;
         case BaseResp.ErrCode.ERR_AUTH_DENIED: {
            // Denied and cancelled are handled alike: a login reports onCancel, and a message send
            // passes the code on to QqShare.onShareResult.
            switch (resp.getType()) {
               case ConstantsAPI.COMMAND_SENDAUTH: {
                  if (callback != null) {
                     callback.onCancel();
                     callback = null;
                     finish();
                  }
               }
               break;
               case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                  QqShare.onShareResult(BaseResp.ErrCode.ERR_AUTH_DENIED);
                  finish();
               }
               break;
            }
         }
         break;
         case BaseResp.ErrCode.ERR_USER_CANCEL: {
            switch (resp.getType()) {
               case ConstantsAPI.COMMAND_SENDAUTH: {
                  if (callback != null) {
                     callback.onCancel();
                     callback = null;
                     finish();
                  }
               }
               break;
               case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                  QqShare.onShareResult(BaseResp.ErrCode.ERR_USER_CANCEL);
                  finish();
               }
               break;
            }
         }
         break;
         // A successful mini-program launch only logs extMsg and finishes, and nothing else
         // receives it.
         case BaseResp.ErrCode.ERR_OK: {
            switch (resp.getType()) {
               case (ConstantsAPI.COMMAND_SENDAUTH): {
                  //用户同意
                  SendAuth.Resp resp1 = ((SendAuth.Resp) resp);
                  // Only a response whose state equals "com.quanovio" passes its authorisation
                  // code on; any other state is ignored.
                  if ("com.quanovio".equals(resp1.state)) {
                     if (callback != null) {
                        callback.onSuccess(resp1.code);
                        callback = null;
                        finish();
                     }
                  }
               }
               break;
               case (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX): {
                  QqShare.onShareResult(BaseResp.ErrCode.ERR_OK);
                  finish();
               }
               break;
               case (ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM): {
                  // 拉起小程序页面的可带参回调，如果上一步设置了需要回调followMiniprogram，则会收到这个回调信息，解析传递过来的参数
                  WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
                  String extraData = launchMiniProResp.extMsg;  //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                  LogUtil.logInfo("logN", "微信小程序回调" + extraData);
                  finish();
               }
               break;
            }
         }
         break;
         default: {
            switch (resp.getType()) {
               case ConstantsAPI.COMMAND_SENDAUTH: {
                  if (callback != null) {
                     // errStr may be null, so the numeric code is used instead: a null errStr with
                     // errCode -1 yields "-1".
                     callback.onError(resp.errStr != null ? resp.errStr : String.valueOf(resp.errCode));
                     callback = null;
                  }
               }
               break;
               case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                  QqShare.onShareResult(resp.errCode);
               }
               break;
            }
            // Unlike the other branches, this one finishes for every request type, including one
            // with no matching case.
            finish();
         }
      }
   }
}
