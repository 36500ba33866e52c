/*
 * Shows a centered promotional dialog whose image comes from an ActiveBean. Tapping the image
 * dismisses the dialog and, if the bean carries a usable link, opens it in the in-app web page.
 * The close text only dismisses. The bean is stored at construction and read in onCreate and in
 * the click handler, so it must be non-null before the dialog is shown.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.ActiveBean;
import com.zalralia.app.R;

import app.util.ImageLoader;

public class ActiveDialog extends Dialog {

    public Context context;
    public TextView closeButton;
    public ImageView activeImage;
    public ActiveBean activeBean;

    public ActiveDialog(Context context, ActiveBean activeBean) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.activeBean = activeBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active);
        closeButton = (TextView) findViewById(R.id.close_dialog);
        activeImage = (ImageView) findViewById(R.id.active_img);

        setCancelable(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting alpha to 1.0 makes the window fully opaque, and setAttributes below applies it.
        lp.alpha = 1.0f; // 透明度
        ImageLoader.loadBitmapDisplay(context, activeBean.getImage(), activeImage);
        dialogWindow.setAttributes(lp);
        activeImage.setOnClickListener(v -> {
            dismiss();
            // The link is followed only when it has at least five characters, so null, empty or
            // short values such as "abc" just close the dialog. dismiss runs first in every case,
            // and the URL passes through ImageLoader.toFullUrl before it is opened.
            if (activeBean.getUrl() != null && !TextUtils.isEmpty(activeBean.getUrl()) && activeBean.getUrl().length() >= 5) {
                Web.open(context, ImageLoader.toFullUrl(activeBean.getUrl()), activeBean.getTitle(), null);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
