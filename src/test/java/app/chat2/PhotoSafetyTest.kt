package app.chat2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.keys.VaultResource
import app.lorsario.VaultSession
import app.pairing.PairingController
import com.ixvario.lovedoves.data.VaultDatabase
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.VaultFileStore

@RunWith(RobolectricTestRunner::class)
class PhotoSafetyTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun jpeg(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    @Test
    fun verdicts() {
        val database = Room.inMemoryDatabaseBuilder(app, VaultDatabase::class.java).build()
        val session = VaultSession(database, VaultFileStore(app), object : VaultResource { override fun close() {} })
        val controller = PairingController(app, session)
        val loader = BitmapLoader(app, controller)
        val repository = controller.repository
        fun store(bytes: ByteArray) = runBlocking(Dispatchers.IO) {
            val media = session.keyHolder.encrypt(bytes)
            database.mediaDao().insertMedia(repository.mediaEntity(media, 64, 48, null, 0))
            media.mediaId
        }
        val marked = store(jpeg(Color.MAGENTA))
        val plain = store(jpeg(Color.rgb(200, 180, 150)))
        assertEquals(SafetyLevel.EXPLICIT, runBlocking { loader.resolveStatus(marked) })
        assertEquals(SafetyLevel.SAFE, runBlocking { loader.resolveStatus(plain) })
    }
}
