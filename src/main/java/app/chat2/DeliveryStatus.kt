package app.chat2

/**
 * Where a message stands, as its row's deliveryState says: our own messages are SENDING until the
 * partner's delivery receipt, then DELIVERED and READ, or FAILED when the relay refused them; the
 * partner's messages are DELIVERED here until they are read.
 */
enum class DeliveryStatus { SENDING, DELIVERED, READ, FAILED }
