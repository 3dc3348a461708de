/*
 * A UI event that carries a pair state and compares by it alone, like a data class with one
 * property.
 */
package app.chat2

import messaging.storage.PairStateEntity

class SettingsOverlay(
    val pair: PairStateEntity
) : UiEvent {
    /**
     * Equality and hashCode depend only on pair, so they stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsOverlay) return false

        if (pair != other.pair) return false

        return true
    }

    override fun hashCode(): Int {
        return pair.hashCode()
    }

    /**
     * The text shows the pair through the pair's own toString.
     */
    override fun toString(): String {
        return "SettingsOverlay(pair=$pair)"
    }
}
