/*
 * Base callback that BaseApi.request drives in the order onStart, onFinish, then one of onSuccess,
 * onFailure or onError; it finds its own T by reflection so the data can be parsed. Both failure
 * routes end in onError(msg, data, t), which by default shows the message as a toast unless it is
 * empty, "null" or an ignored cancellation text.
 */
package app.shop.core.net.http.request.callback;

import androidx.lifecycle.ViewModel;

import com.quanovio.app.base.model.http.exception.ResponseThrowable;

import app.mall.core.module.net.ErrorFilter;
import app.net.error.ErrorConverter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lib.shop.app.common.toast.ToastUtils;

/**
 * Result of one BaseApi.request, delivered on the main thread. onSuccess gets the envelope's data
 * as T; a failure status goes to onFailure (by default onError(msg, data, t), which shows the
 * message); a transport or parse error goes to onError(Throwable) (by default
 * onError(msg, null, t)). Overriding onError(msg, data, t) handles both failure paths.
 */
public class ApiCallback<T> {

    /** A view model that shows a loading state while a request runs. */
    public interface LoadingHost {
        void showLoading();

        void hideLoading();
    }

    public ViewModel viewModel;
    /**
     * showLoading has an effect only when viewModel implements LoadingHost; otherwise onStart and
     * onFinish do nothing.
     */
    public boolean showLoading;

    public ApiCallback(ViewModel viewModel) {
        this(viewModel, false);
    }

    public ApiCallback(ViewModel viewModel, boolean showLoading) {
        this.viewModel = viewModel;
        this.showLoading = showLoading;
    }

    public void onStart() {
        if (showLoading && viewModel instanceof LoadingHost) {
            ((LoadingHost) viewModel).showLoading();
        }
    }

    public void onFinish() {
        if (showLoading && viewModel instanceof LoadingHost) {
            ((LoadingHost) viewModel).hideLoading();
        }
    }

    public void onSuccess(T data) {
    }

    /** The server answered with a failure status. */
    public void onFailure(String message, T data, Throwable throwable) {
        onError(message, data, throwable);
    }

    public void onError(String message, T data, Throwable throwable) {
        showMessage(message);
    }

    /** The request did not get a usable answer; data is null. */
    public void onError(Throwable throwable) {
        // ErrorConverter turns the throwable into a ResponseThrowable, and its message is the text
        // that gets shown.
        ResponseThrowable error = ErrorConverter.convert(throwable);
        onError(error.message, null, throwable);
    }

    public void showMessage(String message) {
        // Skips null, empty and the literal text "null", as well as the cancellation texts that
        // ErrorFilter lists.
        if (message != null && message.length() > 0 && !"null".equals(message) && !ErrorFilter.isIgnored(message)) {
            ToastUtils.show(message);
        }
    }

    /** T as written by the anonymous subclass; Object when it cannot be told. */
    public Type getDataType() {
        Class<?> cls = getClass();
        // Walks up from the runtime class to the first superclass written as ApiCallback<X> and
        // returns X; e.g. new ApiCallback<List<User>>(vm){} gives List<User>, while a plain new
        // ApiCallback<>(vm) never enters the loop and gives Object.
        while (cls != null && cls != ApiCallback.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ApiCallback.class) {
                // X can itself be a type variable when an intermediate subclass is still generic,
                // and it is returned as it is.
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
