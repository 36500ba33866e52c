/*
 * The dialog is built from its arguments Bundle. createArguments and its three aliases all produce
 * the same Bundle with the TITLE and CONTENT keys, which onCreateDialog reads back. The confirm
 * listener lives only in a field, not in the arguments, so it has to be set on the instance that
 * is actually shown.
 */
package com.quanovio.app.lg4e.ui.dialog.info;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalralia.app.R;

/**
 * Confirm dialog: a title and a content line (e.g. "send a code to" + the phone number), with
 * cancel and confirm. Confirm runs the listener and closes the dialog.
 */
public class InfoDialog extends DialogFragment {

    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    /**
     * Null until one of the two setters is called; while it is null, confirm only dismisses.
     */
    public OKListener okListener;

    public interface OKListener {
        void rightCall();
    }

    public static Bundle createArguments(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        return bundle;
    }

    /**
     * newArgs, newArguments and buildArgs are plain aliases of createArguments and produce
     * identical Bundles.
     */
    public static Bundle newArgs(String title, String content) {
        return createArguments(title, content);
    }

    public static Bundle newArguments(String title, String content) {
        return createArguments(title, content);
    }

    public static Bundle buildArgs(String title, String content) {
        return createArguments(title, content);
    }

    public void setOkListener(OKListener listener) {
        this.okListener = listener;
    }

    /**
     * Writes the same field as setOkListener, so whichever setter is called last wins.
     */
    public void setOnConfirmListener(OKListener listener) {
        this.okListener = listener;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, an empty Bundle is used, so title and message are null and the dialog
        // shows just the two buttons.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(CONTENT))
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    // The listener runs before dismiss, while the dialog is still attached.
                    if (okListener != null) {
                        okListener.rightCall();
                    }
                    dismiss();
                })
                .create();
    }
}
