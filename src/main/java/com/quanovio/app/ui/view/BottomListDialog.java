/*
 * Builds its whole content in code, a padded title above a plain ListView whose rows are the
 * items' titles, and places the dialog window at the bottom of the screen. Callers attach a
 * listener, then use showDialog and dismissDialog, which only wrap show and dismiss.
 */
package com.quanovio.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.pojo.BottomListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of choices shown at the bottom of the screen; a tap reports the row's position.
 */
public class BottomListDialog extends Dialog {

    public final ListView listView;

    public BottomListDialog(Context context, String title, List<BottomListItemBean> items) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(24, 24, 24, 24);
        root.addView(titleView);
        // Titles are copied in list order, so the position a click reports indexes the same
        // element of items.
        List<String> titles = new ArrayList<>();
        for (BottomListItemBean item : items) {
            titles.add(item.title);
        }
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        root.addView(listView);
        setContentView(root);
        // getWindow can return null, so the gravity is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
