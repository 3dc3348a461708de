/*
 * Wraps a suspend lambda so callers invoke it through run().
 */
package app.pairing

class DelegatingInvoker<T>(
    private val delegate: suspend () -> T,
) {
    suspend fun run(): T = delegate()
}
