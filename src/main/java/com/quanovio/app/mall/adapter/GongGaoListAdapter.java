/*
 * Feeds a caller-supplied list of notice entries to an AdapterView, one row per entry showing its
 * title and a formatted time. getView inflates a row only when no recycled view is offered and
 * keeps its ViewHolder in the view's tag, so reused rows skip the view lookup.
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

import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DateFormats;

import java.util.List;

public class GongGaoListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<NoticeBean.DataBean> dataList;
    public Context context;

    public GongGaoListAdapter(Context context,List<NoticeBean.DataBean> list) {
        this.context = context;
        // The list is kept by reference, so the count and rows follow later changes made to that
        // same list.
        this.dataList = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return dataList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.gonggao_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        NoticeBean.DataBean bean=dataList.get(position);
        // A null entry skips both setText calls, so a recycled row keeps the text it last showed.
        if (bean!=null){
            holder.mTitle.setText(bean.getTitle());
            // The stored time is treated as seconds and multiplied by 1000L in long arithmetic;
            // for example 3,000,000 becomes 3,000,000,000, which would not fit in an int.
            holder.mTime.setText(DateFormats.formatDate(bean.getW_time()*1000L));
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(IdRes.title)
        public TextView mTitle;
        @BindView(IdRes.time)
        public TextView mTime;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
