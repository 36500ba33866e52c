/*
 * Shows a bottom popup that lists strings through TextListAdapter, with a cancel button, and can
 * dim the activity window while it is open. The constructor inflates, builds and shows the popup
 * in one pass. Callers attach item handling afterwards with setOnItemClickListener and close the
 * popup with dismiss2 or the cancel button.
 */
package app.common.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.ui.adapter.TextListAdapter;
import app.util.DensityUtil;

import java.util.List;

public class PopupList {
    public PopupWindow popupWindow;
    public ListView listView;
    public View contentView;

    public PopupList(final Activity activity, List<String> data, boolean showAlpha) {
        if (popupWindow == null) {
            if (contentView == null) {
                contentView = LayoutInflater.from(activity).inflate(LayoutRes.bt_poplist, null);
                listView = (ListView) contentView.findViewById(IdRes.listview);
                listView.setAdapter(new TextListAdapter(activity, data));
                contentView.findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }

            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(StyleRes.dialogAnim);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

            // With showAlpha, the window drops to 0.5 alpha and a dismiss listener restores it to
            // 1. Without it, no dismiss listener is set and the alpha is left alone.
            if (showAlpha) {
                DensityUtil.setBackgroundAlpha(0.5f, activity.getWindow());
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DensityUtil.setBackgroundAlpha(1f, activity.getWindow());
                    }
                });
            }
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            if (showAlpha)
                DensityUtil.setBackgroundAlpha(0.5f, activity.getWindow());
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Item taps do not close the popup, so the listener calls dismiss2 if it should close. This
     * works only after construction, because listView is assigned there.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * When showAlpha was true, dismissing also triggers the alpha restore.
     */
    public void dismiss2() {
        this.popupWindow.dismiss();
    }
}
