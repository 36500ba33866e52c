/*
 * Inflates the table panel; on OK each size field is parsed by count, the pair goes to the
 * registered listener, and the fragment then removes itself with a committed transaction.
 */
package com.quanovio.app.mall.richtext.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.res.LayoutRes;
import butterknife.ButterKnife;

/**
 * The editor's table panel: rows and columns typed in; OK hands them to the listener and closes
 * (an empty field counts as 1).
 */
public class EditTableFragment extends Fragment {

    public interface OnTableListener {
        void onTableSet(int rows, int columns);
    }

    public EditText etRows;
    public EditText etCols;
    public OnTableListener listener;

    public void setOnTableListener(OnTableListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_edit_table, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClickBack() {
        requireFragmentManager().beginTransaction().remove(this).commit();
    }

    public void onClickOK() {
        if (listener != null) {
            listener.onTableSet(count(etRows), count(etCols));
        }
        onClickBack();
    }

    /**
     * Trims the text first, so " 3 " gives 3 and a blank field gives 1. Text that is not an
     * integer, such as "3a", or a number beyond int range makes Integer.parseInt throw
     * NumberFormatException, and 0 or a negative number passes through unchanged.
     */
    public static int count(EditText field) {
        String s = field.getText().toString().trim();
        return TextUtils.isEmpty(s) ? 1 : Integer.parseInt(s);
    }
}
