/*
 * Holds two shared executors, one on the main thread and one in the background.
 */
package app.tasks;

import executors.BackgroundExecutor;
import executors.MainThreadExecutor;

public abstract class TaskExecutors {
    public static final MainThreadExecutor uiExecutor = new MainThreadExecutor(1);
    public static final BackgroundExecutor ioExecutor = new BackgroundExecutor(3);
}
