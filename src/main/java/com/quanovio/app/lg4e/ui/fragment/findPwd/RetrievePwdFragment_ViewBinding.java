/*
 * Binds twenty-five view fields of RetrievePwdFragment by id from a root view and sets all of them
 * back to null on unbind. The fields cover a back image; the phone, email and mibao inputs with
 * their LinearLayout containers; a remark label; and three ask/daan pairs.
 */
package com.quanovio.app.lg4e.ui.fragment.findPwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class RetrievePwdFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  public RetrievePwdFragment target;

  public RetrievePwdFragment_ViewBinding(RetrievePwdFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // its message. A layout change must therefore keep these ids and classes.
    target.regist_back = Utils.findRequiredViewAsType(source, R.id.regist_back, "field 'regist_back'", ImageView.class);
    target.mRetrievePhone = Utils.findRequiredViewAsType(source, R.id.retrieve_phone, "field 'mRetrievePhone'", EditText.class);
    target.mRetrieveCode = Utils.findRequiredViewAsType(source, R.id.retrieve_code, "field 'mRetrieveCode'", EditText.class);
    target.mRetrieve4code = Utils.findRequiredViewAsType(source, R.id.retrieve4code, "field 'mRetrieve4code'", TextView.class);
    target.mRetrieveNext = Utils.findRequiredViewAsType(source, R.id.retrieve_next, "field 'mRetrieveNext'", Button.class);
    target.phoneFind = Utils.findRequiredViewAsType(source, R.id.phone_find, "field 'phoneFind'", TextView.class);
    target.emailFind = Utils.findRequiredViewAsType(source, R.id.email_find, "field 'emailFind'", TextView.class);
    target.mibaoFind = Utils.findRequiredViewAsType(source, R.id.mibao_find, "field 'mibaoFind'", TextView.class);
    // loginTitleRel is bound as a LinearLayout whatever its name suggests, so the layout must
    // declare that class for login_title_rel.
    target.loginTitleRel = Utils.findRequiredViewAsType(source, R.id.login_title_rel, "field 'loginTitleRel'", LinearLayout.class);
    target.phoneFindLin = Utils.findRequiredViewAsType(source, R.id.phone_find_lin, "field 'phoneFindLin'", LinearLayout.class);
    target.retrieveEmail = Utils.findRequiredViewAsType(source, R.id.retrieve_email, "field 'retrieveEmail'", EditText.class);
    target.retrieveEmailCode = Utils.findRequiredViewAsType(source, R.id.retrieve_email_code, "field 'retrieveEmailCode'", EditText.class);
    // retrieve4codeEmail is an ImageView, while emailRetrieve4code below is a TextView; the two
    // similar names point to different ids and types.
    target.retrieve4codeEmail = Utils.findRequiredViewAsType(source, R.id.retrieve4code_email, "field 'retrieve4codeEmail'", ImageView.class);
    target.emailFindLin = Utils.findRequiredViewAsType(source, R.id.email_find_lin, "field 'emailFindLin'", LinearLayout.class);
    target.retrieveMibao = Utils.findRequiredViewAsType(source, R.id.retrieve_mibao, "field 'retrieveMibao'", EditText.class);
    target.mibaoFindLin = Utils.findRequiredViewAsType(source, R.id.mibao_find_lin, "field 'mibaoFindLin'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.emailRetrieve4code = Utils.findRequiredViewAsType(source, R.id.email_retrieve4code, "field 'emailRetrieve4code'", TextView.class);
    // The three ask fields are TextViews and the three daan fields are EditTexts, matched by their
    // number suffix.
    target.ask1 = Utils.findRequiredViewAsType(source, R.id.ask1, "field 'ask1'", TextView.class);
    target.daan1 = Utils.findRequiredViewAsType(source, R.id.daan1, "field 'daan1'", EditText.class);
    target.ask2 = Utils.findRequiredViewAsType(source, R.id.ask2, "field 'ask2'", TextView.class);
    target.daan2 = Utils.findRequiredViewAsType(source, R.id.daan2, "field 'daan2'", EditText.class);
    target.ask3 = Utils.findRequiredViewAsType(source, R.id.ask3, "field 'ask3'", TextView.class);
    target.daan3 = Utils.findRequiredViewAsType(source, R.id.daan3, "field 'daan3'", EditText.class);
    target.mibaoFindTwo = Utils.findRequiredViewAsType(source, R.id.mibao_find_two, "field 'mibaoFindTwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RetrievePwdFragment target = this.target;
    // A second unbind reaches this check with target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbinding. A field added to one list must be added to the other.
    target.regist_back = null;
    target.mRetrievePhone = null;
    target.mRetrieveCode = null;
    target.mRetrieve4code = null;
    target.mRetrieveNext = null;
    target.phoneFind = null;
    target.emailFind = null;
    target.mibaoFind = null;
    target.loginTitleRel = null;
    target.phoneFindLin = null;
    target.retrieveEmail = null;
    target.retrieveEmailCode = null;
    target.retrieve4codeEmail = null;
    target.emailFindLin = null;
    target.retrieveMibao = null;
    target.mibaoFindLin = null;
    target.remark = null;
    target.emailRetrieve4code = null;
    target.ask1 = null;
    target.daan1 = null;
    target.ask2 = null;
    target.daan2 = null;
    target.ask3 = null;
    target.daan3 = null;
    target.mibaoFindTwo = null;
  }
}
