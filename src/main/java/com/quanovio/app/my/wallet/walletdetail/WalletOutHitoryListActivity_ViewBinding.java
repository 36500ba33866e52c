/*
 * Binds the title bar, the pullable list and its refresh container into a
 * WalletOutHitoryListActivity. unbind clears the three fields and throws if called twice.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class WalletOutHitoryListActivity_ViewBinding implements Unbinder {
  public WalletOutHitoryListActivity activity;

  /**
   * All three ids must be present in the layout and of the stated types, or binding fails with the
   * quoted field name.
   */
  public WalletOutHitoryListActivity_ViewBinding(WalletOutHitoryListActivity activity, View source) {
    this.activity = activity;
    activity.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    activity.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullableListView.class);
    activity.ptrl = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
  }

  /**
   * Clears the activity reference first so that a repeat call hits the exception.
   */
  @Override
  public void unbind() {
    WalletOutHitoryListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleBarView = null;
    activity.listView = null;
    activity.ptrl = null;
  }
}
