/*
 * Support-library loader that keeps its last delivered result and hands it back at once whenever
 * loading starts again. It runs a new background load only when nothing is cached or the content
 * changed, and reset cancels work and drops the cache.
 */
package com.talvetor.guahao.common.base;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 缓存数据加载器
 */
public abstract class CachedDataLoader<D> extends AsyncTaskLoader<D> {
    private D lastResult;

    public CachedDataLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // A result that arrives after reset is discarded and not cached.
        if (isReset()) {
            return;
        }

        lastResult = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (lastResult != null)
            deliverResult(lastResult);

        if (takeContentChanged() || lastResult == null) {
            forceLoad();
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

        lastResult = null;
    }
}
