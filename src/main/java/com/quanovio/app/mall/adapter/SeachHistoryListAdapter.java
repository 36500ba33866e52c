/*
 * Shows past search strings in a ListView, one TextView row per entry, in list order. getView
 * reuses convertView when one is given and keeps the ViewHolder in its tag, so a row is inflated
 * only once. The list is held by reference and starts empty. setHistoryList does not notify, so a
 * refresh is up to the caller.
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

import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class SeachHistoryListAdapter extends BaseAdapter {

    public List<String> historyList = new ArrayList<String>();

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }

    public Context context;

    public SeachHistoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index, so an entry's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_seach_history, parent, false);

            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.seachText.setText(historyList.get(position));

        return convertView;
    }

    public class ViewHolder {

        @BindView(3864)
        public TextView seachText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
