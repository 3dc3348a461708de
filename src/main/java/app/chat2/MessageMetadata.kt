/*
 * Holds an optional delivery status and a description string, compared by value.
 */
package app.chat2

data class MessageMetadata(val visual: DeliveryStatus?, val description: String)
