/*
 * setImageResources rebuilds the whole view as vertical rows of equal-weight cells, columns per
 * row, each cell built by item from one NavBean.
 */
package com.quanovio.app.base.view.bannervew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.base.fragment.mall.model.NavBean;

import app.util.AdvertRouter;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;

/**
 * Home navigation menu: the entries in rows of four (icon over name); a tap opens the entry.
 */
public class MenuPageView extends LinearLayout {

    /**
     * Read only while building, so a change takes effect at the next setImageResources call.
     */
    public int columns = 4;

    public MenuPageView(Context context) {
        this(context, null);
    }

    public MenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageResources(List<NavBean> data) {
        removeAllViews();
        LinearLayout row = null;
        // data must be non-null; an empty list leaves the view empty.
        for (int i = 0; i < data.size(); i++) {
            // A new row starts at every multiple of columns, so row is always set before the first
            // addView below.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(item(data.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            // Pads a short last row with blank cells of the same weight so its entries keep the
            // width of full-row cells. For example, 6 entries with 4 columns leave 2 in the last
            // row and add 2 spacers, while 8 entries give a remainder of 0 and add none.
            for (int i = data.size() % columns; i > 0 && i < columns; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
            }
        }
    }

    private View item(final NavBean nav) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        // The icon is a 40dp square, with the name centred under it.
        int size = DensityUtil.dip2px(getContext(), 40);
        ImageView icon = new ImageView(getContext());
        item.addView(icon, new LayoutParams(size, size));
        ImageLoader.loadBitmapDisplay(getContext(), nav.getLogo(), icon);
        TextView name = new TextView(getContext());
        name.setText(nav.getName());
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap passes the whole NavBean to AdvertRouter.openNav.
                AdvertRouter.openNav(getContext(), nav);
            }
        });
        return item;
    }
}
