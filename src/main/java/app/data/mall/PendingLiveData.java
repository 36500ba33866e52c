package app.data.mall;

import a.m.j_2;
import a.m.o_2;
import a.m.p;

import android.os.Looper;

import app.mall.core.module.net.ApiResult;

import java.util.HashMap;
import java.util.Map;

/**
 * LiveData that replays the latest success per key to observers that register later, while errors
 * are delivered only once.
 */
public class PendingLiveData<T extends ApiResult> extends o_2<T> {

    public boolean pending;
    public boolean dispatched;
    public Map<String, Object> pendingValues = new HashMap<>();

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public void dispatchValue(T response) {
        dispatched = true;
        if (isMainThread()) {
            b(response);
        } else {
            a(response);
        }
    }

    public void postValue(T value) {

        // The key is stored after the value is sent, so a synchronous delivery happens before the
        // map is updated.
        pending = true;
        if (isMainThread()) {
            b(value);
        } else {
            a(value);
        }
        pendingValues.put(value.key, value);
    }

    @Override
    public void a(j_2 owner, p<? super T> observer) {
        super.a(owner, new ObserverWrapper<T>((p<T>) observer));
        // Once registered, later deliveries with nothing pending replay every stored result, one
        // per key, in HashMap order and not in arrival order.
        pending = false;
    }

    public class ObserverWrapper<T> implements p<T> {

        public p<T> observer;

        public ObserverWrapper(p<T> observer) {
            this.observer = observer;
        }

        @Override
        public void a(T response) {
            // A dispatched error is delivered once, then the flag is cleared; the flag is shared
            // by all wrappers, so only the first observer notified sees it as dispatched.
            if (dispatched) {
                if (observer != null) {
                    observer.a(response);
                }
                dispatched = false;
            } else if (observer != null) {
                if (pending) {
                    observer.a(response);
                } else {
                    if (pendingValues != null && pendingValues.size() > 0) {
                        for (Map.Entry<String, Object> t : pendingValues.entrySet()) {
                            observer.a((T) t.getValue());
                        }
                    }
                }
            }
        }
    }
}
