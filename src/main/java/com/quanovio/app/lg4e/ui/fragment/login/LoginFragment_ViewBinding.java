/*
 * Fills twenty-two LoginFragment view fields from the given layout view and clears them on unbind.
 * The constructor sets every field at once, and unbind nulls the same set so that the fragment
 * holds no views afterward.
 */
package com.quanovio.app.lg4e.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.geetest.sdk.GT3GeetestButton;
import com.zalralia.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  public LoginFragment target;

  /**
   * Binding stops at the first id absent from the layout, so the layout must contain every id
   * below, or construction throws before the remaining fields are set.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Typed lookups also check the view's class, so changing a widget type in the layout requires
    // changing the field type here and in LoginFragment.
    target.mWeichatLoginName = Utils.findRequiredViewAsType(source, R.id.weichat_login_name, "field 'mWeichatLoginName'", EditText.class);
    target.mWeichatLoginPwd = Utils.findRequiredViewAsType(source, R.id.weichat_login_pwd, "field 'mWeichatLoginPwd'", EditText.class);
    target.mWeichatLogin = Utils.findRequiredViewAsType(source, R.id.weichat_login, "field 'mWeichatLogin'", Button.class);
    target.mWeichatLoginPhone = Utils.findRequiredViewAsType(source, R.id.weichat_login_phone, "field 'mWeichatLoginPhone'", TextView.class);
    target.changeLang = Utils.findRequiredViewAsType(source, R.id.change_lang, "field 'changeLang'", TextView.class);
    target.mWeichatLoginFindPwd = Utils.findRequiredViewAsType(source, R.id.weichat_login_find_pwd, "field 'mWeichatLoginFindPwd'", TextView.class);
    // These untyped lookups accept any View, so their widget type can change in the layout without
    // a binding error.
    target.mWeichatLoginOauth = Utils.findRequiredView(source, R.id.weichat_login_oauth, "field 'mWeichatLoginOauth'");
    target.mQqLoginOauth = Utils.findRequiredView(source, R.id.qq_login_oauth, "field 'mQqLoginOauth'");
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", ImageView.class);
    target.mWeichatLoginPwdEye = Utils.findRequiredViewAsType(source, R.id.weichat_login_pwd_eye, "field 'mWeichatLoginPwdEye'", ImageView.class);
    target.mWeichatLoginNameDelete = Utils.findRequiredViewAsType(source, R.id.weichat_login_name_delete, "field 'mWeichatLoginNameDelete'", Button.class);
    target.mWeichatLoginNameMore = Utils.findRequiredViewAsType(source, R.id.weichat_login_name_more, "field 'mWeichatLoginNameMore'", Button.class);
    target.mWeichatListAccount = Utils.findRequiredViewAsType(source, R.id.weichat_list_account, "field 'mWeichatListAccount'", ListView.class);
    target.btTiaoShi = Utils.findRequiredView(source, R.id.btTiaoShi, "field 'btTiaoShi'");
    target.tripartite_login = Utils.findRequiredView(source, R.id.tripartite_login, "field 'tripartite_login'");
    target.gotoRegist = Utils.findRequiredView(source, R.id.goto_regist, "field 'gotoRegist'");
    target.ivLine = Utils.findRequiredView(source, R.id.ivLine, "field 'ivLine'");
    // The GT3GeetestButton comes from the Geetest SDK and must be declared with that class in the
    // layout.
    target.geetestBtn = Utils.findRequiredViewAsType(source, R.id.btn_geetest, "field 'geetestBtn'", GT3GeetestButton.class);
    target.tiktokLoginOauth = Utils.findRequiredViewAsType(source, R.id.tiktok_login_oauth, "field 'tiktokLoginOauth'", TextView.class);
    target.onephoneLoginOauth = Utils.findRequiredViewAsType(source, R.id.onephone_login_oauth, "field 'onephoneLoginOauth'", TextView.class);
    target.yinsizhengce = Utils.findRequiredViewAsType(source, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
    target.appXieyi = Utils.findRequiredViewAsType(source, R.id.app_xieyi, "field 'appXieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binder itself no longer keeps the fragment
    // reachable.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching line
    // below.
    target.mWeichatLoginName = null;
    target.mWeichatLoginPwd = null;
    target.mWeichatLogin = null;
    target.mWeichatLoginPhone = null;
    target.changeLang = null;
    target.mWeichatLoginFindPwd = null;
    target.mWeichatLoginOauth = null;
    target.mQqLoginOauth = null;
    target.btn_left = null;
    target.mWeichatLoginPwdEye = null;
    target.mWeichatLoginNameDelete = null;
    target.mWeichatLoginNameMore = null;
    target.mWeichatListAccount = null;
    target.btTiaoShi = null;
    target.tripartite_login = null;
    target.gotoRegist = null;
    target.ivLine = null;
    target.geetestBtn = null;
    target.tiktokLoginOauth = null;
    target.onephoneLoginOauth = null;
    target.yinsizhengce = null;
    target.appXieyi = null;
  }
}
