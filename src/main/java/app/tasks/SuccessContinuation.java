/*
 * Maps a completed result to a follow-on ItemMode task.
 */
package app.tasks;

public interface SuccessContinuation {
    ItemMode then(Object result);
}
