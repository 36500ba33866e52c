/*
 * Supplies one row per wallet to a list widget, showing each wallet's name, balance and logo.
 * Recycled rows are reused through a ViewHolder kept in the row's tag. getView also stores the
 * wallet's field value on the holder, so the field of the wallet a row currently shows can be read
 * back from the row's tag. The wallet list is held by reference and is not copied.
 */
package com.quanovio.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.pojo.WalletInfo;
import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.List;

public class WalletAdapterNew extends BaseAdapter {
    public List<WalletInfo.Wallet> wallets;
    public Context context;

    public WalletAdapterNew(Context context, List<WalletInfo.Wallet> wallets) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // When no recycled row is available, a new one is inflated without attaching it to the
        // parent, and its holder is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.wallet_item_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This is overwritten on every bind, so a recycled row's holder reports the wallet at its
        // current position and not a stale one.
        viewHolder.fieldName = wallets.get(position).getField();
        viewHolder.key.setText(wallets.get(position).getName());
        viewHolder.value.setText(wallets.get(position).getBalance());
        // The logo is reloaded on every bind, so a recycled row shows the current wallet's image.
        ImageLoader.loadBitmapDisplay(context, wallets.get(position).getLogo(), viewHolder.ivShop);


        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_shopping_voucher_title)
        public TextView key;
        @BindView(R.id.tv_shopping_voucher)
        public TextView value;
        @BindView(R.id.iv_shop)
        public ImageView ivShop;
        /**
         * This field is not bound to any view; it carries the getField value of the wallet last
         * bound to this row.
         */
        public String fieldName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
