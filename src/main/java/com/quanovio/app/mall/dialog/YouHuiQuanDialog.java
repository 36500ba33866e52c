/*
 * A bottom dialog that lists coupons in a ListView and reports the checked ones when the done
 * button is pressed. Callers chain newInstance, setQuanList, setQuanSelectedListener and
 * showDialog. The list has to be set before initData runs, because initData passes it to a new
 * QuanAdapter. getLayoutId sets up the window before returning the layout: bottom gravity, no
 * title bar, cancel on outside touch, pan for the soft keyboard. onStart then stretches the window
 * to the full screen width.
 */
package com.quanovio.app.mall.dialog;

import androidx.fragment.app.FragmentManager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.mall.adapter.QuanAdapter;
import com.quanovio.app.mall.bean.QuanBean;

import app.res.LayoutRes;
import app.ui.dialog3.BaseDialogFragment;
import app.ui.dialog3.DialogViewHelper;

import java.util.List;

public class YouHuiQuanDialog extends BaseDialogFragment {

    /**
     * These view fields are filled by YouHuiQuanDialog_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(3417)
    public ListView listView;
    @BindView(4103)
    public TextView tvTitle;
    @BindView(2861)
    public Button btWanCheng;
    public QuanAdapter adapter;
    public OnQuanSelectedListener listener;
    /**
     * The adapter receives this same list, and the done handler reads isCheck from these same
     * objects.
     */
    public List<QuanBean> quanList;

    public YouHuiQuanDialog() {
    }

    /**
     * Attaches an empty arguments Bundle. The coupon list and listener are passed through setters
     * instead.
     */
    public static YouHuiQuanDialog newInstance() {

        Bundle args = new Bundle();

        YouHuiQuanDialog fragment = new YouHuiQuanDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public YouHuiQuanDialog setQuanSelectedListener(OnQuanSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Skips show while the fragment is already added, so repeated calls do not attach it twice. It
     * returns this so calls can be chained.
     */
    public YouHuiQuanDialog showDialog(FragmentManager fragmentManager, String tag) {
        if (!this.isAdded()) {
            this.show(fragmentManager, tag);
        }
        return this;
    }

    public YouHuiQuanDialog setQuanList(List<QuanBean> list) {
        this.quanList = list;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // ColorDrawable(0) is fully transparent, which removes the default dialog background
        // frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width becomes the display width in pixels, and the height keeps whatever the window
        // attributes already hold.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void initData() {
        // A new adapter is created on each initData, holding the list last given to setQuanList.
        adapter = new QuanAdapter(getActivity());
        adapter.setQuanList(quanList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Window.requestFeature throws if the window content has already been set, so this call
        // has to happen before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return LayoutRes.dialog_bottom_quanlist;
    }

    @Override
    public void initView(View view) {
        DialogViewHelper.bind(view);
    }


    /**
     * 选择优惠券 回调
     */
    public interface OnQuanSelectedListener {
        void onQuanSelected(QuanBean quanBean);
    }

    /**
     * Calls the listener once for each checked coupon, in list order. If none is checked, or the
     * listener is null, no callback fires. The dialog is dismissed in every case.
     */
    @OnClick(2861)
    public void onViewClicked() {
        for (int i = 0; i < quanList.size(); i++) {
            if (quanList.get(i).isCheck()) {
                if (listener != null) {
                    listener.onQuanSelected(quanList.get(i));
                }
            }
        }
        dismiss();
    }
}
