/*
 * LiveData that keeps the last successful ApiResult for each key and replays them to observers,
 * while error results pass through once. postValue marks a value pending and stores it, and
 * dispatchValue marks it dispatched without storing it. ObserverWrapper reads those two flags,
 * which all observers share, to decide what each change delivers.
 */
package app.data.mall;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.os.Looper;

import app.mall.core.module.net.ApiResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PendingLiveData<T extends ApiResult> extends MutableLiveData<T> {

    public boolean pending;
    public boolean dispatched;
    public Map<String, Object> pendingValues = Collections.synchronizedMap(new HashMap<>());

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public void dispatchValue(T response) {
        dispatched = true;
        if (isMainThread()) {
            setValue(response);
        } else {
            super.postValue(response);
        }
    }

    @Override
    public void postValue(T value) {

        pending = true;
        if (isMainThread()) {
            setValue(value);
        } else {
            super.postValue(value);
        }
        // The value must be non-null because its key is read; a later success with the same key
        // replaces the stored one.
        pendingValues.put(value.key, value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new ObserverWrapper<T>((Observer<T>) observer));
        pending = false;
    }

    public class ObserverWrapper<T> implements Observer<T> {

        public Observer<T> observer;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T response) {
            if (dispatched) {
                if (observer != null) {
                    observer.onChanged(response);
                }
                // The first observer to receive a dispatched value clears the shared flag, so
                // other observers get that same change through the pending or replay paths.
                dispatched = false;
            } else if (observer != null) {
                if (pending) {
                    observer.onChanged(response);
                } else {
                    // Example: after successes under "banner" and "userinfo", observe() clears
                    // pending. When the new observer becomes active and gets the latest value, it
                    // receives both stored results instead, in map order. Iterating a
                    // synchronizedMap needs its lock held, hence the block.
                    if (pendingValues != null && pendingValues.size() > 0) {
                        synchronized (pendingValues) {
                            for (Map.Entry<String, Object> t : pendingValues.entrySet()) {
                                observer.onChanged((T) t.getValue());
                            }
                        }
                    }
                }
            }
        }
    }
}
