/*
 * Loads the repository value for one fixed key and publishes it unchanged as the produced state
 * value.
 */
package app.chat2

import androidx.compose.runtime.ProduceStateScope
import app.pairing.PairingController

internal class StateLoader(
    private val controller: PairingController,
    private val key: String,
) {
    suspend fun loadInto(savedState: ProduceStateScope<Any?>) {
        savedState.value = controller.repository.load(key)
    }
}
