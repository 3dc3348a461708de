@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import messaging.storage.ConversationEventEntity
import org.signal.libsignal.internal.CompletableFuture
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment

/**
 * The meaning and type of firstArg, secondArg and thirdArg depend on kind. Each branch casts them,
 * so a mismatched argument fails with a cast exception when invoked, not at construction.
 */
class ChatMediaContent(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The fourth argument is ignored; only the last Int becomes kind.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, unusedKind: Int, kind: Int) : this(firstArg, secondArg, thirdArg, kind)

    override fun invoke(arg1: Any?, arg2: Any?): Any? { val composerArg = arg1
        // Kinds 0 to 3 treat arg1 as the composer and always return Unit. Any other kind treats
        // arg1 as a plain value and returns the result of the libsignal call.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val cornerColor = Modifier
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
                    val cornerStroke = Alignment.TopStart
                    val clipShape = v0.p_2.d(cornerStroke, false)
                    val modifierHash = composer.compoundKeyHash.hashCode()
                    val composerKey = composer.currentCompositionLocalMap
                    val finalModifier = composer.materialize(fillModifier)
                    val density = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(density)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(clipShape, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(composerKey, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != modifierHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            modifierHash,
                            composer,
                            modifierHash,
                            setHash,
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(finalModifier, ComposeUiNode.SetModifier)
                    // The German label depends only on the event's outgoing flag. thirdArg must be
                    // a ConversationEventEntity or this cast throws.
                    val senderLabel = if ((thirdArg as ConversationEventEntity).outgoing) "Gesendetes rundes Video" else "Empfangenes rundes Video"
                    PhotoMessageContent(
                        firstArg as String,
                        secondArg as MediaLoader,
                        senderLabel,
                        fillModifier,
                        t1.j.b,
                        false,
                        0L,
                        false,
                        false,
                        composer,
                        27648,
                        480,
                    )
                    val glideUrl = C0.e_2.a
                    val rotatingArcState = Color.Black.copy(alpha = 0.42f)
                    val rotatingArcBaseRadius = Color.White
                    val rotatingArcColor = roundVideoOverlay
                    J0.z1_2.a(
                        androidx.compose.foundation.layout.d_2.i(cornerColor, 52f),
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
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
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

                val photoUrl = firstArg as Function0<Any?>
                val onNoticeDismiss = secondArg as J0.a1_2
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
            else -> {
                val stopService = thirdArg as B5.c_2
                // arg2 must be a non-null Throwable here; a null fails this cast before the
                // libsignal call is made.
                val wsStatus = arg2 as Throwable
                // arg1 is forwarded unchanged alongside the error, so the callee receives whatever
                // value the caller passed.
                return org.signal.libsignal.internal.c(
                    firstArg as CompletableFuture<Any?>,
                    secondArg as B5.c_2,
                    stopService,
                    arg1,
                    wsStatus,
                )
            }
        }
    }
}
