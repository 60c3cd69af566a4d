package com.valnonor.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking work, such as a payment, off the main thread.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    /**
     * A cached pool starts a new thread whenever none is idle, so blocking tasks do not queue
     * behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so that two first callers cannot create two instances, each with its own pool.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
