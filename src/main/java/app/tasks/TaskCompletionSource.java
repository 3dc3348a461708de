/*
 * Wraps an ItemMode task whose outcome is set through this object. The constructor that takes a
 * ResultSource also registers a listener on that source's task, which runs on the UI executor.
 */
package app.tasks;

import common.Preconditions;
import callbacks.ResultSource;
import app.preview.DelegatingHolder;
import executors.MainThreadExecutor;

public final class TaskCompletionSource {
    public final ItemMode task;

    public TaskCompletionSource(ResultSource resultSource) {
        ItemMode itemMode = new ItemMode();
        this.task = itemMode;
        // Pairs the given source with a holder pointing back at this object; the pair is the
        // listener notified when resultSource.task completes.
        ResultSource resultSource2 = new ResultSource(resultSource, new DelegatingHolder(this));
        MainThreadExecutor mainThreadExecutor = TaskExecutors.uiExecutor;
        ((ItemMode) resultSource.task).addOnCompleteListener(mainThreadExecutor, resultSource2);
    }

    public TaskCompletionSource() {
        this.task = new ItemMode();
    }

    public final void setException(Exception exc) {
        this.task.setException(exc);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    public final boolean trySetException(Exception exc) {
        ItemMode itemMode = this.task;
        itemMode.getClass();
        Preconditions.checkNotNull(exc, "Exception must not be null");
        // The waiter flag is checked and set under the lock, so of two racing completions only the
        // first stores its exception, and the second gets false.
        synchronized (itemMode.lock) {
            if (itemMode.waiter) {
                return false;
            }
            itemMode.waiter = true;
            itemMode.exception = exc;
        }
        // Listeners are notified only after the lock is released.
        itemMode.dispatcher.notifyComplete(itemMode);
        return true;
    }

    public final void trySetResult(Object obj) {
        this.task.trySetResult(obj);
    }
}
