/*
 * Process-wide event bus. post pushes any object into a PublishSubject, and subscribers through
 * asObservable receive only objects posted after they subscribe.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxEventBus {

    public static volatile RxEventBus instance;
    public PublishSubject<Object> subject = PublishSubject.create();


    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static RxEventBus getInstance() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }


    public static RxEventBus getDefault() {
        return getInstance();
    }

    public void post(Object o) {
        subject.onNext(o);
    }


    public Observable<Object> asObservable() {
        return subject;
    }
}
