package app.cache;

import a.m.j_2;
import a.m.o_2;
import a.m.p;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks whether the next delivery is a fresh cacheValue call, so observers can tell new values
 * from redelivered ones.
 */
public class CacheLiveData<T extends Response2> extends o_2<T> {
    public boolean pending; //是否延迟
    public boolean fresh; //是否刷新
    public Map<String, Object> extras = new HashMap<String, Object>();

    /**
     * 设置数据
     */
    public void cacheValue(T value) {
        // Must be set before b(value) so the observer sees pending and forwards this value exactly
        // once.
        pending = true;
        b(value);
    }


    @Override
    public void a(j_2 owner, p<? super T> observer) {
        // Each observer is wrapped, so delivery rules apply to every subscriber; fresh is cleared
        // after registration.
        super.a(owner, new CacheObserver(observer));
        fresh = false;
    }

    public class CacheObserver<T> implements p<T> {
        public p<T> delegate;

        public CacheObserver(p<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void a(T t) {
            // A value from cacheValue goes to the delegate once, then pending is cleared so later
            // redeliveries take the paths below.
            if (pending) {
                if (delegate != null) {
                    delegate.a(t);
                }
                pending = false;
                return;
            }
            if (delegate != null) {
                if (fresh) {
                    delegate.a(t);
                } else {
                    //发送到后续订阅者
                    if (null != extras && extras.size() > 0) {
                        for (Map.Entry<String, Object> entry : extras.entrySet()) {
                            delegate.a((T) entry.getValue());
                        }
                    }
                }
            }
        }
    }
}
