/*
 * Callback pair through which a result of type T is delivered, to onSuccess or to onError.
 */
package app.mall.api;

/**
 * Receives a MallApi result: onSuccess with the data, onError with the message. SingleLiveData is
 * the listener the view models pass.
 */
public interface ResultListener<T> {
    void onSuccess(T result);

    void onError(T result);
}
