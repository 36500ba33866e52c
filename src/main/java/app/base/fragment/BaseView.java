/*
 * All methods have defaults. A Fragment implementing this keeps its own getContext and
 * getActivity, and a BaseFragment keeps its setPresenter and showMsg, because class methods take
 * precedence over interface defaults.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;

/**
 * A screen driven by a presenter; BaseSubscriber shows and hides its loading state.
 */
public interface BaseView<T> {

    default void setPresenter(T presenter) {
    }

    default void showLoading() {
    }

    default void hindeLoading() {
    }

    default void setTitle(String title) {
    }

    default void showMsg(String msg) {
    }

    default void showMsg(int resId) {
    }

    default Context getContext() {
        return null;
    }

    default Activity getActivity() {
        return null;
    }
}
