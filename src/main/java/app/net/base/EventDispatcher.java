/*
 * Forwards one message to every registered MessageListener while being a MessageListener itself. A
 * subclass such as HttpRequester can therefore call onMessage once and reach all listeners. The
 * three add methods behave the same.
 */
package app.net.base;

import android.content.Context;

import java.util.ArrayList;

/**
 * 事件分发器   注册监听器在这里面
 */
public class EventDispatcher implements MessageListener {

    /**
     * Listeners are called in the order they were added.
     */
    public ArrayList<MessageListener> listeners = new ArrayList<>();
    public Context context;

    public EventDispatcher(Context context) {
        this.context = context;

    }

    //注册监听事件
    public void addListener(MessageListener listener) {
        // Duplicates are skipped by equals, so a listener added twice is called once and a single
        // removeListener unregisters it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setListener(MessageListener listener) {
        addListener(listener);
    }

    public void setMessageListener(MessageListener listener) {
        addListener(listener);
    }

    //解注册监听事件
    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }


    @Override
    public void onMessage(int eventId, String err) {
        // Iterate over a snapshot so listeners may be added or removed from inside a callback.
        for (MessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessage(eventId, err);
        }
    }
}
