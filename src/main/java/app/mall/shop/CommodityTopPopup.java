/*
 * Drop-down popup with four option rows that reports a tap as an index from 0 to 3 to a single
 * ItemListener. The constructor inflates the layout, fixes the width at 120 dp with content
 * height, makes the popup focusable and closable by outside touches, and wires each row to its
 * index. toggle shows the popup under an anchor view or closes it when it is already showing.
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

public class CommodityTopPopup extends PopupWindow {

    public interface ItemListener {

        void onOptionSelected(int index);
    }

    /**
     * Taps made before a listener is set are ignored, because every row handler checks for null.
     */
    public ItemListener listener;

    public View contentView;
    public LinearLayout goHomeView;
    public LinearLayout cartView;
    public LinearLayout qrCodeView;
    public LinearLayout shareView;
    public Context context;

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    public CommodityTopPopup(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(
                LayoutRes.commditydetails_top_pop, null);
        setContentView(contentView);

        // Width is 120 dp converted to pixels by DensityUtil.
        setWidth(DensityUtil.dp2px(context, 120.0F));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // ColorDrawable(0) is fully transparent, so the layout's own background shows through.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(StyleRes.AnimationPreview);

        goHomeView = (LinearLayout) contentView.findViewById(IdRes.product_gohome);
        cartView = (LinearLayout) contentView.findViewById(IdRes.gouwuche);
        qrCodeView = (LinearLayout) contentView.findViewById(IdRes.product_qr_code);
        shareView = (LinearLayout) contentView.findViewById(IdRes.product_share);

        // Indices follow the order of the rows: this row is 0, cartView 1, qrCodeView 2, shareView
        // 3.
        goHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOptionSelected(0);
                }
            }
        });
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOptionSelected(1);
                }
            }
        });
        qrCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOptionSelected(2);
                }
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOptionSelected(3);
                }
            }
        });
    }

    /**
     * Each call flips the state. The popup is shown under the anchor, shifted left by 80 dp and up
     * by 20 raw pixels.
     */
    public void toggle(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent, -DensityUtil.dp2px(context, 80.0F), -20);
        } else {
            dismiss();
        }
    }
}
