/*
 * Draws the body of an animated-visibility block as a function object. invoke takes the scope,
 * composer and change flags, opens a reusable layout node with a column measure policy, and fills
 * it with one call that receives a composable lambda wrapping AnimatedPanelContent. The visible
 * flag picks both the column modifier and the modifier passed to that call, and the five
 * constructor values are forwarded unchanged to AnimatedPanelContent.
 */
package app.chat2

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment

class AnimatedPanel(
    val visible: Boolean,
    val content: (Any?, Any?, Any?) -> Any?,
    val title: String,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(
        `$this$AnimatedVisibility`: Any?,
        `$composer`: Any?,
        `$changed`: Any?,
    ): Any {
        val composer = `$composer` as Composer
        val modifier = Modifier
        val columnModifier = v0.c_2.f(
            if (visible) {
                d_2.l(modifier, 260).e(d_2.b)
            } else {
                d_2.d(modifier, 1.0f)
            },
        )
        // Inlined column layout node.
        val measurePolicy = v0.t_2.a(v0.k_2.b, Alignment.Start, composer, 0)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materialize(columnModifier)
        val factory = ComposeUiNode.Constructor
        // startReusableNode must be paired with the endNode at the end; a new node is created only
        // while inserting, otherwise the existing one is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on first insertion or when the remembered value differs, so
        // recompositions with an unchanged hash skip the update.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            W_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
        val cardModifier = if (visible) d_2.b else d_2.d(modifier, 1.0f)
        // The content lambda is created under the fixed group key -296135626, which keeps its
        // identity across recompositions.
        J0.z1_2.a(
            cardModifier,
            C0.e_2.a(28),
            Color.White,
            0L,
            0.0f,
            16,
            null,
            composableLambda(
                composer, -296135626, true,
                AnimatedPanelContent(visible, content, title, onCancel, onConfirm),
            ),
            composer,
            12779904,
            88,
        )
        // Closes the node started above; everything emitted since startReusableNode becomes its
        // content.
        composer.endNode()
        return Unit
    }
}
