/*
 * Base for screens that a host activity builds from bundle extras. The static set*Bundle helpers
 * put the fragment name in CLASS, a code for the kind of data in TYPE and the data in DATA.
 * onCreate copies DATA into mParamData and subscribes to RxEventBus. For screens that need a
 * login, it also sends the user to LoginFragment when no account name is stored. onViewCreated
 * then runs initViews and initEvents unless the activity is finishing, and onDestroy ends the
 * event subscription.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.entity.Account;

import java.io.Serializable;
import java.util.ArrayList;

import app.core.AppContext;
import app.core.RxEventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import lib.shop.app.common.toast.ToastUtils;

/**
 * A screen shown by class name in an activity's fragment_container (ContentActivity, WelcomActivity).
 * The extras CLASS, TYPE and DATA carry the class, how DATA is passed and the data itself; the data
 * reaches the fragment as mParamData.
 */
public abstract class BaseFragment<T> extends Fragment {

    public static final String CLASS = "CLASS";
    public static final String TYPE = "TYPE";
    public static final String DATA = "DATA";

    public Activity mActivity;
    public Object mParamData;

    /**
     * TYPE 0 means no DATA. The overloads below start from this bundle and overwrite TYPE with 1
     * for a Parcelable, 2 for a String, 3 for a String list and 4 for a Parcelable list.
     */
    public static Bundle setEmptyBundle(String fragmentName) {
        Bundle bundle = new Bundle();
        bundle.putString(CLASS, fragmentName);
        bundle.putInt(TYPE, 0);
        return bundle;
    }

    public static Bundle setBundle(Parcelable info, String fragmentName) {
        Bundle bundle = setEmptyBundle(fragmentName);
        bundle.putInt(TYPE, 1);
        bundle.putParcelable(DATA, info);
        return bundle;
    }

    public static Bundle setBundle(String info, String fragmentName) {
        Bundle bundle = setEmptyBundle(fragmentName);
        bundle.putInt(TYPE, 2);
        bundle.putString(DATA, info);
        return bundle;
    }

    public static Bundle setArrayStrBundle(ArrayList<String> info, String fragmentName) {
        Bundle bundle = setEmptyBundle(fragmentName);
        bundle.putInt(TYPE, 3);
        bundle.putStringArrayList(DATA, info);
        return bundle;
    }

    public static Bundle setArrayParBundle(ArrayList<? extends Parcelable> info, String fragmentName) {
        Bundle bundle = setEmptyBundle(fragmentName);
        bundle.putInt(TYPE, 4);
        bundle.putParcelableArrayList(DATA, info);
        return bundle;
    }

    public static Intent getEmptyIntent(Context context, String fragmentName) {
        return ActivityRouter.getEmptyContentIntent(context, fragmentName);
    }

    /**
     * The get4* helpers put only DATA, with no CLASS or TYPE, which is all getBundleData reads.
     */
    public Bundle get4PBundle(Parcelable data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        return bundle;
    }

    public Bundle get4SBundle(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(DATA, data);
        return bundle;
    }

    public Bundle get4SListBundle(ArrayList<String> data) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(DATA, data);
        return bundle;
    }

    public Bundle get4PListBundle(ArrayList<? extends Parcelable> data) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA, data);
        return bundle;
    }

    public Bundle get4SPBundle(Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, data);
        return bundle;
    }

    /**
     * Reads the DATA argument into mParamData.
     */
    public void getBundleData(boolean savedState) {
        // DATA is read untyped, so mParamData holds whatever was stored and a subclass must cast
        // it to what it expects. With no arguments it stays null, and savedState is not used here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParamData = bundle.get(DATA);
        }
    }

    public boolean isNeedLogin() {
        return false;
    }

    public boolean needAddToBackStack() {
        return false;
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    /**
     * Finishes the whole host activity, not just this fragment; override to keep the screen open.
     */
    public void onBackPressed() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so mActivity is already set when the login redirect uses
        // it. The cast fails if the context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first, so overrides of later steps already see mParamData.
        getBundleData(savedInstanceState != null);
        // Events arrive on the main thread. An exception thrown from succeed is printed and ends
        // the subscription, so every later event is missed.
        eventDisposable = RxEventBus.getInstance().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::succeed, Throwable::printStackTrace);
        if (isNeedLogin()) {
            Account account = AppContext.getInstance().getAccount();
            // Same test as isLogined: a missing account or an empty userName counts as logged out.
            if (account == null || TextUtils.isEmpty(account.userName)) {
                ActivityRouter.startEmptyContentActivity(mActivity, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                // Login opens in a new activity and this one finishes, so going back from login
                // does not return here.
                mActivity.finish();
            }
        }
    }

    /** Receives each RxEventBus event (e.g. StatusCode after a login) while the screen exists. */
    public void succeed(Object object) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreate never reached the subscription. Disposing stops succeed from being
        // called after the screen is destroyed.
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a screen that has sent the user to log in and finished itself goes no further
        if (mActivity.isFinishing()) {
            return;
        }
        initViews();
        initEvents();
    }

    // Presenter screens (area B): the presenter attaches itself through setPresenter; views bound
    // by ButterKnife keep the unbinder here.
    public T mPresenter;
    public Disposable eventDisposable;
    public Unbinder mUnbinder;

    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * getString needs the fragment attached and throws IllegalStateException otherwise; getColor
     * below has the same need through getResources.
     */
    public void showMsg(int resId) {
        ToastUtils.show(getString(resId));
    }

    public int getColor(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public static Intent getStrIntent(Context context, String data, String fragmentName) {
        return ActivityRouter.getStrContentActivity(context, fragmentName, data);
    }

    /** Opens another screen: a new ContentActivity showing the named fragment. */
    public void targetFragment(String fragmentName) {
        startActivity(ActivityRouter.getEmptyContentIntent(mActivity, fragmentName));
    }

    /**
     * Each targetFragment variant starts a new activity, so the current screen stays beneath it in
     * the back stack.
     */
    public void targetFragment4S(String fragmentName, String data) {
        startActivity(ActivityRouter.getStrContentActivity(mActivity, fragmentName, data));
    }

    public void targetFragment4P(String fragmentName, Parcelable data) {
        startActivity(ActivityRouter.getPContentActivity(mActivity, fragmentName, data));
    }

    /** Lets the clickable spans of a text (agreement links) take taps. */
    public void setTouchableSpan(TextView textView) {
        // Without LinkMovementMethod, clickable spans ignore taps. The transparent highlight hides
        // the coloured box that would otherwise show while a link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public boolean isLogined() {
        Account account = AppContext.getInstance().getAccount();
        return account != null && !TextUtils.isEmpty(account.userName);
    }
}
