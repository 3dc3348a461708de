package app.lorsario

import app.vault.VaultManager

/**
 * Closes inside holder.dispatcher.withLock, so the close cannot run in the middle of other work
 * under that lock.
 */
suspend fun closeSession(holder: VaultManager, session: VaultSession) =
    holder.dispatcher.withLock {
        session.close()
    }
