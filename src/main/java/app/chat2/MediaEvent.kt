/*
 * Holds a UI event carrying one event id, shown as `Media(eventId=…)`.
 */
package app.chat2

data class MediaEvent(val eventId: String) : UiEvent {
    override fun toString(): String = "Media(eventId=$eventId)"
}
