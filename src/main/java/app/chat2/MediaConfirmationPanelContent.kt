/*
 * Draws a horizontal row with a seek slider and a label showing the maximum as a duration. The
 * row's layout node is emitted by hand: `startReusableNode`, then create or reuse, then the
 * measure policy, locals, key hash and modifier are set, then the children, then `endNode`. The
 * three private objects adapt the compiled-style calls to Material 3's `SliderDefaults.colors`,
 * `Slider` and `Text` through `invokeComposable`.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.chat2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import theme.ThemeColors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.remember

/**
 * `value` is the slider position, `maxValue` is both the slider's upper bound and the label's
 * duration, and `onValueChange` receives each new slider value.
 */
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
        val composer = composerArg as Composer
        val flags = flagsArg as Int
        // Uses the same skip rule as the other content lambdas: flags with bits 0x11 equal to 16
        // let the composer skip the whole row.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            val alignment = Alignment.CenterVertically
            // Places the slider and the label 12dp apart, vertically centred in the row.
            val arrangement = Arrangement.spacedBy(12.dp)
            val modifier = Modifier
            val measurePolicy = RowMeasurePolicy(arrangement, alignment)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // Emits the row's layout node and applies its policy, locals, key hash and modifier.
            composer.startReusableNode()
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused and only changed properties are set.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion, or when the remembered value differs from the
            // current hash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val current = value
            val max = maxValue
            // Clamps the value to the track, so 75 with max 60 becomes 60 and -5 becomes 0. A
            // negative max makes the range empty, and then `coerceIn` throws
            // IllegalArgumentException.
            val clamped = current.coerceIn(0f, max)
            val range = 0f..max
            // This check always passes, because the weight is the constant 1.0f.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill set lets the slider take all width left after the label and the
            // spacing.
            val element = LayoutWeightElement(1.0f, true)
            val accent = ThemeColors.accent
            // The thumb and active track use the accent colour, and the inactive track uses the
            // accent at 24% alpha.
            val colors = SliderColorDefaults.colors(accent, accent, accent.copy(alpha = 0.24f), composer)
            // `enabled` is passed as false, but 360 has bit 3 set (360 = 256 + 64 + 32 + 8), so
            // `SliderComponent` turns the slider on.
            SliderComponent.slider(clamped, onValueChange, element, false, range, colors, null, composer, 0, 360)
            // The label shows `maxValue` cut to whole units, so 59.9f is formatted as 59; it uses
            // the accent colour and the theme's `labelMedium` style.
            TextComponent.text(
                formatDuration(max.toLong()), null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(LocalTypography) as Typography).labelMedium, composer, 384, 0, 65530
            )
            composer.endNode()
        } else
            composer.skipToGroupEnd()
        return Unit
    }
}

/** Material 3's slider colours in the compiled form that the seek bar calls: thumb, active and inactive track. */
private object SliderColorDefaults {
    /**
     * The colours are assigned inside the lambda, so `!!` throws NullPointerException if the
     * lambda did not run before the return.
     */
    fun colors(thumb: Color, activeTrack: Color, inactiveTrack: Color, composer: Composer): SliderColors {
        var colors: SliderColors? = null
        invokeComposable(composer) { colors = SliderDefaults.colors(thumbColor = thumb, activeTrackColor = activeTrack, inactiveTrackColor = inactiveTrack) }
        return colors!!
    }
}

/** Material 3's Slider in the compiled form that the seek bar calls; bit 3 of [defaults] leaves it enabled. */
private object SliderComponent {
    /**
     * `changed` is never read; a null interaction source is replaced by one remembered in the
     * composition.
     */
    fun slider(
        value: Float, onValueChange: (Any?) -> Any?, modifier: Modifier, enabled: Boolean, range: ClosedFloatingPointRange<Float>,
        colors: SliderColors, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, defaults: Int,
    ) {
        invokeComposable(composer) {
            Slider(value, { onValueChange(it) }, modifier, enabled || defaults and 8 != 0, valueRange = range, colors = colors, interactionSource = interactionSource ?: remember { MutableInteractionSource() })
        }
    }
}

/** Material 3's Text in the compiled form that the seek bar's length calls: its text, colour and style. */
private object TextComponent {
    /**
     * Only the text, the modifier (or a plain `Modifier` when null), the colour and the style
     * reach `Text`; all other parameters are ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) {
        invokeComposable(composer) { Text(text, modifier ?: Modifier, color = color, style = style) }
    }
}
