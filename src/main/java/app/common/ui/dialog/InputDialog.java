/*
 * Wraps a dimmed, animated Dialog built from one inflated layout and exposes its title, two button
 * views and one text field, so callers attach click handlers and read the typed text themselves.
 * The buttons get no listeners here and never close the dialog on their own, so a caller's handler
 * must call dismiss.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class InputDialog {
  public Dialog dialog;
  public TextView titleView;
  public TextView positiveButton;
  public TextView negativeButton;
  public EditText inputText;

  public InputDialog(Context context, String title) {

    View view = LayoutInflater.from(context).inflate(LayoutRes.settingdialogs_layout, null);

    dialog = new Dialog(context, StyleRes.dialogDim);
    dialog.setContentView(view);
    // A tap outside the dialog cancels it without calling either button's listener.
    dialog.setCanceledOnTouchOutside(true);
    dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);

    titleView = (TextView) view.findViewById(IdRes.dialog_title);
    titleView.setText(title);

    positiveButton = (TextView) view.findViewById(IdRes.yes);
    negativeButton = (TextView) view.findViewById(IdRes.no);

    inputText = (EditText) view.findViewById(IdRes.input_text);
  }

  public void setInputText(String text){
    // Null or empty text leaves whatever the field already holds instead of clearing it.
    if (!TextUtils.isEmpty(text)){
      inputText.setText(text);
    }
  }

  public String getInputText(){
    // Returns the text exactly as typed, untrimmed, and an empty string when nothing was entered.
    return inputText.getText().toString();
  }

  public void show() {
    dialog.show();
  }

  public void setOnNegativeClick(View.OnClickListener onNegativeClick) {
    negativeButton.setOnClickListener(onNegativeClick);
  }

  public void setOnPositiveClick(View.OnClickListener onPositiveClick) {
    positiveButton.setOnClickListener(onPositiveClick);
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
