/*
 * Connects NewBindFragment's view fields to the views in its layout. The constructor looks up each
 * id under the source view and assigns the typed view to the matching field. unbind sets every
 * field back to null and drops the reference to the fragment. The constructor must run after the
 * layout is inflated, and unbind may run only once.
 */
package com.quanovio.app.lg4e.ui.fragment.bind;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

/**
 * Binds each NewBindFragment view field to its layout id, and clears them again on unbind.
 */
public class NewBindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  public NewBindFragment target;

  /**
   * source is the inflated root, and every id below is looked up under it.
   */
  public NewBindFragment_ViewBinding(NewBindFragment target, View source) {
    this.target = target;

    // The quoted description appears only in the error findRequiredViewAsType throws when an id is
    // missing or its view has a different type. Every one of these ids must therefore exist in the
    // layout with a compatible view class.
    target.back = Utils.findRequiredViewAsType(source, R.id.regist_back, "field 'back'", ImageView.class);
    target.mSmsLayout = Utils.findRequiredViewAsType(source, R.id.sms_layout, "field 'mSmsLayout'", RelativeLayout.class);
    target.mRegisterName = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'mRegisterName'", EditText.class);
    target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", EditText.class);
    target.mRegisterCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'mRegisterCode'", EditText.class);
    target.mRegister4code = Utils.findRequiredViewAsType(source, R.id.register4code, "field 'mRegister4code'", TextView.class);
    // mRegisterAgree is bound as a CheckBox. The others are EditText, TextView, ImageView, Button
    // or RelativeLayout, and each cast class must match the layout's view or be a superclass of
    // it.
    target.mRegisterAgree = Utils.findRequiredViewAsType(source, R.id.register_agree, "field 'mRegisterAgree'", CheckBox.class);
    target.mRegisterInviteCode = Utils.findRequiredViewAsType(source, R.id.register_invite_code, "field 'mRegisterInviteCode'", EditText.class);
    target.mRegisterInviteCode2 = Utils.findRequiredViewAsType(source, R.id.register_invite_code2, "field 'mRegisterInviteCode2'", EditText.class);
    target.mInviteSuggestIco = Utils.findRequiredViewAsType(source, R.id.invite_suggest_ico, "field 'mInviteSuggestIco'", ImageView.class);
    target.mInviteSuggestIco2 = Utils.findRequiredViewAsType(source, R.id.invite_suggest_ico2, "field 'mInviteSuggestIco2'", ImageView.class);
    target.mRegisterNext = Utils.findRequiredViewAsType(source, R.id.register_next, "field 'mRegisterNext'", Button.class);
    target.mRegisterRules = Utils.findRequiredViewAsType(source, R.id.register_rules, "field 'mRegisterRules'", TextView.class);
    target.mRegisterLocation = Utils.findRequiredViewAsType(source, R.id.register_location, "field 'mRegisterLocation'", EditText.class);
    target.mRegisterAddr = Utils.findRequiredViewAsType(source, R.id.register_addr, "field 'mRegisterAddr'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.mPayPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'mPayPwd'", EditText.class);
    target.mRepayPwd = Utils.findRequiredViewAsType(source, R.id.repay_pwd, "field 'mRepayPwd'", EditText.class);
    target.mResetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'mResetPwd'", EditText.class);
    target.mResetPwd2 = Utils.findRequiredViewAsType(source, R.id.reset_pwd2, "field 'mResetPwd2'", EditText.class);
    target.mIntroLayout = Utils.findRequiredViewAsType(source, R.id.intro_layout, "field 'mIntroLayout'", RelativeLayout.class);
    // This list must stay in step with NewBindFragment's fields. A field removed there breaks
    // compilation here, and a new field left out here stays null.
    target.mIntroLayout2 = Utils.findRequiredViewAsType(source, R.id.intro_layout2, "field 'mIntroLayout2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewBindFragment target = this.target;
    // A second unbind counts as misuse and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer points at the fragment once unbind
    // returns.
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added above must also be added
    // here, or the fragment keeps that view after unbind.
    target.back = null;
    target.mSmsLayout = null;
    target.mRegisterName = null;
    target.mRegisterPhone = null;
    target.mRegisterCode = null;
    target.mRegister4code = null;
    target.mRegisterAgree = null;
    target.mRegisterInviteCode = null;
    target.mRegisterInviteCode2 = null;
    target.mInviteSuggestIco = null;
    target.mInviteSuggestIco2 = null;
    target.mRegisterNext = null;
    target.mRegisterRules = null;
    target.mRegisterLocation = null;
    target.mRegisterAddr = null;
    target.mUserName = null;
    target.mPayPwd = null;
    target.mRepayPwd = null;
    target.mResetPwd = null;
    target.mResetPwd2 = null;
    target.mIntroLayout = null;
    target.mIntroLayout2 = null;
  }
}
