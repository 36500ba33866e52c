/*
 * Keeps two shared pools, a light one with one core thread and a heavy one with three. Each
 * ThreadPool builds its ThreadPoolExecutor on the first execute call. Callers get a pool from the
 * static getters and submit Runnables to it. A pool whose executor has been shut down gets a new
 * one on its next execute.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    /**
     * Light pool: 1 thread; further tasks wait in the queue.
     */
    public static ThreadPool lightPool = new ThreadPool(1, 3, 5000L);
    public static ThreadPool heavyPool = new ThreadPool(3, 3, 5000L);

    public static ThreadPool getHeavyPool() {
        return heavyPool;
    }

    public static ThreadPool getLightPool() {
        return lightPool;
    }

    public static class ThreadPool {

        public final int corePoolSize;
        public final int maxPoolSize;
        public final long keepAliveTime;
        public ThreadPoolExecutor executor;

        public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {

            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public final void ensureExecutor() {
            if (executor == null || executor.isShutdown()) {
                ThreadFactory factory = Executors.defaultThreadFactory();
                // The queue has no capacity limit, so extra tasks wait in it and the executor
                // never starts threads beyond corePoolSize. DiscardPolicy silently drops any task
                // the executor rejects.
                executor = new ThreadPoolExecutor(corePoolSize,
                        maxPoolSize,
                        keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        factory,
                        new ThreadPoolExecutor.DiscardPolicy());
            }
        }

        public void execute(Runnable command) {
            ensureExecutor();
            executor.execute(command);
        }
    }
}
