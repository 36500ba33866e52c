/*
 * Fills a ListView with receipt records, one recycled row per ReceiptRecordBean. Each row shows
 * the paid amount, a fixed type label, the remark and the formatted pay time. getView inflates a
 * row only when no convertView is given and keeps its ViewHolder in the tag. The other overrides
 * read straight from the records list.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.ReceiptRecordBean;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiptRecordAdapter extends BaseAdapter {

    public List<ReceiptRecordBean> records = new ArrayList<ReceiptRecordBean>();

    /**
     * Swaps in the list by reference without calling notifyDataSetChanged, so the caller has to
     * refresh the view.
     */
    public void setRecords(List<ReceiptRecordBean> records) {
        this.records = records;
    }

    public Context context;

    public ReceiptRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_receipt_record, parent, false);

            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ReceiptRecordBean recordBean = records.get(position);

        // The text is a localized label, a colon and the paid price; a price of 25 gives the label
        // followed by ":25".
        vh.shoukuan.setText(context.getString(StringRes.mall_1272) +":" + recordBean.getPrice_pay());
        vh.type.setText(context.getString(StringRes.mall_87));
        vh.remark.setText(context.getString(StringRes.mall_88) + recordBean.getRemark());
        // Concatenating with "" turns whatever getPay_time returns into a String, the form passed
        // to DensityUtil.formatTime.
        vh.payTime.setText(DensityUtil.formatTime("" + recordBean.getPay_time()));

        return convertView;
    }

    public class ViewHolder {

        @BindView(3910)
        public TextView shoukuan;

        @BindView(3788)
        public TextView remark;

        @BindView(3638)
        public TextView payTime;

        @BindView(4201)
        public TextView type;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
