package app.pairing

import android.app.Application
import app.lorsario.VaultSession
import com.ixvario.lovedoves.data.VaultDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.storage.LocalProfileEntity
import messaging.storage.PairStateEntity
import messaging.storage.PendingPairingEntity

/** The pairing's and the chat's data: the vault's database, and the relay behind it. */
class PairingRepository(
    val application: Application,
    val vault: VaultSession,
) {
    val database: VaultDatabase get() = vault.database

    // Room refuses queries on the main thread, so the reads run on the IO dispatcher.
    suspend fun loadProfile(): LocalProfileEntity? =
        withContext(Dispatchers.IO) { database.localProfileDao().current() }

    suspend fun loadPair(): PairStateEntity? =
        withContext(Dispatchers.IO) { database.pairStateDao().current() }

    suspend fun loadDevice(): PendingPairingEntity? =
        withContext(Dispatchers.IO) { database.pendingPairingDao().current() }

    suspend fun sync(): Unit = TODO("chat: sync")

    suspend fun pollConfirmation(device: PendingPairingEntity): Unit = TODO("pairing: finish")

    suspend fun listenForPartner(): Unit = TODO("pairing: finish")

    suspend fun handleScan(video: ScanResult, content: String?): Unit = TODO("pairing: join")

    suspend fun <T> withSerialized(block: suspend () -> T): T = TODO("pairing: join")

    suspend fun applyResponse(): PairingSnapshot = TODO("pairing: finish")

    suspend fun load(mediaId: String): ByteArray = TODO("photos: view")

    suspend fun loadResolved(mediaId: String): ByteArray = TODO("photos: view")

    // AcceptInvitation.kt declares the real one as an extension, which this member hides: delete
    // this member when that file comes into the build.
    suspend fun acceptInvitation(payload: String): PairingSnapshot = TODO("pairing: join")
}
