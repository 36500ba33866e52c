/*
 * Base dialog fragment that shows a title-less dialog and gives subclasses three setup hooks, run
 * as initData, initViews, then initEvents once the activity is created. Subclasses may set
 * presenter and unbinder; either can stay null, and whichever is set is released when the view is
 * destroyed. Showing goes through a transaction committed with state loss allowed.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

public class BaseDialogFragment<T extends BasePresenter> extends DialogFragment {

    public T presenter;

    public Unbinder unbinder;

    public void initEvents() {

    }

    public void initViews() {

    }

    public void initData() {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed avoids an exception when shown after the activity
        // saved its state, but the dialog may then not survive a restore.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must come before super, which installs the view as the dialog's content; a window
        // feature cannot be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // The order lets initViews use loaded data and initEvents attach to views that already
        // exist.
        initData();
        initViews();
        initEvents();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching first stops the presenter from reaching views that are being torn down.
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
