package app.tasks;

import executors.BackgroundExecutor;
import dispatching.Dispatch;

import java.util.concurrent.Executor;

public final class TaskListener implements OnCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener {

    public final int kind;
    public final Executor executor;
    public final Object listener;
    public final Object lock;

    public TaskListener(BackgroundExecutor backgroundExecutor, OnCanceledListener onCanceledListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = backgroundExecutor;
        this.listener = onCanceledListener;
    }

    private void dispatchSuccess(ItemMode itemMode) {
        if (itemMode.isComplete()) {
            synchronized (this.lock) {
                if (((OnSuccessListener) this.listener) == null) {
                    return;
                }
            }
            this.executor.execute(new Dispatch(this, itemMode, '\u0000'));
        }
    }

    @Override // tasks.OnCompleteListener
    public final void dispatch(ItemMode itemMode) {
        Object obj;
        switch (this.kind) {
            case 0:
                if (itemMode.cancelled) {
                    synchronized (this.lock) {
                        obj = this.listener;
                    }
                    if (((OnCanceledListener) obj) != null) {
                        ((BackgroundExecutor) this.executor).getClass();
                        synchronized (this.lock) {
                            OnCanceledListener onCanceledListener = (OnCanceledListener) this.listener;
                            if (onCanceledListener != null) {
                                onCanceledListener.onCanceled();
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                synchronized (this.lock) {
                }
                this.executor.execute(new Dispatch(this, itemMode));
                return;
            case 2:
                if (itemMode.isComplete() || itemMode.cancelled) {
                    return;
                }
                Object obj2 = this.lock;
                synchronized (obj2) {
                    obj = this.listener;
                }
                if (((OnFailureListener) obj) != null) {
                    this.executor.execute(new Dispatch(this, itemMode, (byte) 0));
                    return;
                }
                return;
            case 3:
                dispatchSuccess(itemMode);
                return;
            default:
                this.executor.execute(new Dispatch(this, itemMode, 0));
                return;
        }
    }

    @Override // tasks.OnCanceledListener
    public void onCanceled() {
        ((ItemMode) this.listener).cancel();
    }

    @Override // tasks.OnFailureListener
    public void onFailure(Exception exc) {
        ((ItemMode) this.listener).setException(exc);
    }

    @Override // tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ((ItemMode) this.listener).setResult(obj);
    }

    public TaskListener(Executor executor, CompletionCallback onCompleteListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    public TaskListener(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }

    public TaskListener(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    public TaskListener(Executor executor, SuccessContinuation successContinuation, ItemMode itemMode) {
        this.kind = 4;
        this.executor = executor;
        this.lock = successContinuation;
        this.listener = itemMode;
    }
}
