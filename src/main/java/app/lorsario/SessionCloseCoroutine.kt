package app.lorsario

import app.vault.VaultManager
import kotlinx.coroutines.sync.withLock

/**
 * Closes inside holder.mutex.withLock, so the close cannot run in the middle of other work
 * under that lock.
 */
suspend fun closeSession(holder: VaultManager, session: VaultSession) =
    holder.mutex.withLock {
        session.close()
    }
