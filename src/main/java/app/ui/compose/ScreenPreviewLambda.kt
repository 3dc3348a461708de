/*
 * Turns one integer kind into a fixed drawing routine: invoke dispatches on kind, casts p1 to a
 * Composer and calls a single composable, or emits a box layout node around one. Kinds 4 and 5
 * ignore p2 and draw unconditionally. Every other kind reads p2 as Int changed flags, draws only
 * when the composer says it must execute, and otherwise skips to the end of the group. Kinds 19,
 * 21, 28 and the else branch share one node-setup sequence and differ only in the child they draw.
 * Apart from the immutable kind, the class holds no state, and the file-level suppressions and
 * opt-in permit references to internal Compose declarations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.compose

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.unit.dp
import app.chat2.ActionButton
import app.chat2.ActionItem
import app.chat2.AttachButton
import app.chat2.Badge
import app.chat2.BackButton
import app.chat2.ChatScreen
import app.chat2.CloseButton
import app.chat2.CopyAction
import app.chat2.Divider
import app.chat2.Footer
import app.chat2.Header
import app.chat2.Label
import app.chat2.MenuButton
import app.chat2.PathIcon
import app.chat2.SectionTitle
import app.chat2.SettingsIcon
import app.chat2.Thumbnail
import app.chat2.Toggle
import app.imagezoom.ImageZoomScreen
import app.support.pathsOf
import app.lorsario.VaultContentHost
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * Each kind picks one fixed behaviour of invoke, and every kind above 28 takes the else branch.
 * Every branch that calls composer methods returns Unit, whatever it draws.
 */
class ScreenPreviewLambda(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * Ignores its first argument and delegates to the primary constructor, so
     * ScreenPreviewLambda(7, 12) behaves exactly like ScreenPreviewLambda(12).
     */
    constructor(unused: Int, kind: Int) : this(kind)

    /**
     * kind is matched against 4 through 28. Any other value, including 0 to 3 and negatives, falls
     * to the else branch, so an unexpected kind runs the Toggle branch instead of failing. p1 must
     * be a Composer in every branch, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        4 -> {
            val composer = p1 as Composer
            // No changed flags are checked here. p2 is never read, and the screen gets
            // updateChangedFlags(1) rather than the caller's flags, so ImageZoomScreen is called
            // every time this kind is invoked.
            ImageZoomScreen(updateChangedFlags(1), composer)
            Unit
        }
        5 -> {
            val composer = p1 as Composer
            // Same pattern as kind 4, applied to the chat screen: p2 is ignored and the call is
            // unconditional.
            ChatScreen(updateChangedFlags(1), composer)
            Unit
        }
        6 -> {
            val composer = p1 as Composer
            // Throws if p2 is null or not an Int. The same cast appears in every branch from kind
            // 6 onwards.
            val changed = p2 as Int
            // shouldExecute gets whether the low two bits of changed differ from 2, and bit 0. So
            // changed = 2 gives (false, 0) and changed = 3 gives (true, 1). When it returns false the
            // branch only calls skipToGroupEnd(); every composer branch below uses the same check.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Passes null for both leading arguments, while kind 9 calls the same composable
                // with a fixed label instead.
                ActionButton(null, null, composer, 0, 3)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Draws five path strings with a 28.dp modifier and 2.5f as the fifth argument.
                // The spread listOf(*arrayOf(...)) turns them into a List, while kind 8 builds its
                // list through pathsOf.
                PathIcon(
                    listOf(*
                        arrayOf(
                            "M11 19H4a2 2 0 0 1-2-2V7a2 2 0 0 1 2-2h5",
                            "M13 5h7a2 2 0 0 1 2 2v10a2 2 0 0 1-2 2h-5",
                            "M15 12a3 3 0 1 1-6 0 3 3 0 1 1 6 0",
                            "m18 22-3-3 3-3",
                            "m6 2 3 3-3 3"
                        )
                    ), null, Modifier.size(28.dp), 0L, 2.5f, composer, 25014, 8
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Compared with kind 7, this call passes null where kind 7 passes a 28.dp
                // modifier, and 0.0f where kind 7 passes 2.5f.
                PathIcon(
                    pathsOf(
                        arrayOf(
                            "M20 9V7a2 2 0 0 0-2-2h-6",
                            "m15 2-3 3 3 3",
                            "M20 13v5a2 2 0 0 1-2 2H6a2 2 0 0 1-2-2V7a2 2 0 0 1 2-2h2"
                        )
                    ), null, null, 0L, 0.0f, composer, 54, 28
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                ActionButton("Auswahl beenden", null, composer, 6, 2)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The umlaut is written as a Unicode escape, so the source stays ASCII while the
                // label keeps its accented character.
                BackButton("Zur\u00fcck zur Unterhaltung", null, 0L, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Same composable as kind 25, but here it gets a label and no modifier, while kind
                // 25 passes null text and a 23.dp modifier.
                CopyAction("Text kopieren", null, composer, 6, 2)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        12 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Divider gets a 24.dp modifier directly here, with no surrounding node, whereas
                // kinds 19 and 21 draw Divider inside an emitted box.
                Divider(Modifier.size(24.dp), composer, 48, 1)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                Label(null, Modifier.size(24.dp), 0L, composer, 48, 5)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        14 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Kinds 14 and 15 differ only in which composable they call, and both pass a bare
                // 24.dp modifier and 48.
                Header(Modifier.size(24.dp), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        15 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                Footer(Modifier.size(24.dp), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        16 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Uses 23.dp, the size shared by kinds 16 and 23 to 27, while kinds 12 to 15 and
                // 17 use 24.dp.
                Badge(null, Modifier.size(23.dp), 0L, composer, 48, 5)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The third argument comes from VaultContentHost.tint, whereas kind 26 calls
                // ActionItem with 0L in that position and a 23.dp modifier.
                ActionItem(null, Modifier.size(24.dp), VaultContentHost.tint, composer, 48, 1)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Takes a label, a null modifier and 0L, matching the argument shape of the back
                // button in kind 10 rather than the other ActionItem kinds. Unicode escapes keep
                // the accented characters out of the source bytes.
                ActionItem("Ausgew\u00e4hlte Nachrichten l\u00f6schen", null, 0L, composer, 6, 6)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        19 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Emits a layout node and sets its measure policy, locals, key hash and modifier
                val alignment = Alignment.TopStart
                // Modifier here is the empty companion object, so materialize below resolves an
                // empty chain for the node, and the child's size is applied separately through
                // modifier.size(...).
                val modifier = Modifier
                val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                // compositeKeyHashCode is reduced to an Int with hashCode() before it is
                // remembered and compared below.
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // The child call sits between startReusableNode() and endNode(), after all the setters.
                // Keep the setters and the child in this order in every branch that repeats this setup.
                composer.startReusableNode()
                // factory is used only when inserting is true; otherwise useNode() runs instead.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Updater.set pairs each value with its node setter. The same order (measure
                // policy, then locals, then key hash, then modifier) appears in all four
                // node-emitting branches.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The hash is written only when inserting is true or rememberedValue() differs from it,
                // so an unchanged hash is not written again.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // The Divider is the node's only child and is composed before endNode(), so it
                // attaches under this box. Kind 21 is identical except for its 42.dp size.
                Divider(modifier.size(26.dp), composer, 48, 1)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        20 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                SectionTitle("Einstellungen", Modifier.size(28.dp), composer, 54)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Emits a layout node and sets its measure policy, locals, key hash and modifier
                val alignment = Alignment.TopStart
                // Repeats the setup from kind 19 exactly, so any edit to this sequence has to be
                // copied into kinds 19 and 28 and the else branch too.
                val modifier = Modifier
                val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(modifier)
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
                    composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // Only this size, 42.dp instead of 26.dp, distinguishes kind 21 from kind 19.
                Divider(modifier.size(42.dp), composer, 48, 1)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Passes a label and 26.dp, the only size here shared with the Divider child of
                // kind 19.
                AttachButton("Medien anh\u00e4ngen", Modifier.size(26.dp), composer, 54)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Kinds 23, 24 and 27 share one call shape: a 23.dp modifier, then the composer,
                // then 48.
                CloseButton(Modifier.size(23.dp), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        24 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                MenuButton(Modifier.size(23.dp), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        25 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Passes null text with a 23.dp modifier, the reverse of kind 11, which passes a
                // label and no modifier to CopyAction.
                CopyAction(null, Modifier.size(23.dp), composer, 48, 1)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        26 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Same argument shape as Badge in kind 16, apart from the composable: null, a
                // 23.dp modifier and 0L, then 48 and 5.
                ActionItem(null, Modifier.size(23.dp), 0L, composer, 48, 5)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        27 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                SettingsIcon(Modifier.size(23.dp), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        28 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Emits a layout node and sets its measure policy, locals, key hash and modifier
                val alignment = Alignment.TopStart
                // Same node setup as kind 19, and only the child drawn inside the box differs.
                val modifier = Modifier
                val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(modifier)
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
                    composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // The child is a 12.dp Thumbnail with Color.White as its third argument, the only
                // branch that passes Color.White.
                Thumbnail(null, modifier.size(12.dp), Color.White, composer, 432, 1)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            // Reached for kind 29 and above and also for any kind below 4, with the same p1 and p2
            // requirements as the numbered branches.
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Emits a layout node and sets its measure policy, locals, key hash and modifier
                val alignment = Alignment.TopStart
                val modifier = Modifier
                val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(modifier)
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
                    composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // Toggle takes its modifier last, after the composer, whereas every other call
                // here passes the composer before its trailing integers. The modifier sizes it at
                // 16.dp.
                Toggle(0.0f, 48, 13, 0L, composer, modifier.size(16.dp))
                // endNode() closes the node opened by startReusableNode(). Both run only on the
                // executing path, so the skip branch opens and closes nothing.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
