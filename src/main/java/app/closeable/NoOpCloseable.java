/*
 * A Closeable whose close does nothing, offered through a shared static instance.
 */
package app.closeable;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable, AutoCloseable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
