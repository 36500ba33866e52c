/*
 * Builds a short-duration toast from a text-only inflated layout, positioned with setPosition and
 * then displayed with showToast.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.IdRes;
import app.res.LayoutRes;

public class TextToast {

    public Toast toast;

    public TextToast(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Uses a different layout resource from IconToast and looks up only the text view, so no
        // image is exposed.
        View toastView = inflater.inflate(LayoutRes.toast_views, null);
        TextView toastText = toastView.findViewById(IdRes.toast_text);
        toastText.setText(msg);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
    }

    public void setPosition(int grationgravity, int xOffset, int yOffset) {
        toast.setGravity(grationgravity, xOffset, yOffset);
    }

    public void showToast() {
        toast.show();
    }

}
