/*
 * Builds the content of a pairing step inside a ColumnScope. Variant 0 gives a single-line pairing
 * code field with a "Weiter" button, and any other variant gives a multi-line invitation link
 * field with an "Einladung öffnen" button and an optional progress indicator. Both branches share
 * codeState: the field shows its String value, a remembered StateUpdater receives the field's
 * edits, and the button's enabled flag is derived from it. Each branch first lets the composer
 * decide from the change flags whether to run or skip. The outlinedTextField helper below maps the
 * positional call onto the material3 OutlinedTextField.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.chat2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class PairingStepLayoutLambda(
    private val onClick: Function1<Any?, Any?>?,
    private val showInvite: Boolean,
    private val codeState: MutableState<Any?>,
    private val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 must be a ColumnScope, p2 a Composer and p3 an Int of change flags. Variant 0 takes the
     * first branch and every other value the second.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                p1 as ColumnScope
                val composer: Composer = p2 as Composer
                p3 as Int
                val n = p3
                val i = n and 1
                // Infix and binds tighter than !=, so this is (n and 17) != 16. n = 16 makes it
                // false, while n = 1 or 0 makes it true.
                val bl2 = n and 17 != (16).shl(0)
                if (composer.shouldExecute(bl2, i)) {
                    val asString = codeState.value as String
                    val modifier = Modifier.fillMaxWidth(1f)
                    val defaultTextFieldKeyboardOptions = defaultTextFieldKeyboardOptions(composer)
                    val value = Composer.Empty
                    var result = composer.rememberedValue()
                    // Composer.Empty marks an empty slot. The StateUpdater is built once and reused on
                    // every later recomposition.
                    if (result == value) {
                        result = StateUpdater(codeState, (12))
                        composer.updateRememberedValue(result)
                    }
                    // The code field is single-line with maxLines and minLines 0, which the helper
                    // turns into 1 and 1. The label is pairingCodeLabel.
                    outlinedTextField(
                        asString,
                        result as Function1<Any?, Any?>,
                        modifier,
                        false,
                        null,
                        pairingCodeLabel,
                        null,
                        null,
                        null,
                        true,
                        (0),
                        (0),
                        null,
                        defaultTextFieldKeyboardOptions,
                        composer,
                        1573296,
                        12582912,
                        4063160,
                    )
                    // changed reads and updates its own slot before rememberedValue reads the next
                    // one, so this pair must run in the same order on every executed pass.
                    val i3 = composer.changed(onClick)
                    var result2 = composer.rememberedValue()
                    // composer.changed reports whether onClick changed. The ModeSelectCallback is rebuilt on a
                    // change, so the button never keeps an old onClick.
                    if (i3 || result2 == value) {
                        result2 = ModeSelectCallback(onClick, codeState, (3))
                        composer.updateRememberedValue(result2)
                    }
                    // The enabled flag depends on isBlank of the current code. It is always false
                    // while showInvite is set.
                    actionButton("Weiter", result2 as Function0<Any?>, null, (!(codeState.value as String).isBlank() && !showInvite), false, null, composer, 6, 0x34)
                    // Returning here leaves skipToGroupEnd below for the skipped pass only.
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }

            else -> {
                val columnScope: ColumnScope = p1 as ColumnScope
                val composer: Composer = p2 as Composer
                p3 as Int
                var n: Int = p3
                // When bits 1 and 2 are both clear, composer.changed(columnScope) fills them in: 4
                // when the scope changed, 2 when it did not.
                val i2 = n and 6
                if (i2 == 0) {
                    val i5 = if (composer.changed(columnScope)) 4 else 2
                    n = n or i5
                }
                val i6 = n and 1
                val mask = 0x13
                // Example with bit 4 set: 16 plus 2 (unchanged) gives 18 and 19 = 18, so
                // shouldCompose is false. 16 plus 4 (changed) gives 20 and 19 = 16, so it is true.
                val shouldCompose = n and mask != (0x12).shl(0)
                if (composer.shouldExecute(shouldCompose, i6)) {
                    val asString = codeState.value as String
                    val modifier = Modifier.fillMaxWidth(1f)
                    val defaultTextFieldKeyboardOptions = defaultTextFieldKeyboardOptions(composer)
                    val value3 = Composer.Empty
                    var result3 = composer.rememberedValue()
                    if (result3 == value3) {
                        result3 = StateUpdater(codeState, (10))
                        composer.updateRememberedValue(result3)
                    }
                    // The link field passes singleLine false, maxLines 0 and minLines 3. The
                    // helper turns these into Int.MAX_VALUE and 3, so the field starts three lines
                    // tall and can grow.
                    outlinedTextField(
                        asString,
                        result3 as Function1<Any?, Any?>,
                        modifier,
                        false,
                        null,
                        invitationLinkLabel,
                        null,
                        null,
                        null,
                        false,
                        (0),
                        3,
                        null,
                        defaultTextFieldKeyboardOptions,
                        composer,
                        1573296,
                        805306368,
                        3669944,
                    )
                    val i4 = composer.changed(onClick)
                    var result4 = composer.rememberedValue()
                    if (i4 || result4 == value3) {
                        // The ModeSelectCallback here is built with 2, and the variant 0 one with 3, so the
                        // two buttons build different callbacks.
                        result4 = ModeSelectCallback(onClick, codeState, (2))
                        composer.updateRememberedValue(result4)
                    }
                    // Enabled only when the code is not blank and showInvite is false, the same
                    // rule as in the first branch.
                    actionButton(
                        "Einladung öffnen",
                        result4 as Function0<Any?>,
                        null,
                        (!(codeState.value as String).isBlank() && !showInvite),
                        false,
                        null,
                        composer,
                        6,
                        0x34,
                    )
                    // While showInvite is set, a CircularProgressIndicator is added with a
                    // horizontal-centre alignment element as its modifier. The button above is
                    // disabled at the same time.
                    if (showInvite) {
                        // Both branches open groups with distinct keys, closed by endReplaceGroup
                        // below.
                        composer.startReplaceGroup(-971397846)
                        val spacerElement = HorizontalAlignElement(Alignment.CenterHorizontally)
                        invokeComposable(composer) { CircularProgressIndicator(spacerElement) }
                    } else {
                        composer.startReplaceGroup(-58448641)
                    }
                    composer.endReplaceGroup()
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}

/**
 * OutlinedTextField, called with the arguments of the compiled calls above in their order: the
 * value, its change callback, the modifier, the label, singleLine, maxLines and minLines (0 for the
 * default) and the colours. The places in between stay at the field's defaults, as the calls'
 * masks say; the composer's change flags are the field's own.
 */
@Suppress("UNUSED_PARAMETER")
private fun outlinedTextField(
    value: String,
    onValueChange: Function1<Any?, Any?>,
    modifier: Modifier,
    p3: Boolean,
    p4: Any?,
    label: (@Composable () -> Unit)?,
    p6: Any?,
    p7: Any?,
    p8: Any?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    p12: Any?,
    colors: TextFieldColors,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = invokeComposable(composer) {
    // onValueChange is wrapped so the untyped callback receives each new String. singleLine forces
    // maxLines to 1; otherwise a positive maxLines is used and 0 or less means no limit. A
    // minLines below 1 becomes 1.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier,
        label = label,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else if (maxLines > 0) maxLines else Int.MAX_VALUE,
        minLines = if (minLines > 0) minLines else 1,
        colors = colors,
    )
}
