/*
 * Adapts a list of TbkGoodsBean for an AdapterView, building each row from the item_tbk_goods
 * layout with the item's picture, title and price. The list is held by reference, so whoever fills
 * it must call notifyDataSetChanged on this adapter afterwards to show the change.
 */
package com.quanovio.app.taobaoke.malltab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

/** The affiliate item rows: picture, title and price. */
public class TbkGoodsAdapter extends BaseAdapter {

    public Context context;
    /**
     * Shared with the owning screen, which fills it; the count and every row are read from it on
     * each call.
     */
    public List<TbkGoodsBean> goods;

    public TbkGoodsAdapter(Context context, List<TbkGoodsBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's values; all three fields are set again
        // below every time, so none is left stale.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_tbk_goods, parent, false);
        }
        TbkGoodsBean item = goods.get(position);
        ImageLoader.loadBitmapDisplay(context, item.getPict_url(), (ImageView) convertView.findViewById(IdRes.goods_img));
        ((TextView) convertView.findViewById(IdRes.goods_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(IdRes.goods_price)).setText("¥" + item.getZk_final_price());
        return convertView;
    }
}
