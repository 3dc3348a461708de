/*
 * Builds the vault database through VaultDatabaseFactory with a fixed 32-byte key and exercises it
 * on Dispatchers.IO. One test goes through every DAO with a write and a read-back, including
 * updates that report how many rows changed. The other lowers the stored schema version to 1 with
 * plain SQLite and expects the next open to migrate the file up to version 6. open() builds over
 * the app's named database file, so what one open writes is seen by the next.
 */
package com.ixvario.lovedoves.data

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.support.VaultDatabaseFactory
import com.ixvario.lovedoves.LoveDovesApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.storage.ConversationEventEntity
import messaging.storage.LocalProfileEntity
import messaging.storage.MediaEntity
import messaging.storage.OutboxEntity
import messaging.storage.PairStateEntity
import messaging.storage.PendingPairingEntity
import messaging.storage.ProcessedObjectEntity
import messaging.storage.SyncRecordEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<LoveDovesApplication>()
    /**
     * Each call opens the database file again with the same key, which the migration test relies
     * on.
     */
    private fun open() = VaultDatabaseFactory.buildVaultDatabase(app, ByteArray(32) { 7 })

    @Test
    fun keepsTheRowsOfEveryJob() = runBlocking(Dispatchers.IO) {
        val db = open()
        val events = db.conversationEventDao()
        events.insertEvent(ConversationEventEntity("e1", "TEXT", "Hallo", null, 10L, null))
        // Update methods return the number of affected rows: 1 for an existing id and 0 for an
        // unknown one.
        assertEquals(1, events.updateEditedBody("e1", "Hallo!", 20L))
        events.updatePinned("e1", true, 30L)
        events.updateDeliveryState("e1", "DELIVERED")
        val event = events.findEvent("e1")!!
        // The edited body, edit time, pin flag and delivery state all land on the same row.
        assertEquals(listOf("Hallo!", 20L, true, "DELIVERED"), listOf(event.body, event.editedAtEpochMillis, event.pinned, event.deliveryState))
        assertEquals(0, events.updateEditedBody("missing", "x", 1L))

        db.mediaDao().insertMedia(MediaEntity("m1", "media/m1", "image/jpeg", 4, 3, 99L, byteArrayOf(1), byteArrayOf(2), byteArrayOf(3), null, 0L))
        assertEquals("media/m1", db.mediaDao().findMedia("m1")!!.relativePath)
        db.mediaDao().deleteMany(listOf("m1"))
        assertNull(db.mediaDao().findMedia("m1"))

        // The first key part may be null, and lookups match it exactly: the same name under
        // another first part finds nothing.
        db.recordDao().put(SyncRecordEntity(null, "sync/cursor", byteArrayOf(5)))
        assertArrayEquals(byteArrayOf(5), db.recordDao().get(null, "sync/cursor"))
        assertNull(db.recordDao().get("other", "sync/cursor"))

        db.localProfileDao().save(LocalProfileEntity(1, "Ana", "address-1", 1L))
        assertEquals("Ana", db.localProfileDao().current()!!.displayName)

        db.pendingPairingDao().save(PendingPairingEntity(1, "INVITER", "REMOTE", byteArrayOf(1), null, "box", byteArrayOf(2), null, false, false, false, null))
        assertEquals("INVITER", db.pendingPairingDao().current()!!.role)
        // After clear, current has no pending pairing to return.
        db.pendingPairingDao().clear()
        assertNull(db.pendingPairingDao().current())

        db.pairStateDao().save(PairStateEntity(1, "Ben", "address-2", "https://relay.example", "box", byteArrayOf(1), "box2", byteArrayOf(2), "Wörter", 5L, byteArrayOf(3)))
        assertEquals("Ben", db.pairStateDao().current()!!.partnerName)

        assertFalse(db.processedObjectDao().processedExists("o1"))
        db.processedObjectDao().insertProcessed(ProcessedObjectEntity("o1", 1L))
        assertTrue(db.processedObjectDao().processedExists("o1"))

        // The outbox row is inserted, deleted by its event id and inserted again, and the event is
        // then deleted while that row still names it.
        val outbox = OutboxEntity("o2", "e1", byteArrayOf(9), 0, 0L)
        db.outboxDao().insert(outbox)
        db.outboxDao().deleteOutboxForEvents(listOf("e1"))
        db.outboxDao().insert(outbox)
        events.deleteEvents(listOf("e1"))
        assertNull(events.findEvent("e1"))
        db.close()
    }

    @Test
    fun opensAnEarlierVersionThroughTheRegisteredMigrations() = runBlocking(Dispatchers.IO) {
        // Touching writableDatabase creates the file at the current schema before it is closed.
        open().apply { openHelper.writableDatabase; close() }
        val path = app.getDatabasePath("love-doves-vault.db").path
        // Rewrites the stored user_version so the next open sees a version 1 file and must run the
        // registered migrations from 1 up to 6.
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 1 }
        val db = open()
        assertEquals(6, db.openHelper.writableDatabase.version)
        db.close()
    }
}
