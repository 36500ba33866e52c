/*
 * Fills the holder's brandLogo and brandLin fields by id from the source view, failing if either
 * view is missing or has the wrong type, and sets them back to null on unbind.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class BrandMainAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BrandMainAdapter$ViewHolder target;

    public BrandMainAdapter$ViewHolder_ViewBinding(BrandMainAdapter$ViewHolder target, View source) {
        this.target = target;

        target.brandLogo = Utils.findRequiredViewAsType(source, IdRes.brand_logo, "field 'brandLogo'", ImageView.class);
        target.brandLin = Utils.findRequiredViewAsType(source, IdRes.brand_lin, "field 'brandLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrandMainAdapter$ViewHolder target = this.target;
        // The first unbind clears target, so a second call throws and each binding can be released
        // once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandLogo = null;
        target.brandLin = null;
    }
}
