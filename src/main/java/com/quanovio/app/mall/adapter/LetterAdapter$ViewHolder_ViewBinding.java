/*
 * Binds the single name TextView of a LetterAdapter.ViewHolder from the row view and nulls it on
 * unbind. ButterKnife.bind reaches this class by its name, and a second unbind throws
 * IllegalStateException.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class LetterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LetterAdapter.ViewHolder holder;

  public LetterAdapter$ViewHolder_ViewBinding(LetterAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.name = Utils.findRequiredViewAsType(source, IdRes.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    LetterAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
    holder.name = null;
  }
}
