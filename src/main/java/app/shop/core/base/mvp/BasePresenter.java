/*
 * Holds one helper that presenters use to run an Observable, with the work on the io scheduler,
 * delivery on the main thread, and one Consumer for both outcomes.
 */
package app.shop.core.base.mvp;

import com.quanovio.app.base.model.http.bean.Result;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and hands the answer to the callback on the main thread. A
 * failed request reaches the callback as a Result with status 0 and the error's message.
 */
public class BasePresenter {

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Observable<T> observable, final Consumer<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, error -> {
                    // T must be a Result type, since a failure is always passed in as a Result;
                    // status 0 lets the callback tell it apart from a successful answer.
                    Result failed = new Result();
                    failed.status = 0;
                    failed.info = error.getMessage();
                    callback.accept((T) failed);
                });
    }
}
