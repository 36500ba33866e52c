/*
 * Routes each set or post by the calling thread and stores every posted result in pendingValues
 * under its key field. Wrapped observers check the shared fromSetValue and fromPost flags and
 * either pass a change through or replay all stored results; onSuccess and onError both go through
 * postValue.
 */
package app.mall.api;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.mall.core.module.net.ApiResult;

public class SingleLiveData<T extends ApiResult> extends MutableLiveData<T> implements ResultListener<T> {

    public Map<String, Object> pendingValues = Collections.synchronizedMap(new HashMap<>());
    public boolean fromSetValue;
    public boolean fromPost;

    /**
     * 是否是主线程
     */
    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public void setValue(T value) {
        fromSetValue = true;
        // On the main thread the value is set at once; on any other thread it is posted, so
        // calling setValue off the main thread does not throw.
        if (isMainThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }

    @Override
    public void postValue(T value) {
        fromPost = true;

        if (isMainThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
        // The result is stored after dispatch, and value must be non-null because its key is read;
        // a later result with the same key replaces the stored one.
        pendingValues.put(value.key, value);
    }

    @Override
    public void onSuccess(T result) {
        postValue(result);
    }

    @Override
    public void onError(T result) {
        postValue(result);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new ObserverWrapper(observer));
        // Cleared after registering, so until the next postValue sets it again, a change that did
        // not come from setValue replays pendingValues instead of the single value.
        fromPost = false;
    }

    public class ObserverWrapper<T> implements Observer<T> {

        public Observer<T> observer;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            //不是来自post
            if (fromSetValue) {
                if (observer != null) {
                    observer.onChanged(value);
                }
                fromSetValue = false;
            } else {
                if (observer != null) {
                    if (fromPost) {
                        observer.onChanged(value);
                    } else {
                        //来自post
                        if (pendingValues != null && pendingValues.size() > 0) {
                            // The iterator of a synchronized map must be used while holding the
                            // map's own lock, or a concurrent put can throw
                            // ConcurrentModificationException.
                            synchronized (pendingValues) {
                                Iterator<Map.Entry<String, Object>> it = pendingValues.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry<String, Object> entry = it.next();
                                    // The replay follows HashMap order, not the order in which
                                    // results were posted.
                                    observer.onChanged((T) entry.getValue());
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
