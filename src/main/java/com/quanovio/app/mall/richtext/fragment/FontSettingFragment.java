/*
 * Builds a vertical list from LINE_HEIGHTS with an inline adapter: each row is labelled with its
 * height, and a tap reports the exact double height to the registered listener and pops the
 * fragment back stack. Unlike the other editor panels it closes by popping rather than removing
 * itself, so closing depends on the panel having been added to the back stack.
 */
package com.quanovio.app.mall.richtext.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.StringRes;
import butterknife.ButterKnife;

/**
 * The editor's font panel: the line heights it offers, one row each; a tap hands the height to the
 * listener and closes the panel.
 */
public class FontSettingFragment extends Fragment {

    public interface OnFontSettingListener {
        void onLineHeightSet(double height);
    }

    /**
     * Row order and row count both come from this array, so adding a value adds a row with no
     * other change.
     */
    public static final double[] LINE_HEIGHTS = {16, 20, 24, 28, 32};

    public RecyclerView rvContainer;
    public OnFontSettingListener listener;

    public void setOnFontSettingListener(OnFontSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_font_setting, container, false);
        ButterKnife.bind(this, view);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row;
                // parent supplies only layout params, because attachToRoot is false.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.item_font_setting, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                double height = LINE_HEIGHTS[position];
                ((TextView) holder.itemView).setText(getString(StringRes.editor_line_height_px, (int) height));
                // Each bind replaces the previous click listener, so a recycled row reports the
                // height of its current position.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLineHeightSet(height);
                    }
                    requireFragmentManager().popBackStack();
                });
            }

            @Override
            public int getItemCount() {
                return LINE_HEIGHTS.length;
            }
        });
        return view;
    }
}
