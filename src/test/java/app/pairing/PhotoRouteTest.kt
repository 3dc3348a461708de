package app.pairing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoRouteTest : TwoPhones() {
    private fun jpeg(width: Int, height: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    @Test
    fun aPickedPhotoIsSent() {
        val anna = Phone("Anna")
        val ben = Phone("Ben", "ben-transport")
        val controller = paired(anna, ben)
        val uri = Uri.parse("content://gallery.test/photo/1")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(jpeg(64, 48)))
        controller.sendImageMessage(uri)
        await { (controller.stateView.value as Conversation).messages.any { it.kind == "PHOTO" } }
        ben.io { sync() }
        val photo = ben.io { database.conversationEventDao().allEvents().single() }
        val bytes = ben.io { load(photo.mediaId!!) }
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(64, decoded.width)
        assertEquals(48, decoded.height)
    }

    @Test
    fun aPickedFileThatIsNoImageIsNotSent() {
        val anna = Phone("Anna")
        val controller = paired(anna, Phone("Ben", "ben-transport"))
        val uri = Uri.parse("content://gallery.test/photo/2")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream("kein Bild".toByteArray()))
        controller.sendImageMessage(uri)
        await { controller.statusView.value != null }
        assertEquals("Das Foto konnte nicht gelesen werden.", controller.statusView.value)
        assertEquals(emptyList<String?>(), texts(anna))
    }
}
