/*
 * Drop-down popup with two option rows that reports the chosen search type, 0 or 1, to its
 * listener. The constructor inflates the layout, sets a 60 dp width with content height, makes the
 * popup focusable and closable by outside touches, and wires both rows. toggle shows the popup
 * under an anchor or closes it when it is already showing.
 */
package app.mall.shop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleRes;
import app.util.DensityUtil;

public class SearchTypePopup extends PopupWindow {

    public interface SearchTypeListener {

        void onTypeSelected(int type);
    }

    public Context context;
    /**
     * Must be set before either row is tapped, because the click handlers call it without a null
     * check.
     */
    public SearchTypeListener listener;

    public View contentView;
    public LinearLayout firstOptionView;
    public LinearLayout secondOptionView;

    public SearchTypePopup(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(
                LayoutRes.seach_type_pop, null);
        setContentView(contentView);

        setWidth(DensityUtil.dp2px(context, 60.0F));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(StyleRes.AnimationPreview);

        // Uses the same view ids as the commodity popup's first two rows, looked up in this
        // popup's own layout.
        firstOptionView = (LinearLayout) contentView.findViewById(IdRes.product_gohome);
        secondOptionView = (LinearLayout) contentView.findViewById(IdRes.gouwuche);


        // The first row reports type 0 and the second row type 1.
        firstOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTypeSelected(0);
            }
        });
        secondOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTypeSelected(1);
            }
        });
    }

    public void setItemListener(SearchTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Each call flips the state; the popup is shown under the anchor, shifted 10 dp left with no
     * vertical shift.
     */
    public void toggle(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent, -DensityUtil.dp2px(context, 10.0F), 0);
        } else {
            dismiss();
        }
    }
}
