/*
 * Wires a ShopListAdapter$ViewHolder to its row view. The constructor finds each required view by
 * id and casts it to the field's type. unbind releases the holder by nulling the target reference
 * and then every view field. Each binding can be unbound only once.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListAdapter$ViewHolder target;

  public ShopListAdapter$ViewHolder_ViewBinding(ShopListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, and the
    // message names the field. A failure midway leaves the fields assigned before it set.
    target.businessLogo = Utils.findRequiredViewAsType(source, IdRes.business_logo, "field 'businessLogo'", ImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, IdRes.business_name, "field 'businessName'", TextView.class);
    target.businessCollection = Utils.findRequiredViewAsType(source, IdRes.business_collection, "field 'businessCollection'", TextView.class);
    target.busineeDistance = Utils.findRequiredViewAsType(source, IdRes.businee_distance, "field 'busineeDistance'", TextView.class);
    target.businessConversation = Utils.findRequiredViewAsType(source, IdRes.business_conversation, "field 'businessConversation'", Button.class);
    target.dianpu = Utils.findRequiredViewAsType(source, IdRes.dianpu, "field 'dianpu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second call hits the check above instead of
    // touching the holder again.
    this.target = null;

    target.businessLogo = null;
    target.businessName = null;
    target.businessCollection = null;
    target.busineeDistance = null;
    target.businessConversation = null;
    target.dianpu = null;
  }
}
