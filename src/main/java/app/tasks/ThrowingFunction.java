/*
 * Turns a finished task into a result, possibly throwing checked exceptions.
 */
package app.tasks;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public interface ThrowingFunction {
    Object apply(ItemMode previousTask) throws IOException, ExecutionException;
}
