/*
 * Builds a three-argument composable body that calls an optional content lambda, makes a call
 * through v0.c_2.b when that content is present, and passes the label string to J0.F1_2.b in a
 * colour that depends on the content. The invoke method casts its arguments to a v0.S_2 receiver,
 * a Composer and an Int of change flags. It then lets the composer decide whether to run the body
 * or skip to the group end. The variant field picks the branch: 0 selects the first and every
 * other value the second. On each path, every startReplaceGroup is paired with exactly one
 * endReplaceGroup.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Both variant branches render the same icon and label. They differ only in the group keys passed
 * to startReplaceGroup.
 */
class ButtonLabelLambda(
    private val content: Function2<Any?, Any?, Any?>?,
    private val label: String,
    private val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The receiver p1 is only type-checked, p2 must be a Composer and p3 an Int. A wrong type
     * throws ClassCastException before any group is opened.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                p1 as v0.S_2
                val composer: Composer = p2 as Composer
                p3 as Int
                val n = p3
                // i holds bit 0 of the flags and goes with bl2 to shouldExecute. For example, n =
                // 16 gives (16 and 17) = 16, so bl2 is false, while n = 17 gives 17 and n = 0
                // gives 0, so bl2 is true for both.
                val i = n and 1
                // Because infix `and` binds tighter than `!=`, this reads (n and 17) != 16. With
                // bit 0 in i, composer.shouldExecute decides whether the body runs or is skipped.
                val bl2 = n and 17 != (16).shl(0)
                if (composer.shouldExecute(bl2, i)) {
                    val icon = content
                    if (icon == null) {
                        // Each branch opens a group with its own key, and endReplaceGroup below
                        // closes it. Distinct keys let the composer keep slots apart when content
                        // switches between null and non-null.
                        composer.startReplaceGroup(816462766)
                    } else {
                        composer.startReplaceGroup(-1636230477)
                        // content receives the composer and 0 as its flags, inside the group
                        // opened just above.
                        icon.invoke(composer, (0))
                    }
                    composer.endReplaceGroup()
                    // A second pair of groups follows, so the v0.c_2.b call runs only when content
                    // is non-null and sits after it, before the label.
                    if (icon != null) {
                        composer.startReplaceGroup(-1636229336)
                        v0.c_2.b(composer, androidx.compose.foundation.layout.d_2.l(Modifier, (10).toFloat()))
                    } else {
                        composer.startReplaceGroup(812027287)
                    }
                    composer.endReplaceGroup()
                    // The label color depends on content. It is either the plain J0.z_2.a value or
                    // that value with alpha 0.68.
                    val color1 = if (content == null) {
                        composer.startReplaceGroup(-1636225550)
                        (composer.consume(J0.z_2.a) as Color)
                    } else {
                        composer.startReplaceGroup(816630973)
                        (composer.consume(J0.z_2.a) as Color).copy(alpha = 0.68f)
                    }
                    composer.endReplaceGroup()
                    // Both values are read again on every executed pass: textStyle from the local
                    // J0.H1_2.a cast to J0.G1_2, and labelLarge from K1.k_2.X.
                    val textStyle = (composer.consume(J0.H1_2.a) as J0.G1_2).g
                    val labelLarge = K1.k_2.X
                    val n2 = label
                    // The label string goes in first and color1 third. labelLarge and textStyle
                    // fill the fifth and thirteenth places, the composer follows them, and the
                    // trailing ints are fixed values.
                    J0.F1_2.b(
                        n2,
                        null,
                        color1,
                        (0L),
                        labelLarge,
                        (0L),
                        null,
                        (0L),
                        (0),
                        false,
                        (0),
                        (0),
                        textStyle,
                        composer,
                        196608,
                        (0),
                        65498,
                    )
                } else {
                    // When shouldExecute returns false, skipToGroupEnd skips the body and the earlier output
                    // stays.
                    composer.skipToGroupEnd()
                }
                // Both paths end here and return Unit, whether the body ran or was skipped.
                val r2 = Unit
                return r2
            }

            else -> {
                // Any variant other than 0, such as 1 or -1, takes this branch.
                p1 as v0.S_2
                val composer: Composer = p2 as Composer
                p3 as Int
                val n = p3
                val i = n and 1
                val bl2 = n and 17 != (16).shl(0)
                if (composer.shouldExecute(bl2, i)) {
                    val icon = content
                    if (icon == null) {
                        composer.startReplaceGroup(-1092934586)
                    } else {
                        composer.startReplaceGroup(1488764699)
                        icon.invoke(composer, (0))
                    }
                    composer.endReplaceGroup()
                    if (icon != null) {
                        composer.startReplaceGroup(1488765840)
                        v0.c_2.b(composer, androidx.compose.foundation.layout.d_2.l(Modifier, (10).toFloat()))
                    } else {
                        composer.startReplaceGroup(-1098194417)
                    }
                    composer.endReplaceGroup()
                    val color1 = if (content == null) {
                        composer.startReplaceGroup(1488769626)
                        (composer.consume(J0.z_2.a) as Color)
                    } else {
                        composer.startReplaceGroup(-1092766379)
                        (composer.consume(J0.z_2.a) as Color).copy(alpha = 0.68f)
                    }
                    composer.endReplaceGroup()
                    val textStyle = (composer.consume(J0.H1_2.a) as J0.G1_2).g
                    val labelLarge = K1.k_2.X
                    val n2 = label
                    J0.F1_2.b(
                        n2,
                        null,
                        color1,
                        (0L),
                        labelLarge,
                        (0L),
                        null,
                        (0L),
                        (0),
                        false,
                        (0),
                        (0),
                        textStyle,
                        composer,
                        196608,
                        (0),
                        65498,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                val r2 = Unit
                return r2
            }
        }
    }
}
