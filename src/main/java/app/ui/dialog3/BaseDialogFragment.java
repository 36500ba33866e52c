/*
 * Base for dialog fragments that inflate a subclass layout, bind views with ButterKnife and then
 * call initView before initData once the view exists. On start it clears the window background and
 * sets the dialog width to the screen width minus 50dp, keeping the current height. The binding is
 * undone in onDestroy.
 */
package app.ui.dialog3;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.DensityUtil;

import androidx.fragment.app.DialogFragment;

/**
 * 需处理 ButterKnife
 */

public abstract class BaseDialogFragment extends DialogFragment {

    public Unbinder unbinder;
    public int layoutId;

    public abstract void initView(View view);

    public abstract void initData();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = getLayoutId();
        // A layout id of zero or below falls back to the superclass view.
        if (layoutId > 0)
            return inflater.inflate(layoutId, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //让dialog宽度等于手机宽度减去50dp
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, on a screen 1080 pixels wide where 50dp is 150 pixels, the dialog becomes
        // 930 pixels wide.
        getDialog().getWindow().setLayout(metrics.widthPixels - DensityUtil.dp2px(getContext(), 50), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();


    }

}
