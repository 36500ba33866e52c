/*
 * Shows a list of strings, one text row each, from the list set through setNames. getView inflates
 * city_list_item only when no recycled view arrives and keeps the ViewHolder in the view's tag. It
 * then writes the string at that position.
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

public class LetterAdapter extends BaseAdapter {
    public Context context;
    public List<String> names = new ArrayList<>();

    /**
     * Keeps the caller's list without notifying the adapter, so the caller must refresh the view;
     * null makes getCount throw.
     */
    public void setNames(List<String> names) {
        this.names = names;
    }

    public LetterAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.city_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every call, for recycled and new rows alike, so a reused row never keeps an old
        // name.
        holder.name.setText(names.get(i));
        return view;
    }

    public class ViewHolder {
        @BindView(com.zalralia.app.R.id.name)
        public TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
