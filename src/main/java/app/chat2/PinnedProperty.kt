/*
 * A property reference to ConversationEventEntity.pinned. Its get casts the receiver to that
 * entity and reads the flag.
 */
package app.chat2

import kotlin.jvm.internal.PropertyReference1Impl
import messaging.storage.ConversationEventEntity

object PinnedProperty :
  PropertyReference1Impl(ConversationEventEntity::class.java, "pinned", "getPinned()Z", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ConversationEventEntity).pinned
  }

}
