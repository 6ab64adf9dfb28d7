/*
 * Loader that runs the subclass's loadData() and never lets an exception escape. On failure it
 * returns the initial data given to the constructor, and the exception is kept for getException().
 */
package com.talvetor.guahao.common.base;

import android.content.Context;

/**
 * 异步数据加载器：加载失败时保存异常并返回初始数据
 */
public abstract class AsyncDataLoader<D> extends CachedDataLoader<D> {

    private final D items;

    private Exception exception;

    public AsyncDataLoader(Context context, D items) {
        super(context);
        this.items = items;
    }

    @Override
    public D loadInBackground() {
        // Cleared on every run, so a success after a failure does not report the old exception.
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            exception = e;
            // The constructor's items are returned in place of a result, so callers must check
            // getException() to tell a failure from real data.
            return items;
        }
    }

    /**
     * @return 加载过程中出现的异常
     */
    public Exception getException() {
        return exception;
    }

    public abstract D loadData() throws Exception;
}
