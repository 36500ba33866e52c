package app.shop.core.net.http;

import app.core.AppContext;
import app.common.net.callback.ErrorHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the repositories that hand a request's result to a Consumer on the main thread; a failed
 * request is reported through ErrorHandler (one toast) and the Consumer is not called.
 */
public class BasePresenter {

    public CompositeDisposable disposables = new CompositeDisposable();

    public <T> void subscribe(Observable<T> observable, Consumer<T> callback) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, throwable -> ErrorHandler.handleError(AppContext.getContext(), throwable)));
    }

    public void detach() {
        disposables.clear();
    }
}
