/*
 * Emits one of seven composable UI fragments from a Composer and an Int of changed flags, choosing
 * the fragment by an integer kind and feeding it one captured value. Kinds 9, 13 and 14 pass the
 * captured value on to other composables, and kind 10 builds a fixed feature card of illustration,
 * title and body. Kind 11 lays captured label lists out as rows of equal-width cards, kind 12
 * draws a captured bitmap, and kind 15 picks a pause or play icon from a captured state. Layout
 * nodes are emitted directly on the Composer, and three private helpers adapt positional argument
 * lists to Material 3 Text and Surface.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat


import androidx.compose.material3.Typography
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTypography


import androidx.compose.runtime.Updater

import android.graphics.Bitmap

import androidx.compose.foundation.layout.LayoutWeightElement

import androidx.compose.foundation.Image

import androidx.compose.runtime.updateChangedFlags


import app.chat2.actionContent
import app.chat2.byteArrayView
import app.chat2.pauseIcon
import app.chat2.playIcon
import androidx.compose.runtime.State
import app.chat2.illustration
import app.chat2.FeatureAnnouncement
import androidx.compose.ui.text.style.TextAlign

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.lorsario.VaultContentHost


/**
 * Two-argument callback whose behaviour is chosen by [kind]; [captured] is the value
 * the chosen branch works on.
 */
class LambdaDispatch : (Any?, Any?) -> Any? {
    /**
     * Selects the branch that invoke runs; it is set at construction and never changed.
     */
    val kind: Int
    /**
     * The single input of the chosen branch. Its expected type depends on kind: a composable
     * lambda, FeatureAnnouncement, label rows, Bitmap, callback, ByteArray or State. It is cast
     * only when invoke runs, so a mismatch surfaces as ClassCastException there and not at
     * construction.
     */
    val captured: Any?


    constructor(captured: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Fills the same two fields as the constructor above; the value kept as kind is the third
     * argument, not the second.
     */
    constructor(captured: Any?, unusedKind: Int, kind: Int) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * arg1 must be the Composer and arg2 the Int changed flags; every handled branch returns Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        var flag = false
        // Only kinds 9 through 15 are handled; any other value throws IllegalArgumentException
        // naming the kind. Each branch casts its arguments before emitting anything, so wrong
        // argument types fail with ClassCastException before any node is emitted.
        when (kind) {
            9 -> {
                val composer = arg1 as Composer
                (arg2 as Int)
                // The incoming flags are only type-checked by the cast above; the host always
                // receives updateChangedFlags(7), whatever arg2 held.
                val flags = updateChangedFlags(7)
                VaultContentHost.content(captured as (Composer, Int) -> Unit, composer, flags)
                return Unit
            }
            10 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // The low two bits of changed equal 2 when the caller reports no change; then
                // shouldExecute may refuse and the card is skipped. For example, changed = 2 gives
                // 2 & 3 = 2 and 2 & 1 = 0, so the body may be skipped, while changed = 3 gives 3 &
                // 3 = 3 and always runs it.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    // The outer column stacks the 136 dp illustration above the 112 dp text block,
                    // so the card is 248 dp tall.
                    val columnPolicy = ColumnMeasurePolicy(arrangement, alignment)
                    // Long.hashCode folds the 64-bit key into an Int by XOR-ing its high and low
                    // halves; for example, a key of 5 stays 5.
                    val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Every node is emitted in the same order: start, create or reuse, then
                    // policy, locals, key hash and modifier. It is closed by endNode().
                    composer.startReusableNode()
                    // While inserting, a new layout node is built from the factory. On
                    // recomposition the node already at this position is reused, so the setters
                    // below only update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val policySetter = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, policySetter)
                    val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, localsSetter)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in the slot table, so the setter touches the node
                    // only on first insertion or when the hash differs; an unchanged hash writes
                    // nothing.
                    if (composer.inserting || !(composer.rememberedValue() == keyHash)) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter)
                    }
                    val modifierSetter = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, modifierSetter)
                    (captured as FeatureAnnouncement)
                    illustration.invoke(modifier.fillMaxWidth().height(136.dp), composer, 6)
                    // The 112 dp block loses 10 dp at the top and bottom to padding, leaving 92 dp
                    // for the one-line title, the 4 dp spacer and up to three body lines. 16 dp on
                    // each side narrows the text.
                    val textBlock = modifier.fillMaxWidth().height(112.dp).padding(16.dp, 10.dp)
                    val textPolicy = ColumnMeasurePolicy(arrangement, alignment)
                    val textKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val textLocals = composer.currentCompositionLocalMap
                    val textMaterialized = composer.materialize(textBlock)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(textPolicy, policySetter)
                    Updater<ComposeUiNode>(composer).set(textLocals, localsSetter)
                    if (composer.inserting || !(composer.rememberedValue() == textKeyHash)) {
                        composer.updateRememberedValue(textKeyHash); composer.apply(textKeyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(textMaterialized, modifierSetter)
                    val textColor = VaultContentHost.contentColor
                    val typographyLocal = LocalTypography
                    // The title style is read from LocalTypography while composing, so it follows
                    // the theme's titleMedium.
                    val titleStyle = (composer.consume(typographyLocal) as Typography).titleMedium
                    // maxLines 1 with overflow code 2 makes the helper below end an overlong title
                    // with an ellipsis; SemiBold replaces the weight from the style.
                    Text("Mehr M\u00f6glichkeiten im Chat", null, textColor, 0L, FontWeight.SemiBold, 0L, null, 0L, 2, false, 1,
                            0, titleStyle, composer, 196992, 3120, 55258)
                    invokeComposable(composer) { Spacer(modifier.height(4.dp)) }
                    // The body uses the same content colour at 0.68 alpha and the theme's
                    // bodyMedium, and is cut with an ellipsis after three lines.
                    Text("Halte eine Nachricht gedr\u00fcckt. Du kannst jetzt antworten, anpinnen und eigene Texte \u00e4ndern.",
                            null, textColor.copy(alpha = 0.68F), 0L, null, 0L, null, 0L, 2, false, 3, 0, (composer.consume(typographyLocal) as Typography).bodyMedium,
                            composer, 384, 3120, 55290)
                    // Two endNode() calls close the inner text column and then the outer column,
                    // mirroring the two startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Reached when shouldExecute refuses; skipping to the group end keeps the
                    // previous nodes in place without emitting new ones.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    // The column is padded 22 dp on every side, so rows get the full width minus
                    // 44 dp.
                    val padded = modifier.fillMaxWidth().padding(22.dp)
                    // A single 10 dp gap is used both between rows and between cards within a row.
                    val spacing = 10f
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Start)
                    val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(padded)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || !(composer.rememberedValue() == keyHash)) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Replace groups are closed with endReplaceGroup() and nodes with endNode(). Each end
                    // must match its start in reverse order.
                    composer.startReplaceGroup(202229825)
                    // This is an unchecked cast: a captured value that is not an ArrayList throws
                    // ClassCastException. An empty list emits the padded column with no rows.
                    val rows = captured as ArrayList<List<String>>
                    val size = rows.size
                    var index = 0
                    // The size is read once before the loop. Each inner list becomes one Row node,
                    // even when it holds no labels.
                    while (index < size) {
                        val labels = rows[index]
                        index++
                        val rowModifier = modifier.fillMaxWidth()
                        val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Top)
                        val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        val rowFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val rowKeyHashSetter = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || !(composer.rememberedValue() == rowKeyHash)) {
                            composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, rowKeyHashSetter)
                        }
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                        // The inner replace group wraps this row's variable number of cards; it is
                        // closed before the row's node.
                        composer.startReplaceGroup(-1332367891)
                        for (label in labels) {
                            if (!(1.0f > 0.0)) {
                                throw IllegalArgumentException("invalid weight; must be greater than zero")
                            }
                            // Weight 1 with fill true gives every card in a row an equal share of
                            // the width left after the gaps. For example, with 400 dp available,
                            // padding leaves 356 dp, two gaps take 20 dp, and three labels get 336
                            // / 3 = 112 dp each.
                            val element = LayoutWeightElement(1.0f, true)
                            // The card colour comes from the host as a packed Long, which the
                            // Surface helper turns back into a Color.
                            val cardColor = VaultContentHost.cardColor
                            Surface(element, RoundedCornerShape(12.dp), cardColor, 0L, 0.0F, 0.0F, null,
                                    composableLambda(composer, -756820051, true, labelContent(label)), composer, 12582912, 120)
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // flag is false at this point, so the test matches the one in the other branches.
                if (composer.shouldExecute(if ((changed and 3) != 2) true else flag, changed and 1)) {
                    // The captured Bitmap is wrapped as an ImageBitmap and drawn across the full
                    // width inside 24 dp padding; the string is passed as its content description.
                    invokeComposable(composer) { Image((captured as Bitmap).asImageBitmap(), "Songbird-QR-Code",
                            Modifier.fillMaxWidth().padding(24.dp)) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = arg1 as Composer
                (arg2 as Int)
                val flags = updateChangedFlags(1)
                // actionContent receives the captured callback and updateChangedFlags(1) in place
                // of arg2.
                actionContent(captured as () -> Unit, composer, flags)
                return Unit
            }
            14 -> {
                val composer = arg1 as Composer
                (arg2 as Int)
                val flags = updateChangedFlags(49)
                // byteArrayView receives the captured bytes and updateChangedFlags(49) in place of
                // arg2.
                byteArrayView(captured as ByteArray, composer, flags)
                return Unit
            }
            15 -> {
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The State is read while composing, so a change of its value recomposes this
                    // branch. True shows the pause icon and false the play icon, and a value that
                    // is not a Boolean throws ClassCastException.
                    if ((captured as State<*>).value as Boolean) {
                        // Pause and play use different replace-group keys, so switching state
                        // swaps groups instead of reusing one. Both branches are closed by the
                        // single endReplaceGroup() below.
                        composer.startReplaceGroup(-887923451)
                        pauseIcon("Pausieren", null, 0L, composer, 6, 6)
                    } else {
                        composer.startReplaceGroup(-887922556)
                        playIcon("Abspielen", null, 0L, composer, 6, 6)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No lambda $kind")
        }
    }
}

/** Material 3's Text in the compiled form the feature card calls (no font size, letter spacing or line height given). */
private fun Text(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, decoration: Any?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    // Only the text, modifier, colour, weight, overflow, soft wrap, max lines and style reach
    // Material's Text. Font size, letter spacing, decoration, line height, min lines and the three
    // flag arguments are not passed on.
    invokeComposable(composer) {
        // A null modifier becomes the plain Modifier; overflow code 2 maps to Ellipsis and any
        // other code to Clip.
        Text(text, modifier ?: Modifier, color, fontWeight = fontWeight, overflow = if (overflow == 2) androidx.compose.ui.text.style.TextOverflow.Ellipsis else androidx.compose.ui.text.style.TextOverflow.Clip, softWrap = softWrap, maxLines = maxLines, style = style)
    }
}

/** Material 3's Surface in the compiled form the label rows call (its colour as a long). */
private fun Surface(
    modifier: Modifier, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
    content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int, defaults: Int,
) {
    // The packed Long is reinterpreted as a Color through its unsigned value. Content colour,
    // elevations and border are not passed on, and the card content runs under the current
    // composer with changed flags 0.
    invokeComposable(composer) { Surface(modifier, shape, Color(color.toULong())) { content.invoke(androidx.compose.runtime.currentComposer, 0) } }
}

/** A label of the rows (LabelLambda's kind 6): its text centred. */
private fun labelContent(label: String): (Composer, Int) -> Unit = { composer, _ ->
    invokeComposable(composer) { Text(label, Modifier.padding(14.dp, 12.dp), textAlign = TextAlign.Center) }
}
