/*
 * Validates a display name and saves it as the local profile, creating that profile with a random
 * UUID address name on the first save.
 */
package app.pairing

import java.util.UUID
import messaging.storage.LocalProfileEntity

internal class SaveProfileContinuation(
    private val repository: PairingRepository,
    private val name: String,
) {
    suspend fun run() {
        // Collapses whitespace runs, so "  a \t b " becomes "a b".
        val cleaned = name.trim().replace(Regex("\\s+"), " ")
        // Length is checked after cleaning, so blank input fails.
        require(cleaned.length in 1..40) { "Bitte gib einen Namen mit höchstens 40 Zeichen ein." }
        // When there is no current profile, the new one always gets id 1, a fresh random UUID as
        // addressName and the current time.
        val existing = repository.database.localProfileDao().current()
        // An existing profile keeps its id and addressName; only displayName changes.
        repository.database.localProfileDao().save(
            existing?.copy(displayName = cleaned) ?: LocalProfileEntity(
                id = 1,
                displayName = cleaned,
                addressName = UUID.randomUUID().toString(),
                createdAtEpochMillis = System.currentTimeMillis(),
            ),
        )
    }
}
