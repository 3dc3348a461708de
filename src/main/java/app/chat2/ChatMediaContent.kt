/*
 * Chooses one of four composable bodies by kind and feeds them the three stored arguments, each
 * cast to the type that body needs. Kind 0 builds a layout node by hand. It opens a reusable node
 * and creates or reuses it, then sets its measure policy, composition locals, key hash and
 * modifier. It emits a photo and a small circular surface inside the node before closing it. Kinds
 * 1 to 3 forward their arguments to showNoticeCard, revealSensitivePhoto and
 * VideoRecordingControls, and any other kind throws IllegalArgumentException when invoked, not
 * when constructed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import messaging.storage.ConversationEventEntity
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.graphics.Shape

/**
 * The three arguments have no fixed type; what each must hold depends on kind, and a mismatched
 * pairing only fails at a cast inside invoke.
 */
class ChatMediaContent(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The first int is dropped, so only the last one picks the body.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, unusedKind: Int, kind: Int) : this(firstArg, secondArg, thirdArg, kind)

    override fun invoke(arg1: Any?, arg2: Any?): Any? { val composerArg = arg1
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = arg2 as Int
                // The body runs unless changed masked with 3 equals 2 and the composer allows
                // skipping.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val cornerColor = Modifier
                    val fillModifier = Modifier.fillMaxSize()
                    val cornerStroke = Alignment.TopStart
                    // Children are aligned at the top start without passing minimum constraints
                    // on, so the photo and the surface stack from the same corner.
                    val clipShape = maybeCachedBoxMeasurePolicy(cornerStroke, false)
                    val modifierHash = composer.compoundKeyHash.hashCode()
                    val composerKey = composer.currentCompositionLocalMap
                    val finalModifier = composer.materialize(fillModifier)
                    val density = ComposeUiNode.Constructor
                    // startReusableNode has to be matched by the endNode call below; while
                    // inserting, a new node is created, and on later passes the existing node is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(density)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(clipShape, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(composerKey, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insertion or when the remembered value no
                    // longer equals the current hash.
                    if (composer.inserting || composer.rememberedValue() != modifierHash) {
                        updateKeyHash(
                            modifierHash,
                            composer,
                            modifierHash,
                            setHash,
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(finalModifier, ComposeUiNode.SetModifier)
                    // thirdArg must be a ConversationEventEntity here, and its outgoing flag picks
                    // between the label for a sent round video and the one for a received round
                    // video.
                    val senderLabel = if ((thirdArg as ConversationEventEntity).outgoing) "Gesendetes rundes Video" else "Empfangenes rundes Video"
                    // firstArg must be a String and secondArg a BitmapLoader; the photo fills the
                    // node and is cropped to it.
                    PhotoMessageContent(
                        firstArg as String,
                        secondArg as BitmapLoader,
                        senderLabel,
                        fillModifier,
                        ContentScale.Crop,
                        false,
                        0L,
                        false,
                        false,
                        composer,
                        27648,
                        480,
                    )
                    // This value is the circle shape, and cornerColor is the bare Modifier; the
                    // resulting surface is 52 dp, black at 42 percent opacity with white content,
                    // and draws roundVideoOverlay.
                    val glideUrl = CircleShape
                    val rotatingArcState = Color.Black.copy(alpha = 0.42f)
                    val rotatingArcBaseRadius = Color.White
                    val rotatingArcColor = roundVideoOverlay
                    Surface(
                        cornerColor.size(52.dp),
                        glideUrl,
                        rotatingArcState,
                        rotatingArcBaseRadius,
                        0.0f,
                        0.0f,
                        null,
                        rotatingArcColor,
                        composer,
                        12586374,
                        112,
                    )
                    // Closes the node opened by startReusableNode, so both the photo and the
                    // surface end up as its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                // arg2 is not read in kinds 1 to 3; the flags passed on come from
                // updateChangedFlags with a fixed value.
                val flags = updateChangedFlags(1)

                val sender = secondArg as String
                val counterText = thirdArg as Function0<Any?>
                showNoticeCard(
                    firstArg as String,
                    sender,
                    counterText,
                    composer,
                    flags,
                )
                return Unit
            }

            2 -> {
                val composer = composerArg as Composer

                // firstArg must be a no-argument function, secondArg ButtonColors and thirdArg a
                // ComposableLambda, or the casts throw.
                val photoUrl = firstArg as Function0<Any?>
                val onNoticeDismiss = secondArg as ButtonColors
                val configOverride = thirdArg as ComposableLambda
                revealSensitivePhoto(
                    photoUrl,
                    onNoticeDismiss,
                    configOverride,
                    composer,
                    updateChangedFlags(391),
                )
                return Unit
            }

            3 -> {
                val composer = composerArg as Composer

                // firstArg must be a VideoRecordingController, secondArg a one-argument function
                // and thirdArg a Modifier.
                val callback = secondArg as Function1<Any?, Any?>
                val modifier = thirdArg as Modifier
                VideoRecordingControls(
                    firstArg as VideoRecordingController,
                    callback,
                    modifier,
                    composer,
                    updateChangedFlags(9),
                )
                return Unit
            }
            else -> throw IllegalArgumentException("No content $kind")
        }
    }
}

/** Material 3's Surface in the compiled form that the round video's bubble calls (elevations in dp). */
private fun Surface(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    contentColor: Color,
    tonalElevation: Float,
    shadowElevation: Float,
    border: BorderStroke?,
    content: @Composable () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // The float elevations are turned into Dp here, and the Material 3 Surface is run through
    // invokeComposable on the given composer.
    invokeComposable(composer) {
        androidx.compose.material3.Surface(modifier, shape, color, contentColor, tonalElevation.dp, shadowElevation.dp, border, content)
    }
}
