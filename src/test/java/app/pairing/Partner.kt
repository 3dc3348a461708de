/*
 * Stands in for the partner's phone in UI tests by running PairingRepository over an in-memory
 * Room database, a VaultFileStore, a no-op vault resource and a transport store name of its own.
 * Each call blocks the test thread on Dispatchers.IO, so the test only continues after the
 * repository work has finished.
 */
package app.pairing

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.keys.VaultResource
import app.lorsario.VaultSession
import com.ixvario.lovedoves.data.VaultDatabase
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.storage.LocalProfileEntity
import storage.VaultFileStore

/** The partner's phone in a UI test: the app's pairing code over a vault database and transport store of its own. */
class Partner(name: String = "Ben") {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database: VaultDatabase = Room.inMemoryDatabaseBuilder(app, VaultDatabase::class.java).build()
    private val repository = PairingRepository(app, VaultSession(database, VaultFileStore(app), object : VaultResource { override fun close() {} }), "partner-transport")

    init {
        // A profile row must exist before pairing, because the name saved here is the partner name
        // that the other phone ends up showing.
        io { database.localProfileDao().save(LocalProfileEntity(1, name, UUID.randomUUID().toString(), 1L)) }
    }

    fun <T> io(block: suspend PairingRepository.() -> T): T = runBlocking(Dispatchers.IO) { repository.block() }

    /** A new invitation; returns its QR payload or link. */
    fun invite(token: String, mode: InviteMode): String = io { createInvitation(token, mode) }.inviteLink!!

    /**
     * Accepting runs inside the repository's withSerialized, the same wrapping that TwoPhones uses
     * for its joining phone.
     */
    fun join(invitation: String): PairingSnapshot = io { withSerialized { acceptInvitation(invitation) } }

    /** The inviter takes the joiner's response from the relay. */
    fun takeResponse(): PairingSnapshot = io { applyResponse() }

    fun confirm() = io { PairConfirmer(this).confirm() }
}
