package com.galnovex.ebroker.util.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

/**
 * Runs doTask on a shared background pool. onStart runs on the calling thread before the work is
 * queued; onSuccess, onException and onCancel are posted to a Handler on the main Looper, so they
 * always run on the main thread. Exactly one of the three is called for each execution.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> {
    private static final String TAG = "SafeAsyncTask";

    /**
     * Shared by every task. Threads are created on demand and are daemons, so an idle pool never
     * keeps the process alive.
     */
    private static final ExecutorService DEFAULT_THREAD_POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SafeAsyncTask #" + (++count));
            thread.setDaemon(true);
            return thread;
        }
    });

    private FutureTask<Result> future;
    private volatile boolean running;
    private volatile boolean cancelled;

    /**
     * Runs on a pool thread. Whatever it throws reaches onException on the main thread.
     */
    protected abstract Result doTask(Params... params) throws Exception;

    /**
     * Called on the thread that calls executeOnDefaultThreadPool, before doTask is queued.
     */
    protected void onStart() {
    }

    protected void onSuccess(Result result) {
    }

    protected void onException(Exception e) {
        Log.w(TAG, "task failed", e);
    }

    /**
     * Called instead of onSuccess or onException when cancel ran before the result was delivered.
     */
    protected void onCancel() {
    }

    /**
     * The Handler is bound to the main Looper here, so results are delivered by whichever main
     * Looper is current when the task starts.
     */
    public void executeOnDefaultThreadPool(final Params... params) {
        final Handler handler = new Handler(Looper.getMainLooper());
        running = true;
        cancelled = false;
        onStart();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() throws Exception {
                return doTask(params);
            }
        }) {
            @Override
            protected void done() {
                // Runs on the pool thread, or on the cancelling thread when cancelled early.
                final FutureTask<Result> task = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(task);
                    }
                });
            }
        };
        DEFAULT_THREAD_POOL.execute(future);
    }

    /**
     * Runs on the main thread.
     */
    private void finish(FutureTask<Result> task) {
        running = false;
        if (cancelled || task.isCancelled()) {
            onCancel();
            return;
        }
        Result result;
        try {
            result = task.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                onException((Exception) cause);
                return;
            }
            // An Error is a bug, not a task failure, so it is thrown on the main thread.
            throw (Error) cause;
        } catch (InterruptedException e) {
            onException(e);
            return;
        }
        onSuccess(result);
    }

    /**
     * After this, the pending result is dropped and onCancel is called instead. With
     * mayInterruptIfRunning, the pool thread running doTask is interrupted.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    /**
     * True from executeOnDefaultThreadPool until the result, failure or cancel has been delivered.
     */
    public boolean isRunning() {
        return running;
    }
}
