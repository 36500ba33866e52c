/*
 * Binds each LanguageItem to a recycled row, showing its label and setting the radio from
 * item.selected. The adapter never changes selected itself, so a listener that picks an item must
 * update the flags and call notifyDataSetChanged for the ticks to move.
 */
package com.quanovio.app.base.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.shared.core.module.model.LanguageItem;

import java.util.List;

/**
 * List rows of a label and a radio button checked for the selected item; a tap on a row goes to
 * the item click listener.
 */
public class SimpleRadioListAdapter extends BaseAdapter {
    public Context context;
    public List<LanguageItem> items;
    public OnItemClickListener listener;

    public SimpleRadioListAdapter(Context context, List<LanguageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getItem or getView for a position.
        return items == null ? 0 : items.size();
    }

    @Override
    public LanguageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to reuse; everything below is reset on each
        // bind, because a reused row still holds the previous item's label, tick and click
        // listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.simple_radio_list_item, parent, false);
        }
        LanguageItem item = items.get(position);
        ((TextView) convertView.findViewById(IdRes.label)).setText(item.label);
        RadioButton radio = (RadioButton) convertView.findViewById(IdRes.radio_btn);
        radio.setChecked(item.selected);
        // Each bind installs a new listener that reports this row and this bind's position, so a
        // reused row always reports its current position.
        final View row = convertView;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(row, position);
                }
            }
        };
        convertView.setOnClickListener(click);
        // The radio takes its own taps; without the same listener, a tap on the circle would be
        // handled by the radio alone and never reach listener.
        radio.setOnClickListener(click);
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
