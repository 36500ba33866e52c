/*
 * holds the views of one RecyclerView row (two text views, a non-scrolling image grid and a Stars
 * view), which ProductCommandAdapter$ViewHolder_ViewBinding assigns from the row's layout.
 */
package com.quanovio.app.mall.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanovio.app.my.view.Stars;
import com.quanovio.app.ui.view.NoScrollGridView;

public class ProductCommandAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(2999)
    public TextView commandContent;
    @BindView(3002)
    public NoScrollGridView commandImgs;
    @BindView(3007)
    public TextView commandUsername;
    @BindView(3938)
    public Stars stars1;

    protected ProductCommandAdapter$ViewHolder() {
        super(null);
    }
}
