package app.chat2

import messaging.storage.ConversationEventEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ByKeyComparatorTest {
    private fun pinned(id: String, at: Long) =
        ConversationEventEntity(id, true, "TEXT", id, null, 1L, "SENT", null, 0L, true, at)

    @Test
    fun newestPinComesFirst() {
        val sorted = listOf(pinned("a", 10L), pinned("b", 30L), pinned("c", 20L)).sortedWith(ByKeyComparator())
        assertEquals(listOf("b", "c", "a"), sorted.map { it.id })
    }
}
