/*
 * Maps an index into plan. Operation 0 returns the emoji of the EmojiSearchEntry at that position.
 * Any other operation reads the element and returns null. In both cases an index outside plan
 * throws IndexOutOfBoundsException.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

class IndexedValueMapper(
    val operation: Int,
    val plan: List<Any>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    init {
        if (operation != 1) {
            val property = EmojiProperty.INSTANCE
        }
    }

    override fun invoke(index: Any?): Any? = when (operation) {
        0 -> {
            val position = (index as Number).toInt()
            val result = plan[position]
            EmojiProperty.INSTANCE.get(result)
        }
        else -> {
            val position = (index as Number).toInt()
            plan[position]
            null
        }
    }
}
