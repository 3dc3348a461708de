/*
 * Returns source.currentValue() on every call; kind does not change the result.
 */
package app.dispatch2

class ValueThunk(val source: ContentCollector, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source.currentValue()
}
