/*
 * Screen offering one-tap phone-number login and a button that launches a mini program. onCreate
 * prepares the mini program request and asks the server for the auth SDK secret. A phone_login
 * click then builds the auth helper with that secret, applies the auth page configuration and
 * requests a login token with a 5-second timeout while a spinner shows. A token that arrives is
 * posted to the login endpoint. The click only uses a fetched secret if fetchAppSecret's response
 * has already arrived; otherwise appSecret still holds its initial value.
 */
package com.quanovio.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.pojo.PhoneAuthInfo;
import com.zalralia.app.R;

import com.google.gson.Gson;
import app.login.auth.AuthPageConfig;
import app.util.LogUtil;
import app.util.ApiConfig;
import app.util.ImageLoader;
import app.mall.api.UserRepository;
import app.login.LoginDataRepository;
import lib.shop.app.common.toast.ToastUtils;
import app.common.net.callback.ErrorObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.TreeMap;

public class DemoActivity extends Activity {

    public PhoneNumberAuthHelper authHelper;

    public TokenResultListener tokenListener;

    public ProgressDialog progressDialog;

    @BindView(R.id.image)
    public ImageView image;

    public IWXAPI wxApi;

    public WXLaunchMiniProgram.Req miniProgramReq;

    /**
     * Overwritten asynchronously by fetchAppSecret and read when phone_login is clicked.
     */
    public String appSecret = "";
    /**
     * Null until the first phone_login click; recreated on each click and released in onResume.
     */
    public AuthPageConfig presenter;
    public UserRepository apiModel = new UserRepository();


    public void initAuthHelper(String appSecret) {
        // Both callbacks dismiss the spinner shown by requestLoginToken before they handle the
        // result.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                dismissProgress();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    if ("".equals(ret.getCode())) {

                        Log.i("TAG", "唤起授权页成功：" + ret.getCode());
                    }
                    if ("".equals(ret.getCode())) {
                        Log.i("TAG", "" + ret.getCode());
                        // The raw token is passed to sendLoginToken, which exchanges it with the
                        // server.
                        sendLoginToken(ret.getToken());
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onTokenFailed(final String s) {
                Log.e("OneKeyLoginActivity", "" + s);


                dismissProgress();
                try {
                    if ("".equals(TokenRet.fromJson(s).getCode())) {
                        Toast.makeText(DemoActivity.this.getApplicationContext(), "一键登录取消", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Runs outside the try block, so the listener is cleared even when the failure
                // JSON cannot be parsed.
                authHelper.setAuthListener(null);

            }
        };

        // Built with this activity and the listener above; reinitAuthHelper replaces it shortly
        // after.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);

        authHelper.getReporter().setLoggerEnable(true);

        authHelper.setAuthSDKInfo(appSecret);

    }

    public final void reinitAuthHelper() {
        // Fetches the helper again on the application context with the same listener, then applies
        // the page config and requests a token with a 5000 ms timeout, in that order.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        presenter.apply();
        requestLoginToken(5000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1002, result code 1 logs the returned "result" extra; any other result code,
        // including a cancel, closes this screen.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                LogUtil.logInfo("OneKeyLoginActivity", "" + data.getStringExtra("result"));
            } else {
                // 页面返回
                finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        // The app id for the mini program API comes from ApiConfig.getShareWx.
        wxApi= WXAPIFactory.createWXAPI(this, ApiConfig.getShareWx());
        miniProgramReq = new WXLaunchMiniProgram.Req();
        miniProgramReq.userName = ""; // 填小程序原始id
        miniProgramReq.path = "pages/pay/index?out_trade_no=203595775110&need_code=1";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        // Selects the preview build of the mini program.
        miniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版

        // Called after setContentView so that R.id.image and the click targets already exist in
        // the view tree.
        ButterKnife.bind(this);


        LoginDataRepository.getInstance();
        fetchAppSecret();

        ImageLoader.loadBitmapDisplay(this,"",image);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first click, while presenter is still null.
        if (presenter != null) {
            presenter.release();
        }
    }


    @OnClick({R.id.phone_login,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_login:
                initAuthHelper(appSecret);
                // Must follow initAuthHelper because the config is created from the new
                // authHelper.
                presenter = AuthPageConfig.create2(this, authHelper);
                reinitAuthHelper();
                break;
            case R.id.submit:
                // Sends the request prepared once in onCreate, unchanged on every click.
                wxApi.sendReq(miniProgramReq);
                break;
        }
    }


    public final void fetchAppSecret() {
        // The auth-info request is sent with no parameters.
        TreeMap<String, Object> map = new TreeMap<>();
        apiModel.getAuthInfo(map).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ErrorObserver<BaseEntity>(this) {

                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        // Only status 1 updates appSecret; any other status leaves the previous
                        // value in place.
                        if (baseEntity.getStatus() ==1) {
                            // getData() is turned back into a JSON string and parsed by Gson into
                            // PhoneAuthInfo to read the Android secret.
                            PhoneAuthInfo phoneAuthInfo = new Gson().fromJson(baseEntity.getData().toString(), PhoneAuthInfo.class);
                            appSecret = phoneAuthInfo.getApp_android_secret();
                        }
                    }
                });

    }


    public void showProgress(String msg) {
        // Created lazily on first use and reused afterwards, so only the message changes between
        // calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * The spinner is shown right after the token request; the listener's callbacks dismiss it.
     */
    public void requestLoginToken(int timeOut) {
        authHelper.getLoginToken(this, timeOut);
        showProgress("正在唤起授权页");
    }

    public void dismissProgress() {
        // Does nothing when showProgress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void sendLoginToken(String token) {
        // TreeMap keeps the parameter keys in sorted order.
        Map<String, Object> hashMap = new TreeMap<String, Object>();
        hashMap.put("token", token);

        apiModel.login(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this) {
            @Override
            public void handleNext(BaseEntity baseEntity) {
                // Only status 1 counts as a successful login here.
                if (baseEntity.getStatus() ==1) {

                    ToastUtils.show("");
                }
            }
        });
    }

}
