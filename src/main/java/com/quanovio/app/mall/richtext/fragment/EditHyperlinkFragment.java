/*
 * Inflates the link panel; on OK it reads both text fields, reports them to the registered
 * listener, then removes itself with a committed fragment transaction. With no listener set, OK
 * only closes the panel.
 */
package com.quanovio.app.mall.richtext.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.res.LayoutRes;
import butterknife.ButterKnife;

/** The editor's link panel: address and text typed in; OK hands both to the listener and closes. */
public class EditHyperlinkFragment extends Fragment {

    public interface OnHyperlinkListener {
        void onLinkSet(String title, String url);
    }

    public EditText etAddress;
    public EditText etDisplayText;
    public OnHyperlinkListener listener;

    public void setOnHyperlinkListener(OnHyperlinkListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_edit_hyperlink, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClickBack() {
        requireFragmentManager().beginTransaction().remove(this).commit();
    }

    public void onClickOK() {
        if (listener != null) {
            // Display text goes in the first argument and the address in the second, matching
            // onLinkSet(title, url); in the other order the address would become the visible
            // title.
            listener.onLinkSet(etDisplayText.getText().toString(), etAddress.getText().toString());
        }
        onClickBack();
    }
}
