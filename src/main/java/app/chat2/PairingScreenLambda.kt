/*
 * Emits pieces of a pairing screen into a Jetpack Compose Composer, choosing one of 29 fixed
 * contents by an integer index and using a MediumGap call for any other index. PairingScreenLambda
 * acts as a two-argument function: the caller passes a Composer and the changed-flags Int, and
 * invoke returns Unit after emitting or skipping. Layout cases drive the composer by hand. Each
 * opens a node with startReusableNode, creates or reuses it, sets measure policy, composition
 * locals, key hash and modifier, emits children through invokeComposable and closes with endNode.
 * updateKeyHash does the remember-then-apply write for the key hash, and cases 25 and 26 nest new
 * instances for indices 27 and 28.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas of the pairing screen; [caseIndex] selects which content is emitted.
 */
class PairingScreenLambda(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * This secondary constructor drops its first argument and keeps only caseIndex, so
     * PairingScreenLambda(5, 27) and PairingScreenLambda(27) behave the same. Calls with a single
     * Int, as in cases 25 and 26, resolve to the primary constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, caseIndex: Int) : this(caseIndex)

    /**
     * In every branch p1 must be a Composer and p2 an Int. Any other type throws ClassCastException
     * at the cast, before anything is emitted. Every branch, including else, returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // caseIndex is a val fixed at construction, so one instance takes the same branch on every
        // call; only the composer state and the changed flags vary between invocations. Several
        // indices emit identical content: 9, 11 and 16 each call LoadingIndicator, 10, 15 and 23
        // each call MediumGap, and 17 and 20 each call SmallGap.
        when (caseIndex) {
            0 -> {
                // Case 0 wraps the avatar in a box-style node with a TopStart box measure policy,
                // a plain Modifier and a single child. Cases 1, 2, 4, 14 and 21 repeat this node
                // setup step for step and differ only in the child and its size.
                val composer = p1 as Composer
                // Worked values for the two arguments passed to shouldExecute below. changed = 3 gives 1 and
                // true, changed = 0 gives 0 and true, and changed = 2 gives 0 and false. Only the
                // value 2 in the low two bits makes the second argument false.
                val changed = p2 as Int
                // Skip when the parameters are unchanged and the composer allows skipping
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    // The false argument stops the box from passing its incoming minimum
                    // constraints down to the child, so a parent's larger minimum does not force
                    // the 26dp child bigger.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    // compoundKeyHash is already an Int, so hashCode() returns the same number: a
                    // hash of 12345 stays 12345. That value is what the remembered-value check
                    // below compares against.
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // materialize resolves the modifier against the composer's current locals
                    // before it is written to the node with SetModifier further down.
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode must be matched by the endNode after the child, and the
                    // child emitted in between lands inside this node. A missing or extra endNode
                    // would unbalance the composer's node stack for everything emitted after this
                    // lambda.
                    composer.startReusableNode()
                    // While inserting, the factory is passed to createNode. Otherwise useNode is called. Both paths
                    // then set the same measure policy, local map, key hash and modifier.
                    if (composer.inserting) {
                        // createNode schedules the node built by the factory at the current
                        // position, and the Updater calls that follow target that pending node.
                        composer.createNode(factory)
                    } else {
                        // useNode takes the node already at this position, so the Updater calls
                        // below compare against it and update it instead of building a new one.
                        composer.useNode()
                    }
                    // Updater.set only reapplies a value while inserting or when it differs from
                    // the remembered one, so an unchanged recomposition leaves the measure policy
                    // and local map on the node as they were.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written whenever inserting is set or rememberedValue() returns something other
                    // than compositeKeyHash. When not inserting, with an equal value, the write is
                    // skipped.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        // Passing the hash as both the remembered value and the applied value
                        // makes updateKeyHash store it for the next comparison and then write it
                        // to the node. These are the same two steps Updater.set performs for the
                        // other properties.
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The avatar gets a null first argument, a 26dp size and white colour; case 1
                    // passes the same arguments with 24dp.
                    invokeComposable(composer) { Avatar(
                        null, modifier.size(26.dp), Color.White
                    ) }
                    composer.endNode()
                } else {
                    // When skipping, the node and child emitted by the last executed call stay as
                    // they were, so the screen keeps showing that content.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Case 1 repeats case 0 line for line except for the avatar's 24dp size, including
                // the key hash check and the startReusableNode and endNode pairing.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val alignment = Alignment.TopStart
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    invokeComposable(composer) { Avatar(
                        null, modifier.size(24.dp), Color.White
                    ) }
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
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The badge receives the fixed label "Angepinnt", an 18dp size and white
                    // colour inside the box node.
                    invokeComposable(composer) { Badge(
                        "Angepinnt", modifier.size(18.dp), Color.White
                    ) }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Case 3 uses the same skip test as every numbered case except 24. When it passes,
                // the single button call is the whole output.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Unlike case 4, this button is emitted directly with no surrounding layout
                    // block. This branch therefore has no startReusableNode() and endNode() pair to keep balanced.
                    invokeComposable(composer) { ActionButton(
                        "Suche löschen", Modifier.size(18.dp)
                    ) }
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
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The action button gets 15dp inside a box node here, against 18dp in case 3,
                    // where it is emitted without a node of its own.
                    invokeComposable(composer) { ActionButton(
                        "Ankündigung schließen", modifier.size(15.dp)
                    ) }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Case 5 emits a 32dp circular white Surface with 3dp shadow elevation and a 1dp
                // border and hands its inner content to CircleContent. No node is opened in this
                // branch, so nothing needs closing.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The border's colour is Color.Black combined with 0.12f. Changing
                    // Color.Black also changes both texts in case 6, which derive from the same
                    // value.
                    invokeComposable(composer) { Surface(
                        Modifier.size(32.dp), CircleShape, Color.White, shadowElevation = 3.dp,
                        border = BorderStroke(1.dp, Color.Black.copy(alpha = 0.12f)), content = CircleContent
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Case 6 builds two nested nodes: an outer column padded 14dp horizontally and
                // 11dp vertically, and inside it a row with an icon, a spacer and a caption,
                // followed by a spacer and a message in the column. With that padding the column
                // is 28dp wider and 22dp taller than its content.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    val paddedModifier = modifier.padding(14.dp, 11.dp)
                    // Arrangement.Top with Alignment.Start stacks the row, the spacer and the
                    // message from the top, each against the start edge inside the padding.
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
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
                    // The setter references are held in locals because the inner row reuses them,
                    // together with factory, for its own node. The row setup below must therefore
                    // stay after these declarations.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // This starts the second startReusableNode() of case 6. Everything from here up to the first
                    // p(true) belongs to the row.
                    val verticalAlignment = Alignment.CenterVertically
                    val rowPolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
                    // The row takes its own key hash, local map and materialized modifier instead
                    // of reusing the column's, read just before the row node is started.
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    // The row materializes the bare Modifier, not paddedModifier, so the 14dp and
                    // 11dp insets apply once, on the column, and the row adds none.
                    val rowMaterialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    // This check compares the row's hash with the value remembered at the row's
                    // own slot, apart from the column's check above, so either node can have its
                    // hash rewritten without the other.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        updateKeyHash(
                            rowKeyHash, composer, rowKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // The leading icon is given 13dp. With the 5dp spacer after it, the caption
                    // starts 18dp from the row's start edge if the icon takes its size modifier.
                    invokeComposable(composer) { LeadingIcon(modifier.size(13.dp)) }
                    val spacing = 5f
                    invokeComposable(composer) { Spacer(modifier.width(spacing.dp)) }
                    val textColor = Color.Black
                    // copy keeps the colour channels of textColor and replaces only alpha, so the
                    // caption is black at half opacity while the message below uses textColor at
                    // full opacity.
                    val fadedColor = textColor.copy(alpha = 0.5f)
                    val typographyLocal = LocalTypography
                    // consume reads the current LocalTypography at this point in composition, so a
                    // theme that provides its own Typography above this lambda changes the
                    // caption's labelSmall style.
                    val captionStyle = (composer.consume(typographyLocal) as Typography).labelSmall
                    invokeComposable(composer) { Text(
                        "Bis später", color = fadedColor, style = captionStyle
                    ) }
                    // This first endNode() matches the second startReusableNode(). The spacer and the message that
                    // follow sit outside the row but still inside the padded column.
                    composer.endNode()
                    // The same 5f spacing goes to the width between icon and caption in the row, and
                    // to the height here between the row and the message.
                    invokeComposable(composer) { Spacer(modifier.height(spacing.dp)) }
                    // The message style comes from a second consume instead of reusing the first
                    // result. Both reads see the same local, so bodyMedium and labelSmall come
                    // from one Typography.
                    val messageStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
                    invokeComposable(composer) { Text(
                        "Ich freu mich auf dich \u2764\ufe0f", color = textColor, fontWeight = FontWeight.Medium,
                        style = messageStyle
                    ) }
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
                    // Case 7 fills the available space with a row that centres its three children
                    // on both axes: a leading icon, a badge with a null first argument and white
                    // colour, and a trailing icon, each given the same size.
                    val modifier = Modifier
                    // fillMaxSize is built from a fresh Modifier and used only for the row node,
                    // while the children start from the unmodified modifier.
                    val fillMaxSize = Modifier.fillMaxSize()
                    val rowPolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // iconSize is a single Float shared by all three children, so changing it
                    // resizes them together; 17f becomes 17dp through .dp.
                    val iconSize = 17f
                    invokeComposable(composer) { LeadingIcon(modifier.size(iconSize.dp)) }
                    invokeComposable(composer) { Badge(
                        null, modifier.size(iconSize.dp), Color.White
                    ) }
                    invokeComposable(composer) { TrailingIcon(modifier.size(iconSize.dp)) }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                // Cases 8, 12 and 22 each emit one Text with a fixed string and default styling,
                // with no node of their own to open or close.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { Text(
                        "Dein Name"
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { LoadingIndicator() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { MediumGap() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { LoadingIndicator() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { Text(
                        "Einladungslink"
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                // Hint receives the fixed text "Zurück". Like the other single-call cases, this
                // branch has no node pairing to keep balanced.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { Hint("Zurück") }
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
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The verified icon is 34dp here, 20dp in the row of case 19 and 42dp in case
                    // 21.
                    invokeComposable(composer) { VerifiedIcon(modifier.size(34.dp)) }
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
                    invokeComposable(composer) { MediumGap() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { LoadingIndicator() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { SmallGap() }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { PendingIndicator() }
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
                    // fillMaxWidth with 1.0f is applied first and the 18f padding wraps its result.
                    // Swapping the two calls changes the order in which they act on the row.
                    val paddedModifier = modifier.fillMaxWidth(1.0f).padding(
                        18.dp
                    )
                    // SpaceBetween with two children puts the text at the start edge and the icon
                    // at the end edge, with all leftover width between them, and Alignment.Top
                    // aligns both to the row's top. In a 360dp parent the 18dp padding leaves
                    // 324dp, and the gap is 324dp minus the widths of the text and the 20dp icon.
                    val rowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The text uses FontWeight.Medium and the default style; its 20dp icon follows
                    // it as the row's second child.
                    invokeComposable(composer) { Text(
                        "Auf diesem Handy bestätigt", fontWeight = FontWeight.Medium
                    ) }
                    invokeComposable(composer) { VerifiedIcon(modifier.size(20.dp)) }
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
                    invokeComposable(composer) { SmallGap() }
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
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    invokeComposable(composer) { VerifiedIcon(modifier.size(42.dp)) }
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
                    invokeComposable(composer) { Text(
                        "Einmaliger Freischaltcode"
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    invokeComposable(composer) { MediumGap() }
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
                invokeComposable(composer) { MenuDivider() }
                return Unit
            }
            25 -> {
                // Cases 25 and 26 each emit a MenuEntry whose last argument wraps another
                // PairingScreenLambda. If MenuEntry invokes that content, one instance's invoke is
                // reached from another's.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The content is case 27 of this class, wrapped by composableLambda with this
                    // composer. Case 26 does the same with case 28.
                    val content = composableLambda(composer, 2002099682, true, PairingScreenLambda(27))
                    // content is cast to a composable function type before it is passed. MenuEntry
                    // also receives ReplaceDeviceIcon and a null second argument.
                    invokeComposable(composer) { MenuEntry(ReplaceDeviceIcon, null, content as @Composable () -> Unit) }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Unlike case 25, the wrapper for index 28 is built inside the
                    // invokeComposable block, and MenuEntry receives DeleteConnectionIcon with a
                    // null second argument.
                    invokeComposable(composer) { MenuEntry(
                        DeleteConnectionIcon, null, composableLambda(composer, 790273866, true, PairingScreenLambda(28)) as @Composable () -> Unit
                    ) }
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
                    // Case 27 lays out a start-arranged, vertically centred row with a weighted
                    // label followed by a chevron; it is the content wrapped by case 25.
                    val rowPolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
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
                        updateKeyHash(
                            compositeKeyHash, composer, compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The weight is the constant 1.0f, which passes this check, so the throw is not
                    // reached. A weight of zero or less handed to LayoutWeightElement would reach
                    // it.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) gives the label weight 1 with fill on, so
                    // once the unweighted chevron is measured the label gets all remaining row
                    // width. In a 300dp row with a 24dp chevron it would receive 276dp.
                    invokeComposable(composer) { Label("Partnergerät ersetzen", LayoutWeightElement(1.0f, true)) }
                    invokeComposable(composer) { ChevronIcon() }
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
                    // The label here gets only its text and no weight element, unlike case 27;
                    // case 26 wraps this branch.
                    invokeComposable(composer) { Label("Verbindung löschen") }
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
                // MediumGap is the same call as in cases 10, 15 and 23, so an index outside 0..28
                // emits that gap instead of failing.
                invokeComposable(composer) { MediumGap() }
                return Unit
            }
        }
    }
}

/** Remembers [remembered] and writes [hash] into the node with [setter] (the body of Updater.set). */
internal fun updateKeyHash(remembered: Int, composer: Composer, hash: Int, setter: ComposeUiNode.(Int) -> Unit) {
    // updateRememberedValue stores the hash in the current slot so the next pass's
    // rememberedValue() check can compare against it. Without it, the inserting-or-different test
    // at each call site would rewrite the hash on every pass.
    composer.updateRememberedValue(remembered)
    // apply schedules setter to run with hash on the node created or reused at this position, and
    // it runs when the composer applies its changes, not immediately.
    composer.apply(hash, setter)
}
