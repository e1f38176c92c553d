package com.galnovex.ebroker.util.task;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

/**
 * A loader whose loadData may throw. A failed load is logged and delivers the fallback data given
 * to the constructor, so the callbacks always receive a result.
 */
public abstract class ThrowableLoader<D> extends AsyncTaskLoader<D> {
    private static final String TAG = "ThrowableLoader";

    private final D data;

    private D result;
    private boolean loaded;

    /**
     * data is what a failed load delivers; it may be null.
     */
    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    /**
     * Runs on a background thread.
     */
    public abstract D loadData() throws Exception;

    @Override
    public D loadInBackground() {
        try {
            return loadData();
        } catch (Exception e) {
            Log.w(TAG, "load failed", e);
            return data;
        }
    }

    /**
     * A finished load is handed out again on every start. Only a loader that has not finished yet
     * starts loading.
     */
    @Override
    protected void onStartLoading() {
        if (loaded) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(D result) {
        if (isReset()) {
            return;
        }
        this.result = result;
        loaded = true;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
        loaded = false;
    }
}
