/*
 * Serves as a hand-run launcher inside a single Robolectric test. It creates a random unpadded
 * 32-byte token, starts a RelayStandIn with it, points the app at it and prints both so the relay
 * can be used by hand. It then lets the app settle, optionally unlocks the vault, saves the root
 * composable as a PNG and prints every text in the semantics tree before closing the relay.
 */
package com.ixvario.lovedoves

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import java.io.File
import java.security.SecureRandom
import java.util.Base64
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import relay.RelayStandIn

/**
 * The README's start command (not part of the test run): starts the relay stand-in and the app as
 * Android does, lets the main looper run, saves the screen to target/screen.png and prints the
 * texts it shows. With -Dlovedoves.unlock the finger on the sensor stand-in opens the vault first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val start = appStart()
    private val compose = start.first

    @get:Rule
    val rules = start.second

    @Test
    fun start() {
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
        val relay = RelayStandIn.start(token)
        System.setProperty("lovedoves.relay", relay.url())
        println("Relay stand-in at ${relay.url()}, start token $token")
        // Lets the launch work queued on the main looper run before the screen is read.
        ShadowLooper.idleMainLooper()
        if (System.getProperty("lovedoves.unlock") != null) compose.openVault("Einrichten")
        compose.waitForIdle()
        val png = File("target/screen.png")
        png.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${png.absolutePath}")
        // Walks the unmerged tree so that texts merged into parent nodes are still printed one by
        // one.
        texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach(::println)
        relay.close()
    }

    /**
     * Depth-first: a node's own texts come before its children's, and children follow in their
     * order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
