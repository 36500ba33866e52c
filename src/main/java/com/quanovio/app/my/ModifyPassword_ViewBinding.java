/*
 * Butter Knife view binding for ModifyPassword. The constructor stores the title bar in the
 * target's field and attaches debouncing click listeners to the two option views, both forwarding
 * to target.onClick. It keeps references to those views so unbind can detach the listeners and
 * drop every reference to the activity.
 */
package com.quanovio.app.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class ModifyPassword_ViewBinding implements Unbinder {

    public ModifyPassword target;
    public View loginPwdView;
    public View payPwdView;


    public ModifyPassword_ViewBinding(ModifyPassword target, View source) {
        this.target = target;

        // Throws if the id is missing or has the wrong type; the quoted description is used in the
        // error message.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.denglumimaxiugai, "method 'onClick'");
        loginPwdView = view;
        // The debouncing listener drops a second click that arrives before clicks are re-enabled,
        // so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhifumimaxiugai, "method 'onClick'");
        payPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    /**
     * target is nulled first, so a second unbind throws IllegalStateException instead of clearing
     * twice.
     */
    @Override
    public void unbind() {
        ModifyPassword target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;

        loginPwdView.setOnClickListener(null);
        loginPwdView = null;
        payPwdView.setOnClickListener(null);
        payPwdView = null;
    }

}
