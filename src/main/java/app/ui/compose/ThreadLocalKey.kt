/*
 * Wraps a ThreadLocal as an r5.g_2, and data-class equality compares the wrapped instances.
 */
package app.ui.compose

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : r5.g_2
