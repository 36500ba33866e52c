/*
 * Binds SDCardActivity's list, path, size, send and title views from a source view, and routes
 * clicks on the send text and the back icon to the activity's onClick and iv_title_back. The two
 * clicked views are also kept in this object so that unbind, after nulling the activity's fields,
 * can detach their listeners; unbind can run only once.
 */
package com.quanovio.app.qq_file.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.IdRes;

public class SDCardActivity_ViewBinding implements Unbinder {
  public SDCardActivity target;

  /**
   * Held here because the back icon has no field on the activity, yet unbind still needs both
   * clicked views to remove their listeners.
   */
  public View sendView;

  public View titleBackView;

  public SDCardActivity_ViewBinding(final SDCardActivity target, View source) {
    this.target = target;

    target.rlv_sd_card = Utils.findRequiredViewAsType(source, IdRes.rlv_sd_card, "field 'rlv_sd_card'", RecyclerView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, IdRes.tv_path, "field 'tv_path'", TextView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, IdRes.tv_all_size, "field 'tv_all_size'", TextView.class);
    View view;
    // tv_send is both a field and a click target, so it is found once as a plain View for the
    // listener and then cast for the field.
    view = Utils.findRequiredView(source, IdRes.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, IdRes.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap normally reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_title_middle = Utils.findRequiredViewAsType(source, IdRes.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.iv_title_back, "method 'iv_title_back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_title_back();
      }
    });
  }

  @Override
  public void unbind() {
    SDCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_sd_card = null;
    target.tv_path = null;
    target.tv_all_size = null;
    target.tv_send = null;
    target.tv_title_middle = null;

    sendView.setOnClickListener(null);
    sendView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
