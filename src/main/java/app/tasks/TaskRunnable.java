/*
 * Forwards a task's outcome into a second ItemMode, so cancellation, failure and success complete
 * that task the same way. Dispatch hands the work to the given executor.
 */
package app.tasks;

import dispatching.Dispatch;

import java.util.concurrent.Executor;

public final class TaskRunnable implements OnCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener {

    public final int kind;
    public final Executor executor;
    public final ThrowingFunction function;
    public final ItemMode task;

    public TaskRunnable(Executor executor, ThrowingFunction throwingFunction, ItemMode itemMode, int i) {
        this.kind = i;
        this.executor = executor;
        this.function = throwingFunction;
        this.task = itemMode;
    }

    @Override // tasks.OnCompleteListener
    public final void dispatch(ItemMode itemMode) {
        switch (this.kind) {
            // Kind 0 wraps the completed task in the two-argument Dispatch. Every other kind uses
            // the three-argument form with a byte marker, so the kind passed in picks which
            // runnable runs.
            case 0:
                this.executor.execute(new Dispatch(this, itemMode));
                break;
            default:
                this.executor.execute(new Dispatch(this, itemMode, (byte) 0));
                break;
        }
    }

    @Override // tasks.OnCanceledListener
    public void onCanceled() {
        this.task.cancel();
    }

    @Override // tasks.OnFailureListener
    public void onFailure(Exception exc) {
        this.task.setException(exc);
    }

    @Override // tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        this.task.setResult(obj);
    }
}
