/*
 * Renders the content of a bottom sheet for deleting selected chat messages. It switches on
 * `mode`. Mode 0 draws a titled block whose title counts the selected messages, and it nests a
 * mode 1 instance of this same class as the block's content. Mode 1 draws the local-delete button
 * and the cancel button, remembering their click actions in the composer's slots. Both modes share
 * the same `selection` and `dismissState` objects, which are passed unchanged from the outer
 * instance to the inner one.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer

/**
 * Each instance holds everything both branches need; `mode` decides which branch `invoke` runs,
 * and it is only set by the two public constructors.
 */
class BottomSheetContent private constructor(
    val mode: Int,
    val selection: MutableState<Any?>,
    val allowRemoteDelete: Boolean,
    val bitmapLoader: BitmapLoader,
    val options: List<*>,
    val onConfirm: Function1<Any?, Any?>,
    val dismissState: MutableState<Any?>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the mode 0 (sheet) instance; overload resolution tells it from the other constructor
     * only by parameter order, here with `selection` first.
     */
    constructor(
        selection: MutableState<Any?>,
        allowRemoteDelete: Boolean,
        bitmapLoader: BitmapLoader,
        options: List<*>,
        onConfirm: Function1<Any?, Any?>,
        dismissState: MutableState<Any?>
    ) : this(
        mode = 0,
        selection = selection,
        allowRemoteDelete = allowRemoteDelete,
        bitmapLoader = bitmapLoader,
        options = options,
        onConfirm = onConfirm,
        dismissState = dismissState
    )

    /**
     * Builds the mode 1 (buttons) instance; here `allowRemoteDelete` comes first and `selection`
     * fifth.
     */
    constructor(
        allowRemoteDelete: Boolean,
        bitmapLoader: BitmapLoader,
        options: List<*>,
        onConfirm: Function1<Any?, Any?>,
        selection: MutableState<Any?>,
        dismissState: MutableState<Any?>
    ) : this(
        mode = 1,
        selection = selection,
        allowRemoteDelete = allowRemoteDelete,
        bitmapLoader = bitmapLoader,
        options = options,
        onConfirm = onConfirm,
        dismissState = dismissState
    )

    /**
     * `scopeArg` is never read; the composer and the changed-flags always arrive as the second and
     * third arguments, and the result is always `Unit`.
     */
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?
    ): Any? = when (mode) {
        0 -> {
            val composer = composerArg as Composer
            val flags = flagsArg as Int
            // With flags 16 (bit 4 set, bit 0 clear) the first argument is false, so the composer
            // may skip; with 17 or 0 it is true and the body runs, otherwise the group is skipped
            // whole.
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                // A set of size 1 gives the singular title, and a set of size 3 gives "3
                // Nachrichten löschen?". An empty set gives a count of 0, and a value that is not
                // a `Set` throws ClassCastException.
                val title = if ((selection.value as Set<*>).size == 1) "Nachricht löschen?" else "${(selection.value as Set<*>).size} Nachrichten löschen?"
                // The block's content is the mode 1 instance built from the same fields, wrapped
                // as a tracked composable lambda under a fixed key; 432 is the changed-flag word
                // passed on.
                showTitledBlock(
                    432,
                    composer,
                    composableLambda(
                        composer, 278089107, true, BottomSheetContent(allowRemoteDelete, bitmapLoader, options, onConfirm, selection, dismissState)
                    ),
                    title,
                    "Die Auswahl wird nur von diesem Gerät gelöscht. Bereits empfangene Inhalte bleiben auf dem Partnergerät erhalten."
                )
            } else
                composer.skipToGroupEnd()
            Unit
        }
        else -> {
            val composer = composerArg as Composer
            val flags = flagsArg as Int
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                // The flag the chat hands over here is whether it is busy: the local delete waits
                // while another action runs (the controller would ignore it).
                val enabled = allowRemoteDelete.not()
                val settings = bitmapLoader
                val list = options
                val callback = onConfirm
                // All three checks use the non-short-circuit `or` so that each `changed` call runs
                // and reads its slot; skipping one would shift the composer's slot order on later
                // passes.
                val changed = composer.changed(settings) or composer.changed(list) or composer.changedInstance(callback)
                var deleteAction = composer.rememberedValue()
                val empty = Composer.Empty
                val selectionState = selection
                // On first composition the slot holds `Composer.Empty`, so the action is built
                // once and then rebuilt only when the loader, the options or the callback instance
                // change.
                if (changed || deleteAction === empty) {
                    deleteAction = CacheEvictionTask(settings, list, callback, selectionState, dismissState, 0)
                    composer.updateRememberedValue(deleteAction)
                }
                // The button is enabled only while `allowRemoteDelete` is false.
                actionButton(
                    "Lokal löschen",
                    deleteAction as Function0<Any?>,
                    null,
                    enabled,
                    true,
                    null,
                    composer,
                    24582,
                    36
                )
                // The cancel action has no keys, so it keeps the `selectionState` it was first
                // built with, even if a later instance passes another one.
                var cancelAction = composer.rememberedValue()
                if (cancelAction === empty) {
                    cancelAction = StateSetAction(selectionState, 4)
                    composer.updateRememberedValue(cancelAction)
                }
                secondaryButton(
                    "Abbrechen",
                    cancelAction as Function0<Any?>,
                    null,
                    false,
                    null,
                    composer,
                    54,
                    28
                )
            } else
                composer.skipToGroupEnd()
            Unit
        }
    }
}
