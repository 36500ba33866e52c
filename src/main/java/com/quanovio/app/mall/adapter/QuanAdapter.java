/*
 * Lists coupons in a ListView, each row showing its limit-amount text and a check box, and a tap
 * makes that coupon the only checked one. Rows reuse convertView, with the ViewHolder kept in its
 * tag. The check state lives on the QuanBean objects, which getView reads back after every notify.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.QuanBean;

import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class QuanAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 until setQuanList supplies data; setQuanList does not notify
     * the view.
     */
    public List<QuanBean> quanList = new ArrayList<QuanBean>();

    public void setQuanList(List<QuanBean> quanList) {
        this.quanList = quanList;
    }

    public Context context;

    public QuanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return quanList.size();
    }

    @Override
    public Object getItem(int position) {
        return quanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_quan, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        QuanBean quanBean = quanList.get(position);

        vh.tvName.setText(quanBean.getLimit_amount_str());
        vh.cbCheck.setChecked(quanBean.isCheck());
        // The listener is replaced on every getView so that it uses the current position, not the
        // one a recycled row showed before.
        vh.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: check the clicked coupon and clear all others
                quanList.get(position).setCheck(true);

                for (int i=0; i<quanList.size(); i++) {
                    if (i != position) {
                        quanList.get(i).setCheck(false);
                    }
                }

                // The box toggles itself on click, so redrawing from the beans is what enforces
                // the choice. With three coupons, a tap on index 1 leaves [false,true,false], and
                // tapping a box that is already checked keeps it checked.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {

        @BindView(4101)
        public TextView tvName;
        @BindView(2946)
        public CheckBox cbCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
