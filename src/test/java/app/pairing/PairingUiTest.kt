package app.pairing

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixvario.lovedoves.appStart
import com.ixvario.lovedoves.openVault
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class PairingUiTest {
    private val start = appStart()
    private val compose = start.first

    @get:Rule
    val rules = start.second

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it?.text?.let { t -> "[$t]" }) } +
            node.children.flatMap(::texts)

    private fun dump(tag: String) {
        compose.waitForIdle()
        java.io.File("/tmp/shot-${tag.replace(' ', '_')}.png").outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        println("== $tag: " + texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()))
    }

    private fun toInvitation() {
        compose.openVault("Einrichten")
        compose.waitUntil(10_000) { shows("Speichern") }
        compose.onNodeWithText("Dein Name").performTextInput("Anna")
        compose.onNodeWithText("Speichern").performClick()
        compose.waitUntil(10_000) { shows("Ich möchte einladen") }
    }

    @Test
    fun explore() {
        toInvitation()
        dump("role")
        compose.onNodeWithText("Ich möchte einladen").performClick()
        dump("token")
        compose.onNodeWithText("Weiter").assertIsNotEnabled()
        compose.onNodeWithText("Einmaliger Freischaltcode").performTextInput("  abc  ")
        compose.onNodeWithText("Weiter").assertIsEnabled().performClick()
        dump("method")
        compose.onNodeWithText("Zurück").performClick()
        dump("back to token")
        compose.onNodeWithText("Zurück").performClick()
        dump("back to role")
        compose.onNodeWithText("Ich wurde eingeladen").performClick()
        dump("join")
        val clipboard = compose.activity.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://relay.example/i#abc"))
        compose.onNodeWithText("Einladungslink einfügen").performClick()
        dump("pasted")
        compose.onNodeWithText("Einladung öffnen").assertIsEnabled()
    }
}
