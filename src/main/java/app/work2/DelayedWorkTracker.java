/*
 * Keeps a work delegate, a scheduler holder, a work queue and a pending map that starts empty. The
 * log tag is computed once, when the class loads.
 */
package app.work2;

import app.preview.DelegatingHolder;
import runtime.Logger;
import runtime.WorkQueue;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG;
    public final WorkDelegate delegate;
    public final DelegatingHolder scheduler;
    public final WorkQueue workQueue;
    static {
        // Derived through Logger.tagFor, so the tag follows that helper's formatting.
        TAG = Logger.tagFor("DelayedWorkTracker");
    }
    public final HashMap pending;

    public DelayedWorkTracker(WorkDelegate delegate, DelegatingHolder scheduler, WorkQueue workQueue) {
        this.delegate = delegate;
        this.scheduler = scheduler;
        this.workQueue = workQueue;
        this.pending = new HashMap();
    }
}
