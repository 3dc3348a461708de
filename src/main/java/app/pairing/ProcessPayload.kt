package app.pairing

import kotlinx.coroutines.flow.MutableStateFlow

class PairingController(
    private val repository: PairingRepository,
) {
    val state = MutableStateFlow<ChatState>(Loading)

    /**
     * Response links go to ResponseHandler. Any other payload is treated as an invitation, and
     * acceptInvitation rejects unknown prefixes.
     */
    suspend fun processPayload(payload: String) {
        val snapshot_ =
            if (payload.startsWith("lovedoves://response/v1/"))
                    repository.withSerialized {
                        ResponseHandler(
                            repository,
                            payload
                        ).invoke()
                    }
            else
                repository.withSerialized {
                    repository.acceptInvitation(payload)
                }

        // State changes only on success. An exception leaves the previous state in place.
        state.value=Pairing(
            snapshot_
        )
    }
}
