@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.chat2

import android.graphics.Bitmap
import app.actions.StatementLambda
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.PhonelinkSetup
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.IconButton

// Emoji and settings

/** A settings row: [icon], [title] and [subtitle]; a tap runs [onClick], a long press [onLongClick]. The compiled form ConfigLambda calls. */
@OptIn(ExperimentalFoundationApi::class)
fun ConfigButton(
    enabled: Boolean,
    onClick: () -> Any?,
    onLongClick: () -> Any?,
    title: String,
    subtitle: String,
    icon: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    invokeComposable(composer) {
        Row(
            Modifier.fillMaxWidth().combinedClickable(enabled = enabled, onLongClick = { onLongClick() }) { onClick() }.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon.invoke(currentComposer, 0)
            Spacer(Modifier.width(16.dp))
            Column {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

// The chat's shared buttons, icons and gaps (the JVM class ButtonsKt that the restart lambdas call).

/** The primary button of a step: full width, with an optional leading [icon]. */
@Composable
fun textActionButton(
    text: String,
    onClick: () -> Any?,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
) {
    Button(onClick = { onClick() }, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
        ButtonContent(text, icon)
    }
}

/** An entry of a message's menu: its [label] after its [icon]. */
@Composable
fun messageMenuItem(label: String, icon: ImageVector, onClick: () -> Unit) {
    DropdownMenuItem(text = { Text(label) }, onClick = onClick, leadingIcon = { Icon(icon, contentDescription = null) })
}

@Composable
internal fun ButtonContent(text: String, icon: (@Composable () -> Unit)?) {
    if (icon != null) {
        icon()
        Spacer(Modifier.width(10.dp))
    }
    Text(text)
}

/**
 * A full-width button, [destructive] in the error colour, in the compiled form its callers use (an
 * explicit composer, change flags and the mask of the arguments left at their defaults: a
 * [modifier], [enabled] true, [destructive] false and no [icon]).
 */
fun actionButton(
    text: String,
    onClick: () -> Any?,
    modifier: Modifier?,
    enabled: Boolean,
    destructive: Boolean,
    icon: (@Composable () -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val isEnabled = if (defaults and 8 != 0) true else enabled
    val isDestructive = if (defaults and 16 != 0) false else destructive
    invokeComposable(composer) {
        Button(
            onClick = { onClick() },
            modifier = if (defaults and 4 != 0 || modifier == null) Modifier.fillMaxWidth() else modifier,
            enabled = isEnabled,
            colors = if (isDestructive) {
                ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
            } else {
                ButtonDefaults.buttonColors()
            },
        ) {
            ButtonContent(text, if (defaults and 32 != 0) null else icon)
        }
    }
}

/** A short text in the colour of the surrounding content, such as a text button's label. */
@Composable
@JvmName("Hint")
fun Hint(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(text, modifier, color, style = MaterialTheme.typography.labelLarge)
}

/** The mark of a confirmed pairing. */
@Composable
fun VerifiedIcon(modifier: Modifier = Modifier) {
    Icon(Icons.Filled.Verified, contentDescription = null, modifier = modifier, tint = MaterialTheme.colorScheme.primary)
}

/** The chevron after a menu entry that leads to further steps. */
@Composable
fun ChevronIcon() {
    Icon(Icons.Filled.ChevronRight, contentDescription = null)
}

/** The menu icon of "Partnergerät ersetzen". */
val ReplaceDeviceIcon: @Composable () -> Unit = { Icon(Icons.Filled.PhonelinkSetup, contentDescription = null) }

/** The menu icon of "Verbindung löschen". */
val DeleteConnectionIcon: @Composable () -> Unit = { Icon(Icons.Filled.LinkOff, contentDescription = null) }

@Composable
fun MediumGap() {
    Spacer(Modifier.height(16.dp))
}

@Composable
fun SmallGap() {
    Spacer(Modifier.height(8.dp))
}

// Pieces that PairingScreenLambda's other cases show. Badge is the pin of a pinned message (case 2);
// the others draw nothing: no screen of the app shows those cases.

@Composable
@JvmName("Avatar")
fun Avatar(contentDescription: String? = null, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
}

@Composable
@JvmName("Badge")
fun Badge(text: String? = null, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    Box(modifier.background(MaterialTheme.colorScheme.primary, CircleShape).padding(3.dp), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.PushPin, contentDescription = text, tint = if (tint == Color.Unspecified) MaterialTheme.colorScheme.onPrimary else tint)
    }
}

@Composable
fun ActionButton(contentDescription: String, modifier: Modifier = Modifier) {
}

val CircleContent: @Composable () -> Unit = {}

@Composable
fun LeadingIcon(modifier: Modifier = Modifier) {
}

@Composable
fun TrailingIcon(modifier: Modifier = Modifier) {
}

@Composable
@JvmName("LoadingIndicator")
fun LoadingIndicator(contentDescription: String? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
}

@Composable
@JvmName("PendingIndicator")
fun PendingIndicator(contentDescription: String? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
}

/** A [bitmap], described by [contentDescription], scaled by [contentScale]. */
@Composable
fun ImageContent(bitmap: Bitmap, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    Image(remember(bitmap) { bitmap.asImageBitmap() }, contentDescription, modifier, contentScale = contentScale)
}

/**
 * The photo the camera took ([holder]'s JPEG, [rotation] its rotation, which its EXIF data carries
 * for the decoder) and what to do with it, while [enabled]: send it ([onSend]), take another
 * one ([onRetake]) or close the camera ([onClose]).
 */
@Composable
fun composeRow(holder: ByteHolder, rotation: Int, enabled: Boolean, onSend: () -> Unit, onRetake: () -> Unit, onClose: () -> Unit) {
    val preview = remember(holder) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(holder) { ByteHolderBitmapLoader(holder, PREVIEW_SIZE, preview).invoke(this) }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            preview.value?.let { bitmap ->
                DisposableEffect(bitmap) { ConditionalInvoker(0, bitmap, true).invoke(this) as DisposableEffectResult }
                ImageContent(bitmap, "Aufgenommenes Foto", Modifier.fillMaxSize())
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            TextButton(onClick = onClose, enabled = enabled) { Text("Schließen") }
            OutlinedButton(onClick = onRetake, enabled = enabled) { Text("Neu aufnehmen") }
            Button(onClick = onSend, enabled = enabled) { Text("Senden") }
        }
    }
}

/** The longer side of the taken photo's preview, in pixels. */
private const val PREVIEW_SIZE = 1600

/** The attach button's icon, described by [contentDescription]. */
@Composable
fun AttachButton(contentDescription: String, modifier: Modifier) {
    Icon(Icons.Filled.AttachFile, contentDescription = contentDescription, modifier = modifier)
}

// Voice and video

/**
 * A voice message's player: [audio] (null while it loads) of message [messageId] in [player]; a
 * tap plays or pauses it (ActionRunner op 5), [onCompleted] gets the id of a clip played to its
 * end. While it is the player's message the seek bar shows its position and length, else [label].
 */
@Composable
fun VoiceBubble(messageId: String, audio: ByteArray?, player: AudioPlayer, onCompleted: (Any?) -> Any?, label: @Composable () -> Unit) {
    val current = player.playingId.value == messageId
    val playing = current && player.playingState.value
    val onToggle = remember(player, messageId, audio, onCompleted) { ActionRunner(player, messageId, audio, onCompleted, 5) }
    LaunchedEffect(playing) { if (playing) audioPositionPoller(player) }
    Row(Modifier.width(240.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onToggle() }, enabled = audio != null) {
            if (playing) Icon(Icons.Filled.Pause, contentDescription = "Wiedergabe pausieren")
            else Icon(Icons.Filled.PlayArrow, contentDescription = "Sprachnachricht abspielen")
        }
        Box(Modifier.weight(1f)) {
            if (current) {
                // The seek bar: the position's slider and the clip's length.
                val seek: (Any?) -> Any? = remember(player, messageId) { StatementLambda(22, player, messageId) }
                MediaConfirmationPanelContent(player.progress.floatValue, player.duration.floatValue, seek).invoke(null, currentComposer, 0)
            } else {
                label()
            }
        }
    }
}


/** StartPlaybackJob's setter of a video's playing flag. */
fun setPlaying(state: androidx.compose.runtime.MutableState<Any?>, playing: Boolean) {
    state.value = playing
}
