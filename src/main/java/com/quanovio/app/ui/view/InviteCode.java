/*
 * A compound layout of six single-character fields for entering a code. initView inflates the
 * layout, finds the six fields and calls bindFocusChain, which gives every field a text watcher
 * and fields two to six a delete-key listener. Typing one character into an empty field moves
 * focus to the next field. Pressing delete in an empty field moves focus back and clears the field
 * before it. The watchers all share the code field, and getAllText joins the trimmed contents of
 * the six fields in order.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.res.IdRes;
import app.res.LayoutRes;

public class InviteCode extends LinearLayout {
  public EditText codeInput1, codeInput2, codeInput3, codeInput4, codeInput5, codeInput6;
  /**
   * Set by whichever watcher last saw a change, to that field's text from just before the edit, so
   * afterTextChanged can tell whether the field was empty before.
   */
  public String code = null;

  public InviteCode(Context context) {
    this(context, null);
  }

  public InviteCode(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public String getAllText() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(codeInput1.getText().toString().trim());
    stringBuilder.append(codeInput2.getText().toString().trim());
    stringBuilder.append(codeInput3.getText().toString().trim());
    stringBuilder.append(codeInput4.getText().toString().trim());
    stringBuilder.append(codeInput5.getText().toString().trim());
    stringBuilder.append(codeInput6.getText().toString().trim());
    return stringBuilder.toString();
  }

  public final void initView(Context context) {
    View view = (View) View.inflate(context, LayoutRes.invite_code, this);
    codeInput1 = (EditText) view.findViewById(IdRes.tv_code1);
    codeInput2 = (EditText) view.findViewById(IdRes.tv_code2);
    codeInput3 = (EditText) view.findViewById(IdRes.tv_code3);
    codeInput4 = (EditText) view.findViewById(IdRes.tv_code4);
    codeInput5 = (EditText) view.findViewById(IdRes.tv_code5);
    codeInput6 = (EditText) view.findViewById(IdRes.tv_code6);
    bindFocusChain();
  }

  public final void bindFocusChain() {
    addTextWatcher(null, codeInput1, codeInput2);
    addTextWatcher(codeInput1, codeInput2, codeInput3);
    addTextWatcher(codeInput2, codeInput3, codeInput4);
    addTextWatcher(codeInput3, codeInput4, codeInput5);
    addTextWatcher(codeInput4, codeInput5, codeInput6);
    addTextWatcher(codeInput5, codeInput6, null);
    // Field one gets no delete binding because there is no earlier field to step back to.
    bindBackspace(codeInput1, codeInput2);
    bindBackspace(codeInput2, codeInput3);
    bindBackspace(codeInput3, codeInput4);
    bindBackspace(codeInput4, codeInput5);
    bindBackspace(codeInput5, codeInput6);
  }

  public final void addTextWatcher(final EditText last, final EditText current, final EditText next) {
    current.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        code = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("InviteCode", s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {
        String content = current.getText().toString().trim();
        // Focus advances only when the field held nothing before the change and now holds exactly
        // one non-blank character. For example, typing "7" into an empty field moves on, but
        // replacing "3" with "7" does not, because code was "3".
        if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(code) && content.length() == 1) {
          requestFocusIfPresent(next);
          if (current == codeInput6) {
            getAllText();
          }
        } else if (TextUtils.isEmpty(content)) {
          // When the field has just been emptied, focus stays on it rather than moving anywhere.
          requestFocusIfPresent(current);
        }
      }
    });
  }

  public void bindBackspace(final EditText last, final EditText current) {
    current.setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText temp = (EditText) v;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
          // Delete on an empty field is consumed: focus goes to the previous field and that field
          // is cleared, so delete in an empty field three clears field two. On a non-empty field
          // the listener returns false, so the EditText removes the character itself.
          if (TextUtils.isEmpty(temp.getText().toString().trim())) {
            if (last != null) {
              last.requestFocus();
              last.setText("");
            }
            return true;
          }
        }
        return false;
      }
    });
  }

  public final void requestFocusIfPresent(EditText next) {
    if (next != null) {
      next.requestFocus();
    }
  }

}
