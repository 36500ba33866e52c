/*
 * Lists the user's linked sign-in accounts and lets each one be bound or unbound through a
 * ThirdPartyViewModel. Every server reply arrives on one LiveData as a Response2 whose key names
 * the request, and the observer in initData refreshes the list, shows a message or moves on to the
 * next step. Binding WeChat gets a code from WeChatLogin, exchanges it for account details through
 * getThirdPartyInfo, stores them in thirdPartyAccount and then sends bindUser. Binding QQ fills
 * thirdPartyAccount from the JSON returned by QqLogin and then makes the same bindUser call.
 * Mobile and email are handled by BindMobile and BindEmail, and each successful change reloads the
 * bind status.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.pojo.BindStatus;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.cache.Response2;
import app.login.callback.JsonLoginCallback;
import app.login.callback.StringLoginCallback;
import app.login.qq.QqLogin;
import app.login.wechat.WeChatLogin;
import app.common.ui.IntBox;
import app.ui.adapter.BindAccountAdapter;
import app.common.ui.dialog.AlertDialog2;
import app.profile.bind.ThirdPartyViewModel;
import app.ui.dialog.LoadingDialog;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccount extends BaseActivity<ThirdPartyViewModel> {
    
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.list)
    public ListView mList;
    
    public List<BindStatus> bindStatusList = new ArrayList<>();
    public BindAccountAdapter bindStatusAdapter;
    /**
     * Called by the adapter for a row: status 1 starts unbinding, and every other status, 3
     * included, starts binding.
     */
    public BindAction bindAction = new BindAction() {
        @Override
        public void onBind(String type, int status) {
            if (status == 1) {
                startUnbind(type);
            } else if (status == 3) {
                startBind(type);
            } else {
                startBind(type);
            }
        }
    };
    
    public Intent intent;
    
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bindaccount;
    }
    
    public Unbinder unbinder;
    public QqLogin loginHelper;
    
    /**
     * ButterKnife fills mTitleBar and mList here and initData uses them, so this must run first;
     * the loading dialog and the QQ helper are also created here.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));
        loginHelper = QqLogin.create(this);
    }
    
    @Override
    public void onEvent(Object data) {
        if (data instanceof IntBox) {
            IntBox box = (IntBox) data;
            // An IntBox event with value 6 reloads the bind status; other values are ignored.
            if (box.value == 6) {
                getViewModel().loadBindStatus(true);
            }
        }
    }
    
    @Override
    public void initData() {
        super.initData();
        getViewModel().getResults().observe(this, (Observer<Response2>) r -> {
            // Code 1 means the request succeeded; any other code shows the reply's message, or a
            // generic error when that message is empty.
            if (r.code == 1) {
                if ("getBindStatus".equals(r.key)) {
                    // The list is cleared even when the new status list is null or empty.
                    bindStatusList.clear();
                    List<BindStatus> list = (List<BindStatus>) r.data;
                    if (list != null && list.size() > 0) {
                        bindStatusList.addAll(list);
                        LogUtil.logInfo("log", "mBindStatusList=" + bindStatusList.size());
                        bindStatusAdapter.notifyDataSetChanged();
                    }
                } else if ("gOUnBindThirdLogin".equals(r.key)) {
                    showMessage(getString(R.string.unbind_success));
                    getViewModel().loadBindStatus(true);
                } else if ("bindUser".equals(r.key)) {
                    // bindUser replies carry a boolean; false shows nothing and does not reload.
                    boolean isSuccess = (boolean) r.data;
                    if (isSuccess) {
                        showMessage(getString(R.string.bind_success));
                        getViewModel().loadBindStatus(true);
                    }
                } else if ("getThirdPartyInfo".equals(r.key)) {
                    // Only the WeChat path requests this reply, so the account it stores is bound
                    // with type "weixin".
                    this.thirdPartyAccount = (Account) r.data;
                    bindThirdParty("weixin");
                }
            } else if (!TextUtils.isEmpty(r.message)) {
                showMessage(r.message);
            } else {
                showMessage(getString(R.string.error_unknow));
            }
        });
        
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
            }
            
            @Override
            public void onBackClick() {
                finish();
            }
        });
        
        bindStatusAdapter = new BindAccountAdapter(this, bindStatusList, bindAction);
        mList.setAdapter(bindStatusAdapter);
        
        getViewModel().loadBindStatus(true);
    }
    
    public void onDestroyView() {
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (loginHelper != null) {
            // The QQ helper receives the activity result before the superclass does, which lets QQ
            // sign-in deliver its data to the callback set in loginWithQq.
            loginHelper.handleResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    public final void loginWithQq() {
        // On success the loading dialog is shown while the QQ data is parsed; bindThirdParty
        // dismisses it again before sending.
        loginHelper.login(new JsonLoginCallback() {
            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }
            
            @Override
            public void onError(String message) {
                if (!TextUtils.isEmpty(message))
                    showMessage(message);
                loadingDialog.dismiss();
            }
            
            @Override
            public void onSuccess(JSONObject data) {
                loadingDialog.show();
                parseQqInfo(data);
            }
        });
    }
    
    /**
     * Requires thirdPartyAccount to be set, since every posted field except type and iscreate is
     * read from it; iscreate is sent as "2".
     */
    public final void bindThirdParty(String type) {
        loadingDialog.dismiss();
        Map<String, String> postData = new HashMap<>();
        postData.put("iscreate", "2");
        postData.put("type", type);
        postData.put("openid", thirdPartyAccount.openid);
        postData.put("nickname", thirdPartyAccount.nickName);
        postData.put("logo", thirdPartyAccount.ico);
        postData.put("sex", thirdPartyAccount.gender);
        postData.put("unionid", thirdPartyAccount.unionid);
        getViewModel().bindUser(postData, true);
    }
    
    public final void unbindThirdParty(String type) {
        getViewModel().unbindThirdLogin(type, true);
    }
    
    public final void loginWithWeixin() {
        WeChatLogin.getInstance().login(new StringLoginCallback() {
            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }
            
            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                if (!TextUtils.isEmpty(message))
                    showMessage(message);
                else
                    showMessage(getString(R.string.get_wx_info_error));
            }
            
            // WeChat returns only a code; loginWithWeixinCode sends it with type "weixin" to
            // getThirdPartyInfo, and the observer in initData takes the reply on to
            // bindThirdParty.
            @Override
            public void onSuccess(String code) {
                LogUtil.logInfo("log", "getWX code received");
                loginWithWeixinCode(code);
            }
            
        });
    }
    
    public LoadingDialog loadingDialog;
    
    public void loginWithWeixinCode(String code) {
        Map<String, String> postData = new HashMap<>();
        postData.put("type", "weixin");
        postData.put("code", code);
        getViewModel().getThirdPartyInfo(postData, true);
    }
    
    /**
     * Types other than the four listed do nothing.
     */
    public final void startBind(String type) {
        switch (type) {
            case "weixin":
                loginWithWeixin();
                break;
            case "mobile":
                intent = new Intent(this, BindMobile.class);
                startActivity(intent);
                break;
            case "email":
                intent = new Intent(this, BindEmail.class);
                startActivity(intent);
                break;
            case "qq":
                loginWithQq();
                break;
        }
    }
    
    /**
     * Unbinding mobile opens BindMobile instead of asking for confirmation; weixin, email and qq
     * ask first and call unbindThirdParty only after a yes.
     */
    public final void startUnbind(String type) {
        switch (type) {
            case "weixin":
                showUnbindConfirm(() -> unbindThirdParty("weixin"));
                break;
            case "mobile":
                intent = new Intent(this, BindMobile.class);
                startActivity(intent);
                break;
            case "email":
                showUnbindConfirm(() -> unbindThirdParty("email"));
                break;
            case "qq":
                showUnbindConfirm(() -> unbindThirdParty("qq"));
                break;
        }
    }
    
    public Account thirdPartyAccount;
    
    /**
     * An existing account object is reused, so fields not written here, such as unionid, keep
     * their earlier values.
     */
    public final void parseQqInfo(JSONObject data) {
        if (data == null) {
            return;
        }
        if (thirdPartyAccount == null) {
            thirdPartyAccount = new Account();
        }
        String nickName = "";
        String gender = null;
        String logo = null;
        String openId = null;
        // Fields are read in order, so a JSONException keeps the values read before it and leaves
        // the rest at their initial values; the bind is still sent afterwards.
        try {
            openId = data.getString("openid");
            nickName = data.getString("nickname");
            gender = data.getString("gender");
            // A gender equal to either of the two string resources becomes "0" or "1"; any other
            // value is sent unchanged.
            if (getString(R.string.app_string_388).equals(gender)) {
                gender = "0";
            }
            if (getString(R.string.app_string_389).equals(gender)) {
                gender = "1";
            }
            logo = data.getString("figureurl_qq_2");
        } catch (JSONException e) {
            loadingDialog.dismiss();
            e.printStackTrace();
        }
        thirdPartyAccount.nickName = nickName;
        thirdPartyAccount.ico = logo;
        thirdPartyAccount.gender = gender;
        thirdPartyAccount.openid = openId;
        bindThirdParty("qq");
    }
    
    public final void showUnbindConfirm(UnbindConfirmListener confirm) {
        AlertDialog2 dialog2 = new AlertDialog2(this, getString(R.string.unbind_confirm_text));
        dialog2.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                // The action runs before the dialog is dismissed; choosing no only dismisses it.
                confirm.onConfirm();
                dialog2.dismiss();
            }
            
            @Override
            public void onNo() {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }
    
    /**
     * Implemented by the activity's bindAction field and passed to the adapter, which reports the
     * row's type and status.
     */
    public interface BindAction {
        public void onBind(String type, int status);
    }
    
    public interface UnbindConfirmListener {
        public void onConfirm();
    }
}
