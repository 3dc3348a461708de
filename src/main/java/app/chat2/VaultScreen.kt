/*
 * Composes the chat for an open vault session. A PairingController built per session feeds three
 * flows (the chat state, busy and status) into a ChatStateContent that draws whichever state is
 * current, while the picked media and the settings reach it through composition locals. An opened
 * link waits until the state has moved past idle and profile setup, and then goes to the
 * controller once. Leaving the session or the screen closes the bitmap loader and then the
 * controller.
 */
package app.chat2

import android.app.Application
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.lorsario.VaultSession
import app.pairing.IdleState
import app.pairing.ProfileSetupState
import app.pairing.PairingController
import com.ixvario.lovedoves.MainActivity

/** Die Messaging-Oberfläche des offenen Tresors. */
@Composable
fun vaultScreen(
    session: VaultSession,
    draft: String,
    pickedMedia: Uri?,
    onTakePhoto: () -> Unit,
    onPickMedia: () -> Unit,
    onClearMedia: () -> Unit,
    onMediaError: (String) -> Unit,
    onAuthenticate: (() -> Unit) -> Unit,
    lockScreen: () -> Unit,
    openedLink: String?,
    onLinkTaken: () -> Unit,
) {
    val context = LocalContext.current
    // One controller per session; it and the bitmap loader close when the session goes.
    val controller = remember(session) { PairingController(context.applicationContext as Application, session) }
    // Keyed by the controller, so a new session also builds a new loader bound to the new
    // controller.
    val bitmapLoader = remember(controller) { BitmapLoader(context, controller) }
    DisposableEffect(controller) {
        onDispose {
            // The loader is closed before the controller it was built from.
            bitmapLoader.close()
            controller.close()
        }
    }
    val chatState by controller.stateView.collectAsState()
    // A link that Android opened the app with goes to the controller once a profile exists.
    val linkReady = chatState != IdleState && chatState != ProfileSetupState
    // Reruns whenever the controller, the link or readiness changes. Example: a link that arrives
    // while the state is IdleState waits. When the state moves on, linkReady turns true, the
    // effect reruns and delivers the link. onLinkTaken runs first, before acceptPayload.
    LaunchedEffect(controller, openedLink, linkReady) {
        if (openedLink != null && linkReady) {
            onLinkTaken()
            controller.acceptPayload(openedLink)
        }
    }
    // busy becomes enabled = !busy below, which disables the content while the controller works.
    val busy by controller.busyView.collectAsState()
    val status by controller.statusView.collectAsState()
    // This remember has no key, so the value survives a change of session, unlike the controller
    // and the settings.
    val sheetVisible = remember { mutableStateOf(false) }
    // The chat's background and the settings' other choices, kept in the transport store.
    val settings = remember(controller) { ChatSettings(controller.repository.store, lockScreen) }
    val background = settings.background
    // Saves the background's name each time it changes. A null store skips the save.
    LaunchedEffect(settings, background.value) { settings.store?.saveBackground(background.value.name) }
    val draftState = remember { mutableStateOf("") }
    val selection = remember { mutableStateOf(emptySet<String>()) }
    val content = ChatStateContent(
        enabled = !busy,
        viewModel = controller,
        context = context,
        // The confirmation of the safety words, behind the biometric prompt.
        onRetry = { pairing -> PairingConfirmAction(onAuthenticate, pairing).invoke() },
        bitmapLoader = bitmapLoader,
        onMessageAction = { TODO("ChatScreen runs the message actions itself and never calls this") },
        sheetVisible = sheetVisible,
        backgroundState = background,
        draftState = draftState,
        selectionState = selection,
    )
    // The photo picker and the camera reach the chat through LocalChatMedia.
    val activity = LocalActivity.current as? MainActivity
    // Outside MainActivity the camera counts as closed, and closing it below does nothing.
    val cameraOpen = activity?.cameraOpen?.collectAsState()?.value ?: false
    val media = ChatMedia(pickedMedia, onPickMedia, onClearMedia, cameraOpen, onTakePhoto) { activity?.closeCamera() }
    // The animated content takes all the height that the status line below it leaves over.
    Column(Modifier.fillMaxSize()) {
        // Keyed by the kind of state: a new snapshot or message list updates the shown screen in
        // place, keeping its own state (an open menu, the scroll position).
        AnimatedContent(targetState = chatState, modifier = Modifier.weight(1f), contentKey = { it::class }) { state ->
            CompositionLocalProvider(LocalChatMedia provides media, LocalChatSettings provides settings) { content(this, state) }
        }
        // The message of a refused action, such as a name the profile rule rejects.
        status?.let { Text(it, Modifier.padding(24.dp), color = MaterialTheme.colorScheme.error) }
    }
}
