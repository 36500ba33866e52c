package app.cache;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks whether the next delivery is a fresh cacheValue call, so observers can tell new values
 * from redelivered ones.
 */
public class CacheLiveData<T extends Response2> extends MutableLiveData<T> {
    public boolean pending; //是否延迟
    public boolean fresh; //是否刷新
    public Map<String, Object> extras = new HashMap<String, Object>();
    private int cacheVersion;
    private int deliveredVersion;

    /**
     * 设置数据
     */
    public void cacheValue(T value) {
        // Must be set before b(value) so the observer sees pending and forwards this value exactly
        // once.
        pending = true;
        cacheVersion++;
        setValue(value);
    }


    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Each observer is wrapped, so delivery rules apply to every subscriber; fresh is cleared
        // after registration.
        super.observe(owner, new CacheObserver(observer));
        fresh = false;
    }

    public class CacheObserver<T> implements Observer<T> {
        public Observer<T> delegate;
        private int seenVersion;

        public CacheObserver(Observer<T> delegate) {
            this.delegate = delegate;
            // A value already delivered to an earlier observer is not replayed to a later one.
            this.seenVersion = deliveredVersion;
        }

        @Override
        public void onChanged(T t) {
            // A value from cacheValue goes to each delegate once, then this observer records it so
            // later redeliveries take the paths below.
            if (pending && seenVersion != cacheVersion) {
                if (delegate != null) {
                    delegate.onChanged(t);
                }
                seenVersion = cacheVersion;
                deliveredVersion = cacheVersion;
                return;
            }
            if (delegate != null) {
                if (fresh) {
                    delegate.onChanged(t);
                } else {
                    //发送到后续订阅者
                    if (null != extras && extras.size() > 0) {
                        for (Map.Entry<String, Object> entry : extras.entrySet()) {
                            delegate.onChanged((T) entry.getValue());
                        }
                    }
                }
            }
        }
    }
}
