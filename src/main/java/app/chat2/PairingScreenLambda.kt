@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment

/**
 * Composable lambdas of the pairing screen; [caseIndex] selects which content is emitted.
 */
class PairingScreenLambda(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is ignored, so an instance built here behaves exactly like
     * PairingScreenLambda(caseIndex).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, caseIndex: Int) : this(caseIndex)

    /**
     * In every branch p1 must be a Composer and p2 an Int. Any other type throws ClassCastException
     * at the cast, before anything is emitted. Every branch, including else, returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Case numbers are referred to from inside this class: cases 25 and 26 build
        // PairingScreenLambda(27) and PairingScreenLambda(28). Renumbering 27 or 28 therefore
        // changes what those menu entries show.
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // Worked values for the two arguments passed to shouldExecute below. changed = 3 gives 1 and
                // true, changed = 0 gives 0 and true, and changed = 2 gives 0 and false. Only the
                // value 2 in the low two bits makes the second argument false.
                val changed = p2 as Int
                // Skip when the parameters are unchanged and the composer allows skipping
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    val measurePolicy = v0.p_2.d(alignment, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // While inserting, the factory is passed to createNode. Otherwise useNode is called. Both paths
                    // then set the same measure policy, local map, key hash and modifier.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written whenever inserting is set or rememberedValue() returns something other
                    // than compositeKeyHash. When not inserting, with an equal value, the write is
                    // skipped.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The only difference between cases 0 and 1 is this size: 26f here and 24f in
                    // case 1.
                    ButtonsKt.Avatar(
                        null, androidx.compose.foundation.layout.d_2.i(modifier, 26f), Color.White, composer, 432, 1
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    val measurePolicy = v0.p_2.d(alignment, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    ButtonsKt.Avatar(
                        null, androidx.compose.foundation.layout.d_2.i(modifier, 24f), Color.White, composer, 432, 1
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    val measurePolicy = v0.p_2.d(alignment, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Here the badge carries the text and is sized 18f. Case 7 passes null text
                    // and the shared iconSize.
                    ButtonsKt.Badge(
                        "Angepinnt", androidx.compose.foundation.layout.d_2.i(modifier, 18f), Color.White, composer,
                        438, 0
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Unlike case 4, this button is emitted directly with no surrounding layout
                    // block. This branch therefore has no startReusableNode() and endNode() pair to keep balanced.
                    ButtonsKt.ActionButton(
                        "Suche löschen", androidx.compose.foundation.layout.d_2.i(Modifier, 18f), composer, 54, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    val measurePolicy = v0.p_2.d(alignment, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    ButtonsKt.ActionButton(
                        "Ankündigung schließen", androidx.compose.foundation.layout.d_2.i(modifier, 15f), composer,
                        54, 0
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The color passed through C2_2.a is f5.a_2.b combined with 0.12f. Changing
                    // f5.a_2.b also changes both texts in case 6, which derive from the same
                    // value.
                    J0.z1_2.a(
                        androidx.compose.foundation.layout.d_2.i(Modifier, 32f), C0.e_2.a, Color.White, 0L, 0.0f,
                        3f, app.support.C2_2.a(1f, f5.a_2.b.copy(alpha = 0.12f)), ButtonsKt.CircleContent, composer,
                        14352774, 24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    // The 14f and 11f padding applies only to the outer column. The inner row and
                    // the trailing spacer use the bare modifier.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(modifier, 14f, 11f)
                    val columnPolicy = v0.t_2.a(v0.k_2.b, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These setters are kept in locals because the inner row below reuses them,
                    // along with setCompositeKeyHash and the same factory.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // This starts the second startReusableNode() of case 6. Everything from here up to the first
                    // p(true) belongs to the row.
                    val verticalAlignment = Alignment.CenterVertically
                    val rowPolicy = v0.P_2.a(v0.k_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            rowKeyHash, composer, rowKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    ButtonsKt.LeadingIcon(androidx.compose.foundation.layout.d_2.i(modifier, 13f), composer, 48)
                    val spacing = 5f
                    v0.c_2.b(composer, androidx.compose.foundation.layout.d_2.l(modifier, spacing))
                    val textColor = f5.a_2.b
                    // fadedColor is textColor combined with 0.5f. Changing textColor shifts both
                    // the caption and the message below.
                    val fadedColor = textColor.copy(alpha = 0.5f)
                    val typographyLocal = J0.H1_2.a
                    J0.F1_2.b(
                        "Bis später", null, fadedColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typographyLocal) as J0.G1_2).o, composer, 390, 0, 65530
                    )
                    // This first endNode() matches the second startReusableNode(). The spacer and the message that
                    // follow sit outside the row but still inside the padded column.
                    composer.endNode()
                    // The same 5f spacing goes to d_2.l between icon and caption in the row, and
                    // to d_2.f here between the row and the message.
                    v0.c_2.b(composer, androidx.compose.foundation.layout.d_2.f(modifier, spacing))
                    val messageStyle = (composer.consume(typographyLocal) as J0.G1_2).k
                    J0.F1_2.b(
                        "Ich freu mich auf dich \u2764\ufe0f", null, textColor, 0L, K1.k_2.W, 0L, null, 0L, 0, false,
                        0, 0, messageStyle, composer, 196998, 0, 65498
                    )
                    // This second endNode() matches the first startReusableNode() of case 6. Moving it above the
                    // message would take the message out of the padded column.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    // This branch materializes fillMaxSize rather than the bare modifier. Only the
                    // three children use the bare modifier, each sized with iconSize.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    val rowPolicy = v0.P_2.a(v0.k_2.e, Alignment.CenterVertically, composer, 54)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fillMaxSize)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // One value sizes all three children, so changing it resizes the leading icon,
                    // badge and trailing icon together.
                    val iconSize = 17f
                    ButtonsKt.LeadingIcon(androidx.compose.foundation.layout.d_2.i(modifier, iconSize), composer, 48)
                    ButtonsKt.Badge(
                        null, androidx.compose.foundation.layout.d_2.i(modifier, iconSize), Color.White, composer, 432, 1
                    )
                    ButtonsKt.TrailingIcon(androidx.compose.foundation.layout.d_2.i(modifier, iconSize), composer, 48)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    J0.F1_2.b(
                        "Dein Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Cases 9, 11 and 16 emit this identical call. Cases 10, 15 and 23 share a
                    // MediumGap call, and cases 17 and 20 share a SmallGap call. Editing one index
                    // leaves its twins unchanged.
                    ButtonsKt.LoadingIndicator(null, null, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.MediumGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.LoadingIndicator(null, null, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    J0.F1_2.b(
                        "Einladungslink", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.Hint("Zurück", null, 0L, composer, 6, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    val measurePolicy = v0.p_2.d(alignment, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    ButtonsKt.VerifiedIcon(androidx.compose.foundation.layout.d_2.i(modifier, 34f), composer, 48, 1)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.MediumGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.LoadingIndicator(null, null, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.SmallGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.PendingIndicator(null, null, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    // d_2.d with 1.0f is applied first and the 18f padding wraps its result.
                    // Swapping the two calls changes the order in which they act on the row.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 18f
                    )
                    val rowPolicy = v0.P_2.a(v0.k_2.f, Y0.c_2.c0, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    J0.F1_2.b(
                        "Auf diesem Handy bestätigt", null, 0L, 0L, K1.k_2.W, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 196614, 0, 131038
                    )
                    // The icon is emitted after the text, so it follows the text in the row. It
                    // uses 20f here, 34f in case 14 and 42f in case 21.
                    ButtonsKt.VerifiedIcon(androidx.compose.foundation.layout.d_2.i(modifier, 20f), composer, 48, 1)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.SmallGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    val measurePolicy = v0.p_2.d(alignment, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    ButtonsKt.VerifiedIcon(androidx.compose.foundation.layout.d_2.i(modifier, 42f), composer, 48, 1)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    J0.F1_2.b(
                        "Einmaliger Freischaltcode", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ButtonsKt.MediumGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = p1 as Composer
                // p2 is cast but its value is never used. There is no shouldExecute check here, so MenuDivider
                // is called on every invocation, with updateChangedFlags(1) in place of changed.
                p2 as Int
                // Recomposition of the divider with forced changed flags
                ChatMessageKt.MenuDivider(updateChangedFlags(1), composer)
                return Unit
            }
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The content is case 27 of this class, wrapped by composableLambda with this
                    // composer. Case 26 does the same with case 28.
                    val content = composableLambda(composer, 2002099682, true, PairingScreenLambda(27))
                    ChatMessageKt.MenuEntry(ButtonsKt.ReplaceDeviceIcon, null, content, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ChatMessageKt.MenuEntry(
                        ButtonsKt.DeleteConnectionIcon, null, composableLambda(composer, 790273866, true, PairingScreenLambda(28)),
                        composer, 390
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val verticalAlignment = Alignment.CenterVertically
                    val modifier = Modifier
                    val rowPolicy = v0.P_2.a(v0.k_2.a, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2.q(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The weight is the constant 1.0f, which passes this check, so w0.a_2.a is not
                    // reached. A weight of zero or less handed to LayoutWeightElement would reach
                    // it.
                    if (!(1.0f > 0.0)) {
                        w0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight element with fill set to true lets the label take the space
                    // ChevronIcon does not use, keeping the chevron after it.
                    ChatMessageKt.Label("Partnergerät ersetzen", LayoutWeightElement(1.0f, true), 0L, composer, 0, 4)
                    ButtonsKt.ChevronIcon(6, composer)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ChatMessageKt.Label("Verbindung löschen", null, 0L, composer, 0, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Covers every caseIndex outside 0..28, including negative values. Like case 24,
                // it emits without checking changed and passes updateChangedFlags(1).
                val composer = p1 as Composer
                p2 as Int
                ButtonsKt.MediumGap(updateChangedFlags(1), composer)
                return Unit
            }
        }
    }
}
