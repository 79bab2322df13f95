/*
 * Bundles three executors supplied by the caller so work can go to disk, network or UI threads
 * from one place. Only the main-thread executor is defined here.
 */
package com.calrevik.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * The executors for disk work, network work and the main thread.
 */
public class AppExecutors {

    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper when the executor is created, so it can be built on any thread.
         */
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Queues the task instead of running it inline, so even a call from the main thread
            // runs it later.
            mainThreadHandler.post(command);
        }
    }
}
