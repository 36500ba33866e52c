/*
 * Connects an AuthenticationMVVM instance to its layout by looking up each required view by id and
 * storing it in the matching public field. The three clickable views, zimg, bimg and approve, get
 * debounced listeners that forward to the target's onClick. They are also kept here so unbind can
 * detach those listeners later. unbind clears every field and listener and may run only once.
 */
package com.quanovio.app.my.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.LeanTextView;
import com.quanovio.app.ui.view.StepProgressView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class AuthenticationMVVM_ViewBinding implements Unbinder {
    public AuthenticationMVVM target;

    /**
     * Kept only so unbind can remove the listeners set on these views; the target's own fields are
     * cleared separately.
     */
    public View zimgView;
    public View bimgView;
    public View approveView;

    public AuthenticationMVVM_ViewBinding(AuthenticationMVVM target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, and the quoted text names the field in the error message.
        target.mStepProgressView = Utils.findRequiredViewAsType(source, R.id.stepProgressView, "field 'mStepProgressView'", StepProgressView.class);
        View view = Utils.findRequiredView(source, R.id.zimg, "field 'zimg' and method 'onClick'");
        target.zimg = Utils.castView(view, R.id.zimg, "field 'zimg'", ImageView.class);
        zimgView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on approve does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bimg, "field 'bimg' and method 'onClick'");
        target.bimg = Utils.castView(view, R.id.bimg, "field 'bimg'", ImageView.class);
        bimgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.zimgZhezhao = Utils.findRequiredViewAsType(source, R.id.zimgzhezhao, "field 'zimgZhezhao'", LeanTextView.class);
        target.bimgZhezhao = Utils.findRequiredViewAsType(source, R.id.bimgzhezhao, "field 'bimgZhezhao'", LeanTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.cardno = Utils.findRequiredViewAsType(source, R.id.cardno, "field 'cardno'", EditText.class);
        view = Utils.findRequiredView(source, R.id.approve, "field 'approve' and method 'onClick'");
        target.approve = Utils.castView(view, R.id.approve, "field 'approve'", Button.class);
        approveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.town = Utils.findRequiredViewAsType(source, R.id.town, "field 'town'", TextView.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        AuthenticationMVVM target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of touching
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStepProgressView = null;
        target.zimg = null;
        target.bimg = null;
        target.zimgZhezhao = null;
        target.bimgZhezhao = null;
        target.name = null;
        target.cardno = null;
        target.approve = null;
        target.area = null;
        target.address = null;
        target.town = null;
        target.comments = null;
        target.titleBarView = null;

        // Removing the listeners drops their references to the target, which otherwise would stay
        // reachable through these views.
        zimgView.setOnClickListener(null);
        zimgView = null;
        bimgView.setOnClickListener(null);
        bimgView = null;
        approveView.setOnClickListener(null);
        approveView = null;
    }
}
