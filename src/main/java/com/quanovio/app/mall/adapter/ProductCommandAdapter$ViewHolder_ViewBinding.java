/*
 * fills every view field of a ProductCommandAdapter$ViewHolder from a source view and can clear
 * them again. The constructor looks up each ID under source and casts the view to the field's
 * type. unbind sets the fields back to null and works only once per binding.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.my.view.Stars;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.IdRes;

public class ProductCommandAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProductCommandAdapter$ViewHolder target;

    public ProductCommandAdapter$ViewHolder_ViewBinding(ProductCommandAdapter$ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the ID is missing under source or the
        // view has another type, so a layout without any of these four views fails here, at
        // construction.
        target.stars1 = Utils.findRequiredViewAsType(source, IdRes.stars1, "field 'stars1'", Stars.class);
        target.commandUsername = Utils.findRequiredViewAsType(source, IdRes.command_username, "field 'commandUsername'", TextView.class);
        target.commandContent = Utils.findRequiredViewAsType(source, IdRes.command_content, "field 'commandContent'", TextView.class);
        target.commandImgs = Utils.findRequiredViewAsType(source, IdRes.command_imgs, "field 'commandImgs'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        ProductCommandAdapter$ViewHolder target = this.target;
        // target is read into a local and this.target is cleared before the fields are, so a
        // second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stars1 = null;
        target.commandUsername = null;
        target.commandContent = null;
        target.commandImgs = null;
    }
}
