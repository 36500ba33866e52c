/*
 * Shows a bottom popup with two action buttons and a cancel button over the given window. It dims
 * that window to half alpha while open and restores full alpha when the popup is dismissed. The
 * constructor both builds and shows the popup, so it appears as soon as the object exists. Taps on
 * the two actions reach PersonalDataListener and then close the popup, while cancel only closes
 * it.
 */
package app.common.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DensityUtil;

public class PersonalDataPopup implements View.OnClickListener {
    public Context context;
    public PersonalDataListener listener;
    public Window window;
    public View contentView;
    public PopupWindow popupWindow;

    public PersonalDataPopup(Context context, Window window) {
        this.context = context;
        this.window = window;
        initViews();
        // initViews must run first because showPopup wraps contentView in the PopupWindow.
        showPopup();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.btn_cancel) {
            popupWindow.dismiss();
        }
    }

    public void setListener(PersonalDataListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        contentView = LayoutInflater.from(context).inflate(LayoutRes.personaldata_pop, null);
        contentView.findViewById(IdRes.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismissing and must have been set by setListener
                // before this tap. It cannot be passed in earlier, because the constructor already
                // shows the popup.
                listener.onBtn1();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(IdRes.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBtn2();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(IdRes.btn_cancel).setOnClickListener(this);
    }

    public final void showPopup() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DensityUtil.setBackgroundAlpha(0.5f, window);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        // This listener is installed after showing, and it resets the window alpha to 1 however
        // the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil.setBackgroundAlpha(1f, window);
            }
        });
    }

    public interface PersonalDataListener {
        void onBtn1();

        void onBtn2();
    }
}
