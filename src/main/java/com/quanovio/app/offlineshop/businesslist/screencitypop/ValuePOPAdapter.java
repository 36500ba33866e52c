/*
 * Feeds a list view of selectable POPBean rows, each showing a name and a check image. getView
 * reuses row views through a ViewHolder kept in the view tag. It styles each row from its item's
 * chose flag, so redrawing the list shows the current selection.
 */
package com.quanovio.app.offlineshop.businesslist.screencitypop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.POPBean;

import app.res.ColorRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class ValuePOPAdapter extends BaseAdapter {
    public List<POPBean> items = new ArrayList<>();
    public Context context;

    public ValuePOPAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged. A null list would make
     * getCount throw.
     */
    public void setItems(List<POPBean> value) {
        this.items = value;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across list changes.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view, and its holder is stored as
        // the tag. Reused rows get their holder back from that tag.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(LayoutRes.item_cityvalue_pop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A chose value of 0 means not selected. INVISIBLE hides the check but keeps its space, so
        // names stay aligned. Any other value shows the check and uses the stress color.
        if (items.get(position).getChose() == 0) {
            holder.chooseImg.setVisibility(View.INVISIBLE);
            holder.shoplistpopItemName.setTextColor(
                    context.getResources().getColor(ColorRes.default_text_color));
        } else {
            holder.chooseImg.setVisibility(View.VISIBLE);
            holder.shoplistpopItemName.setTextColor(
                    context.getResources().getColor(ColorRes.default_stress_color));
        }
        holder.shoplistpopItemName.setText(items.get(position).getName());

        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        @BindView(3905) public TextView shoplistpopItemName;
        @BindView(2966) public ImageView chooseImg;
        @BindView(3490) public LinearLayout menuBody;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
