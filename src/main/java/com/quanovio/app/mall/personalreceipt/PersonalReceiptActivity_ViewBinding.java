/*
 * Connects PersonalReceiptActivity's seven view fields to the views of a source layout and clears
 * them again on unbind, in the form ButterKnife binding classes use.
 */
package com.quanovio.app.mall.personalreceipt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

import com.quanovio.app.ui.view.TitleBarView;

public class PersonalReceiptActivity_ViewBinding implements Unbinder {
    public PersonalReceiptActivity target;

    /**
     * Each lookup finds the view by its IdRes id and casts it; a missing view or a wrong type
     * fails here, with the quoted field name in the message.
     */
    public PersonalReceiptActivity_ViewBinding(PersonalReceiptActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
        target.userLogo = Utils.findRequiredViewAsType(source, IdRes.user_logo, "field 'userLogo'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, IdRes.user_name, "field 'userName'", TextView.class);
        target.payPrice = Utils.findRequiredViewAsType(source, IdRes.pay_price, "field 'payPrice'", EditText.class);
        target.remarkEdit = Utils.findRequiredViewAsType(source, IdRes.remark, "field 'remarkEdit'", EditText.class);
        target.xinzeng = Utils.findRequiredViewAsType(source, IdRes.xinzeng, "field 'xinzeng'", Button.class);
        target.userTel = Utils.findRequiredViewAsType(source, IdRes.user_tel, "field 'userTel'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalReceiptActivity target = this.target;
        // unbind may run only once: the target is dropped first, so a second call throws, and then
        // every field is nulled so the activity holds no view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.userLogo = null;
        target.userName = null;
        target.payPrice = null;
        target.remarkEdit = null;
        target.xinzeng = null;
        target.userTel = null;
    }
}
