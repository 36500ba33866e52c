/*
 * Assigns FontSettingFragment's rvContainer from the source layout and sets it back to null on
 * unbind.
 */
package com.quanovio.app.mall.richtext.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class FontSettingFragment_ViewBinding implements Unbinder {
    public FontSettingFragment target;

    public FontSettingFragment_ViewBinding(FontSettingFragment target, View source) {
        this.target = target;

        target.rvContainer = Utils.findRequiredViewAsType(source, IdRes.rv_container, "field 'rvContainer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FontSettingFragment target = this.target;
        // A second unbind throws, since target is nulled on the first, so each binding is cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.rvContainer = null;
    }
}
