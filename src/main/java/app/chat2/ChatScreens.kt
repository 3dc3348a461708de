/*
 * Gathers the chat's Compose screens and helpers that other classes reach by the JVM name
 * ChatScreens. The pairing screen reads a PairingSnapshot and decides from its role, invite mode,
 * links and safety words which step to show, routing every button to one of the caller's
 * callbacks. qrBitmap draws the inviter's link, and createMemfd turns bytes into an in-memory file
 * for playback. The other functions take an explicit Composer and change flags and run their
 * content through invokeComposable, and the file-level suppression lets them use those internal
 * Compose runtime helpers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("ChatScreens")

package app.chat2

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.pairing.InviteMode
import app.pairing.PairingSnapshot
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Switch
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.runtime.internal.rememberComposableLambda
import app.chat.LambdaDispatch

// Emoji and settings

/** The notice card's illustration (FeatureAnnouncement reads it as the static ChatScreens.artwork). */
@JvmField
val artwork: ComposableLambda = composableLambdaInstance(0x0c4a_1403, false) { composer: Composer, _: Int ->
    invokeComposable(composer) { Icon(Icons.Outlined.Notifications, contentDescription = null) }
}

/** The notice card's illustration over its [Modifier] (LambdaDispatch kind 10): the artwork, centred. */
val illustration: ComposableLambda = composableLambdaInstance(0x0c4a_1404, false) { modifier: Modifier, composer: Composer, _: Int ->
    invokeComposable(composer) { Box(modifier, contentAlignment = Alignment.Center) { artwork.invoke(currentComposer, 0) } }
}

/** A picture given as encoded [bytes] (LambdaDispatch kind 14), in its compiled form. */
fun byteArrayView(bytes: ByteArray, composer: Composer, changed: Int) {
    // The changed flags are ignored, so the content is always composed and no skipping is
    // attempted.
    invokeComposable(composer) {
        // remember compares its key with equals, which for a ByteArray is identity, so a new array
        // with the same contents is decoded again.
        val bitmap = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
        // decodeByteArray gives null for bytes it cannot decode, and then nothing is drawn rather
        // than an error.
        if (bitmap != null) Image(bitmap.asImageBitmap(), null, Modifier.fillMaxWidth())
    }
}

/** LambdaDispatch kind 13's content around an action; nothing shows it. */
fun actionContent(action: () -> Unit, composer: Composer, changed: Int) {
}

/** A switch whose change goes to [onCheckedChange], in the compiled form BooleanLambda calls. */
fun SwitchRow(checked: Boolean, onCheckedChange: (Any?) -> Any?, composer: Composer, changed: Int) {
    // The Switch's Boolean is passed on as Any?, and whatever the callback returns is discarded.
    invokeComposable(composer) { Switch(checked, { onCheckedChange(it) }) }
}

// The chat's screens that the restart lambdas call as the JVM class ChatScreens.

/**
 * The pairing in progress: the inviter's QR code or link, the joiner's response link, then the
 * safety words that both phones show and confirm. Its restart lambda, MessageActionsLambda, calls it
 * by its JVM name ChatScreens.PairingContent. [onFetchResponse] fetches the joiner's response,
 * [onShare] shares a link, [onRetry] confirms the words behind the biometric prompt,
 * [onRefresh] looks for the partner's confirmation and [onCancel] cancels the pairing.
 */
@Composable
@JvmName("PairingContent")
fun PairingScreen(
    snapshot: PairingSnapshot,
    enabled: Boolean,
    onOpenSheet: () -> Unit,
    onFetchResponse: () -> Unit,
    onShare: (String) -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onCancel: () -> Unit,
) {
    // With no keys, both results are computed once where they are first composed and are reused on
    // every recomposition.
    val confirmedHere = remember { pairingContent(19) }
    val partnerConfirmed = remember { pairingContent(14) }
    // Only the exact string "JOINER" counts as joining; any other role, including null, is shown
    // the inviter's side.
    val joiner = snapshot.role == "JOINER"
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        val invitation = snapshot.inviteLink
        // The inviter's step shows only while a link exists and before any safety words arrive, so
        // it disappears once the words do.
        if (!joiner && invitation != null && snapshot.safetyWords.isEmpty()) {
            // IN_PERSON shows a QR code, and every other mode offers the link for sharing instead.
            if (snapshot.mode == InviteMode.IN_PERSON) {
                Text("Lass deinen Partner diesen QR-Code scannen.")
                // Keyed on the link's text, so the 512-pixel code is generated again only when the
                // link changes.
                val bitmap = remember(invitation) { qrBitmap(invitation) }
                // LambdaDispatch kind 12 draws it.
                rememberComposableLambda(0x0c4a_1412, true, LambdaDispatch(bitmap, 12)).invoke(currentComposer, 0)
            } else {
                Text("Schick deinem Partner diesen Einladungslink.")
                textActionButton("Einladungslink teilen", { onShare(invitation) }) {
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            }
            // Polling for the response is offered in both modes and follows the enabled flag.
            secondaryButton("Antwort abrufen", onFetchResponse, enabled)
        }
        val response = snapshot.responseLink
        // Apart, the joiner can also send the response back as a link; together the inviter fetches it.
        if (joiner && snapshot.mode == InviteMode.REMOTE && response != null && !snapshot.remoteConfirmed) {
            Text("Schick deinem Partner diese Antwort, falls er sie nicht schon abgerufen hat.")
            secondaryButton("Antwort teilen", { onShare(response) }) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        }
        // The safety-word step is shared by both roles and can appear together with the joiner's
        // response link above.
        if (snapshot.safetyWords.isNotEmpty()) {
            Text("Eure Sicherheitswörter", style = MaterialTheme.typography.titleMedium)
            Text(snapshot.safetyWords.joinToString(" "), style = MaterialTheme.typography.headlineSmall)
            Text("Bestätige nur, wenn dein Partner dieselben Wörter sieht.")
            // After the local confirmation, the confirm button gives way to the remembered
            // confirmation marker and is not offered again.
            if (snapshot.localConfirmed) {
                confirmedHere()
            } else {
                textActionButton("Wörter bestätigen", onRetry, enabled)
            }
            // Before the local confirmation neither branch shows anything here, so Refresh appears
            // only after this side has confirmed.
            if (snapshot.remoteConfirmed) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    partnerConfirmed()
                    Spacer(Modifier.width(12.dp))
                    // A missing partner name falls back to a generic "your partner".
                    Text("${snapshot.partnerName ?: "Dein Partner"} hat bestätigt.")
                }
            } else if (snapshot.localConfirmed) {
                secondaryButton("Aktualisieren", onRefresh, enabled)
            }
        }
        // Cancel is present at every step, and only the enabled flag can turn it off.
        TextButton(onClick = onCancel, enabled = enabled, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text("Abbrechen")
        }
    }
}

/** [text] as a QR code of [size] pixels square: black modules on white, with a margin of two. */
fun qrBitmap(text: String, size: Int = 512): Bitmap {
    // MARGIN 2 asks for a two-module quiet zone, and the bitmap below uses the matrix's own width
    // and height rather than size.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 2))
    // Pixels are row-major: with width 512, index 1030 is x = 1030 % 512 = 6 and y = 1030 / 512 =
    // 2.
    val pixels = IntArray(matrix.width * matrix.height) { index ->
        if (matrix.get(index % matrix.width, index / matrix.width)) AndroidColor.BLACK else AndroidColor.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}

/** A new in-memory file holding [bytes], for AudioPlayer to play from. */
fun createMemfd(bytes: ByteArray): MemfdFile {
    // MFD_CLOEXEC keeps the descriptor from being inherited across exec.
    val memfd = Os.memfd_create("lovedoves-media", OsConstants.MFD_CLOEXEC)
    // The raw descriptor is duplicated into the wrapper and then closed in finally, so even if dup
    // throws, only the wrapper's copy stays open.
    val file = try {
        MemfdFile(ParcelFileDescriptor.dup(memfd))
    } finally {
        Os.close(memfd)
    }
    try {
        // The write goes through a further duplicate that use closes afterwards. Duplicates share
        // the file offset, so it is left at the end, and MemfdFile.readBytes seeks back to 0
        // before reading.
        ParcelFileDescriptor.AutoCloseOutputStream(file.openDescriptor()).use { it.write(bytes) }
    } catch (error: Throwable) {
        // A failed write closes the new file before rethrowing, so the caller never receives a
        // half-written file.
        file.close()
        throw error
    }
    return file
}

// Voice and video

/** MediaCompletionListener's setter of a video's playing flag. */
fun setFlagState(state: MutableState<Any?>, flag: Boolean) {
    // The state is typed Any?, so the Boolean is stored boxed.
    state.value = flag
}

/** [pauseButton] in the compiled form the video's play or pause icon (LambdaDispatch kind 15) calls; no tint given (default bit 4) is the content colour. */
fun pauseIcon(contentDescription: String, modifier: Modifier?, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    androidx.compose.runtime.internal.invokeComposable(composer) {
        // Bit 4 of defaults marks the tint as omitted: defaults = 4 uses LocalContentColor, while
        // defaults = 0 reads tint's Long bits as the packed Color value. A null modifier becomes
        // the empty Modifier.
        pauseButton(contentDescription, modifier ?: Modifier, if (defaults and 4 != 0) androidx.compose.material3.LocalContentColor.current else androidx.compose.ui.graphics.Color(tint.toULong()))
    }
}

/** [playButton] in the same compiled form. */
fun playIcon(contentDescription: String, modifier: Modifier?, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    androidx.compose.runtime.internal.invokeComposable(composer) {
        // Resolves its modifier and tint exactly as pauseIcon does.
        playButton(contentDescription, modifier ?: Modifier, if (defaults and 4 != 0) androidx.compose.material3.LocalContentColor.current else androidx.compose.ui.graphics.Color(tint.toULong()))
    }
}
