package com.ixdadex.utils.m2printer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the IxdaDex device SDK's worker pool: tasks run one at a time, in order. */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void executeTask(Runnable task) {
        executor.execute(task);
    }
}
