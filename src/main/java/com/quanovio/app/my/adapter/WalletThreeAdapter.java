/*
 * Adapts a list of wallets for a list view. Each row is inflated from wallet_item_new only when no
 * recycled view is offered, then filled with the wallet's name, balance and logo. The logo is
 * loaded through ImageLoader.
 */
package com.quanovio.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.pojo.WalletInfo;
import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.List;

/**
 * The wallet screen's two-wallet row: each wallet's logo, name and balance. The list is held by
 * reference, so the screen refills it and calls notifyDataSetChanged.
 */
public class WalletThreeAdapter extends BaseAdapter {
    public List<WalletInfo.Wallet> wallets;
    public Context context;

    public WalletThreeAdapter(Context context, List<WalletInfo.Wallet> wallets) {
        this.context = context;
        this.wallets = wallets;
    }

    @Override
    public int getCount() {
        return wallets.size();
    }

    @Override
    public Object getItem(int position) {
        return wallets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the wallet, when the list
        // is refilled in a new order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when offered. Inflating with the parent but attachToRoot false
        // lets the list view attach the row itself while the row keeps the parent's layout
        // parameters.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wallet_item_new, parent, false);
        }
        // Name, balance and logo are all set on every call, so none of a recycled row's earlier
        // wallet remains.
        WalletInfo.Wallet wallet = wallets.get(position);
        ((TextView) convertView.findViewById(R.id.tv_shopping_voucher_title)).setText(wallet.getName());
        ((TextView) convertView.findViewById(R.id.tv_shopping_voucher)).setText(wallet.getBalance());
        ImageLoader.loadBitmapDisplay(context, wallet.getLogo(), (ImageView) convertView.findViewById(R.id.iv_shop));
        return convertView;
    }
}
