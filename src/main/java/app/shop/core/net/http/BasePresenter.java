package app.shop.core.net.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.util.LogUtil;

/**
 * Base of the Rx facades (WalletApi, PayApi, OrderRepository): subscribe runs a request off the
 * main thread and hands its result to the callback on the main thread; a failure is logged.
 */
public class BasePresenter {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public <T> void subscribe(Observable<T> observable, Consumer<T> callback) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, error -> LogUtil.logError("BasePresenter", String.valueOf(error))));
    }
}
