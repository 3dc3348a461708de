/*
 * Shared single instance of a RuntimeException subclass, created once at class load.
 */
package app.pairing;

public final class SuspendedSignal extends RuntimeException {
    public static final SuspendedSignal INSTANCE = new SuspendedSignal();
}
