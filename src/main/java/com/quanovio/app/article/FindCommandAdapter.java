/*
 * List adapter over the comment list shared with the detail screen, reusing convertView to fill
 * one row per comment. The delete button shows only when is_self is 1. Its confirm button is a
 * FindCommandClickListener built from this adapter and the row position. The listener set by the
 * screen is reachable through the static getListener.
 */
package com.quanovio.app.article;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.my.view.CircularImage;

import app.api.FindCommandClickListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments under an article: avatar, name, time and text. The user's own comment has a delete
 * button, which asks first and then reports action 3 (delete) for its row.
 */
public class FindCommandAdapter extends BaseAdapter {
    public Context context;
    /**
     * Replaced by the list given to the constructor, so the adapter and its owner share one list
     * and see each other's changes.
     */
    public List<FindCommandBean> items = new ArrayList<>();
    public OnActionListener actionListener;

    public FindCommandAdapter(Context context, List<FindCommandBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Static accessor for the stored listener; returns null when none was set.
     */
    public static OnActionListener getListener(FindCommandAdapter adapter) {
        return adapter.actionListener;
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused, so every field is set again on each call,
        // including the delete button's visibility and click handler, or a reused view would keep
        // the previous row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_find_command, parent, false);
        }
        FindCommandBean item = items.get(position);
        ImageLoader.loadImage(context, item.avatar, (CircularImage) convertView.findViewById(IdRes.command_avatar));
        ((TextView) convertView.findViewById(IdRes.command_username)).setText(item.nickname);
        ((TextView) convertView.findViewById(IdRes.command_time)).setText(DensityUtil.formatTime(item.w_time));
        ((TextView) convertView.findViewById(IdRes.command_content)).setText(item.content);
        View delete = convertView.findViewById(IdRes.command_delete);
        delete.setVisibility(item.is_self == 1 ? View.VISIBLE : View.GONE);
        // The dialog captures the position at bind time; the cancel button only closes it.
        delete.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setMessage(context.getString(StringRes.find_delete_comment))
                .setNegativeButton(context.getString(StringRes.cancel), null)
                .setPositiveButton(context.getString(StringRes.confirm), new FindCommandClickListener(this, position))
                .show());
        return convertView;
    }

    public interface OnActionListener {
        /**
         * position is the row index in items; action is a code the screen interprets.
         */
        void onAction(int position, int action);
    }
}
