/*
 * A six-character PIN entry built from one EditText with a hidden cursor and six dot images. Text
 * typed into the field is moved into passwordBuffer, up to six characters, and the field is
 * cleared again. Each stored character sets its dot to the heidian drawable, and reaching six
 * characters notifies the InputCompleteListener. Delete presses call deleteLastDigit, which
 * removes the last character and sets its dot to the touming drawable. password is updated after
 * each change and is read through getStrPassword.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.DrawableRes;

public class PasswordView extends RelativeLayout {
  public EditText editText;
  public String password;
  public InputCompleteListener inputCompleteListener;
  public StringBuffer passwordBuffer = new StringBuffer();
  /**
   * Holds the buffer length after input and deletion; deleteLastDigit uses it as the end index of
   * the character to remove.
   */
  public int remainingCount = 6;
  public ImageView[] dotViews = new ImageView[6];

  public PasswordView(Context context) {
    this(context, null);
  }

  public PasswordView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, LayoutRes.item_password, this);
    editText = (EditText) findViewById(IdRes.item_edittext);
    dotViews[0] = (ImageView) findViewById(IdRes.item_password_iv1);
    dotViews[1] = (ImageView) findViewById(IdRes.item_password_iv2);
    dotViews[2] = (ImageView) findViewById(IdRes.item_password_iv3);
    dotViews[3] = (ImageView) findViewById(IdRes.item_password_iv4);
    dotViews[4] = (ImageView) findViewById(IdRes.item_password_iv5);
    dotViews[5] = (ImageView) findViewById(IdRes.item_password_iv6);
    editText.setCursorVisible(false);
    addListeners();
  }

  public final void addListeners() {
    editText.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Clearing the field below runs this watcher again with empty text, and this check makes
        // that call do nothing.
        if (!"".equals(s.toString())) {
          // Once six characters are stored, any further input is thrown away.
          if (passwordBuffer.length() > 5) {
            editText.setText("");
            return;
          }
          // Only as many characters as still fit are taken; pasting "12345678" into an empty
          // buffer keeps "123456".
          passwordBuffer.append(s, 0, Math.min(s.length(), 6 - passwordBuffer.length()));
          editText.setText("");
          remainingCount = passwordBuffer.length();
          password = passwordBuffer.toString();
          if (passwordBuffer.length() == 6) {
            if (inputCompleteListener != null) {
              inputCompleteListener.onInputComplete();
            }
          }
          // Every dot from the first up to the buffer length is set again each time; dots past
          // that length are reset only by deletion.
          for (int i = 0; i < passwordBuffer.length(); i++) {
            dotViews[i].setImageResource(DrawableRes.heidian);
          }
        }
      }
    });

    editText.setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
          if (deleteLastDigit()) {
          }
          // Delete is always consumed, so the EditText never handles it itself. The field is empty
          // between keystrokes anyway.
          return true;
        }
        return false;
      }
    });
  }

  public EditText getEditText() {
    return editText;
  }

  public String getStrPassword() {
    return password;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  public boolean deleteLastDigit() {
    // After every digit has been removed, the next delete resets the counter.
    if (remainingCount == 0) {
      remainingCount = 6;
      return true;
    }
    if (passwordBuffer.length() > 0) {
      // Removes the character ending at remainingCount. With buffer "1234" and a count of 4 this
      // deletes "4", leaves "123" and resets the fourth dot.
      passwordBuffer.delete(remainingCount - 1, remainingCount);
      remainingCount--;
      password = passwordBuffer.toString();
      dotViews[passwordBuffer.length()].setImageResource(DrawableRes.touming);
    }
    return false;
  }

  public interface InputCompleteListener {
    void onInputComplete();
  }

  public void setContent(String contentStr) {
    // Text set here goes through the watcher, so it is appended to the buffer just like typed
    // input.
    editText.setText(contentStr);
  }

  public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
    this.inputCompleteListener = inputCompleteListener;
  }

}
