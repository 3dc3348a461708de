/*
 * Provides two shared mappers chosen by kind. Kind 0 restores a ContentCollector from a saved
 * list, and kind 1 accepts a Placeable and returns Unit.
 */
package app.dispatch2

import app.layout.Placeable
import kotlin.jvm.internal.Lambda

class MapperLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val list = p1 as List<*>
            val saver = ContentCollector.SAVER
            // Takes an Int from index 0 and a Float from index 1, and reads index 2 through a kind
            // 0 ActionLambda when asked, so the list needs three elements.
            ContentCollector(
                list[0] as Int,
                list[1] as Float,
                ActionLambda(list, 0)
            )
        }
        else -> {
            p1 as Placeable
            Unit
        }
    }

    companion object {
        @JvmField
        val SECOND = MapperLambda(1, 0)

        @JvmField
        val THIRD = MapperLambda(1, 1)
    }
}
