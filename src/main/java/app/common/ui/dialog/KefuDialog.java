/*
 * Shows a dimmed, animated dialog that loads an image from the given URL into its image view. It
 * closes when its close text is tapped or when the user touches outside it. Everything is set up
 * in the constructor, and show and dismiss only toggle the held Dialog.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

/**
 * 联系客服弹窗
 */
public class KefuDialog {

    public Context context;
    public Dialog dialog;
    public ImageView wxImage;
    public TextView closeImage;

    public KefuDialog(Context context, String url) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.kfdialog, null);
        this.context = context;
        wxImage = (ImageView) view.findViewById(IdRes.iv_wx);
        closeImage = (TextView) view.findViewById(IdRes.iv_close);

        dialog = new Dialog(context, StyleRes.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);
        // The image is requested during construction, before show is called.
        ImageLoader.loadBitmapDisplay(this.context, url, wxImage);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dialog keeps a single dismiss listener, so a second call replaces the first.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null)
            dialog.setOnDismissListener(listener);
    }

}
