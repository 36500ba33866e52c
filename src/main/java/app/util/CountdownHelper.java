/*
 * Runs a countdown on the Handler of the thread that built the helper. start posts a tick after
 * interval milliseconds. Each tick decrements remainingSeconds, splits it into days, hours,
 * minutes and seconds, and reports them through the callback. The tick reposts itself until the
 * count reaches zero, then calls onFinish. The Handler is made in the constructor, so the helper
 * must be created on a thread with a Looper.
 */
package app.util;

import android.os.Handler;

public class CountdownHelper {
    public long remainingSeconds = 0;
    public long interval = 1000;

    public Handler handler;
    public Runnable tickRunnable;
    public CountdownCallback callback;

    public CountdownHelper() {
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    remainingSeconds--;
                    int seconds = Long.valueOf(remainingSeconds).intValue();
                    int minutes = 0;
                    int hours = 0;
                    int days = 0;
                    //计算并显示时间
                    if (seconds >= 60) {
                        minutes = seconds / 60;
                        seconds = seconds % 60;
                    }
                    if (minutes >= 60) {
                        hours = minutes / 60;
                        minutes = minutes % 60;
                    }
                    if (hours >= 24) {
                        days = hours / 24;
                        hours = hours % 24;
                    }
                    if(callback != null){
                        callback.onTick(days, hours, minutes, seconds);
                    }

                    // The first report already shows one less than the start value; start(1, …)
                    // ticks once with all zeros and then finishes.
                    if (remainingSeconds > 0) {
                        handler.postDelayed(tickRunnable, interval);
                    } else {
                        handler.removeCallbacks(tickRunnable);
                        callback.onFinish();
                    }
                }catch (Exception E){

                }

            }
        };
    }

    /**
     * interval is in milliseconds and also spaces every later tick; nothing is reported before the
     * first interval has passed.
     */
    public void start(long seconds, CountdownCallback callback, long interval) {
        this.remainingSeconds = seconds;
        this.callback = callback;
        this.interval = interval;
        handler.postDelayed(tickRunnable, this.interval);
    }

    public void cancel() {
        if(handler != null){
            handler.removeCallbacksAndMessages(tickRunnable);
        }

        if (tickRunnable != null) {
            tickRunnable = null;
        }

        if(callback != null){
            callback = null;
        }
    }
    public interface CountdownCallback{
        void onTick(int day,int hour,int minute,int second);
        void onFinish();
    }



}
