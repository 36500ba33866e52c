/*
 * Builds a dimmed, animated dialog that shows a name and an editable message. Its cancel button
 * only dismisses, and the confirm button's action comes from the caller through
 * setPositiveListnner. Callers read the edited text back with getMessage.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralia.app.R;

public class SettingDialog {
    public Dialog dialog;
    public TextView nameView;
    public EditText msgInput;
    public Button yesButton;

    public SettingDialog(final Context context, String name) {
        View view = LayoutInflater.from(context).inflate(R.layout.settingdialog_layout, null);
        dialog = new Dialog(context, R.style.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        nameView = (TextView) view.findViewById(R.id.nameTextView);
        msgInput = (EditText) view.findViewById(R.id.msg);
        yesButton = (Button) view.findViewById(R.id.yes);
        Button noButton = (Button) view.findViewById(R.id.no);

        // A null or empty name leaves the layout's default text in the name view.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty input leaves the current field text unchanged instead of clearing it.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            msgInput.setText(message);
        }
    }

    /**
     * Surrounding whitespace is trimmed, so "  hi " comes back as "hi" and an all-space entry as
     * an empty string.
     */
    public String getMessage() {
        return msgInput.getText().toString().trim();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Until this is called, the confirm button does nothing, and the listener is responsible for
     * dismissing.
     */
    public void setPositiveListnner(View.OnClickListener listenner) {
        yesButton.setOnClickListener(listenner);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Same as show (PersonalData's name). */
    public void showDialog() {
        show();
    }

    /** Same as dismiss (PersonalData's name). */
    public void dismissDialog() {
        dismiss();
    }
}
