/*
 * Binds RetrievePayPwdFragment's six view fields by id from the given root and sets them back to
 * null on unbind. The fields are the title bar, the number label, the code and password inputs,
 * the send-code view and the next button.
 */
package com.quanovio.app.lg4e.ui.fragment.findPwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class RetrievePayPwdFragment_ViewBinding implements Unbinder {
  public RetrievePayPwdFragment target;

  public RetrievePayPwdFragment_ViewBinding(RetrievePayPwdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // stated class, and the quoted field name goes into that error message.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.loginNumber = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'loginNumber'", TextView.class);
    target.mRetrieveCode = Utils.findRequiredViewAsType(source, R.id.retrieve_code, "field 'mRetrieveCode'", EditText.class);
    target.mRetrieve4code = Utils.findRequiredViewAsType(source, R.id.retrieve4code, "field 'mRetrieve4code'", TextView.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.mRetrieveNext = Utils.findRequiredViewAsType(source, R.id.retrieve_next, "field 'mRetrieveNext'", Button.class);
  }

  @Override
  public void unbind() {
    RetrievePayPwdFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.loginNumber = null;
    target.mRetrieveCode = null;
    target.mRetrieve4code = null;
    target.newPwd = null;
    target.mRetrieveNext = null;
  }
}
