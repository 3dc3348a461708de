@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import checks.ArgumentChecks
import graphics.ColorOps
import layout.RowPolicies
import layout.Spacing
import material.SliderColorDefaults
import material.SliderComponent
import material.TextComponent
import material.TypeScale
import material.TypographyLocal
import node.NodeOps
import runtime.NodeUpdater
import androidx.compose.runtime.Composer as UiComposer
import theme.ThemeColors
import ui.Alignments
import ui.ModifierMaterializer

class MediaConfirmationPanelContent(
    val value: Float,
    val maxValue: Float,
    val onValueChange: Function1<Any?, Any?>
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?
    ): Any? {
        val composer = composerArg as UiComposer
        val flags = flagsArg as Int
        // The row is built only when shouldExecute allows it. Otherwise the whole group is
        // skipped.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            val alignment = Alignments.centerVertically
            val arrangement = Spacing.spacedBy(12)
            val modifier = Modifier
            val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, 54)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val factory = NodeOps.nodeFactory
            // Emits the row's layout node and applies its policy, locals, key hash and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(NodeOps.setMeasurePolicy, composer, measurePolicy)
            NodeUpdater.set(NodeOps.setLocalMap, composer, localMap)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only on first insert or when the remembered hash differs, so
            // recompositions with the same hash skip this node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(NodeOps.setModifier, composer, materialized)
            val current = value
            val max = maxValue
            // Keeps the slider thumb inside 0..max. For example, value 75 with max 60 shows at 60,
            // and -3 shows at 0.
            val clamped = current.coerceIn(0f, max)
            val range = 0f..max
            // The weight is the constant 1.0, so this check always passes.
            if (!(1.0f > 0.0)) {
                ArgumentChecks.fail("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill lets the slider take the row width left after the text, so it
            // does not stretch by its own content.
            val element = LayoutWeightElement(1.0f, true)
            val accent = ThemeColors.accent
            // The inactive track uses the accent color at 24% alpha.
            val colors = SliderColorDefaults.colors(accent, accent, ColorOps.withAlpha(0.24f, accent), composer)
            SliderComponent.slider(clamped, onValueChange, element, false, range, colors, null, composer, 0, 360)
            // The label shows the maximum, cut down to whole units by toLong. For example, 90.7f
            // is shown as 90.
            TextComponent.text(
                formatDuration(max.toLong()), null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(TypographyLocal.INSTANCE) as TypeScale).labelStyle, composer, 384, 0, 65530
            )
            // Closes the node started by startReusableNode above.
            composer.endNode()
        } else
            composer.skipToGroupEnd()
        return Unit
    }
}
