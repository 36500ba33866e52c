package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.res.IdRes;
import app.res.LayoutRes;

/**
 * Toast with a custom view of an icon and a message, short duration.
 */
public class IconToast {

    public ImageView icon;
    public Toast toast;

    public IconToast(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(LayoutRes.toast_view, null);
        TextView toastText = toastView.findViewById(IdRes.toast_text);
        icon = toastView.findViewById(IdRes.toast_img);
        toastText.setText(msg);
        // toast is always null here in a new instance, so nothing is cancelled.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
    }

    public void setGravity(int grationgravity, int xOffset, int yOffset) {
        toast.setGravity(grationgravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }

    /** The same as setGravity (HttpRequester's name for it). */
    public void setPosition(int gravity, int xOffset, int yOffset) {
        setGravity(gravity, xOffset, yOffset);
    }

    /** The same as show (HttpRequester's name for it). */
    public void showToast() {
        show();
    }

    public void hideIcon() {
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
    }
}
