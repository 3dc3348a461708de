/*
 * Makes the emoji picker scroll to its start once it is filled: every child the picker adds posts
 * a PickerPostAction, and the shared laidOut flag lets only the first one that succeeds act.
 */
package app.chat2

import android.view.View
import android.view.ViewGroup
import androidx.emoji2.emojipicker.EmojiPickerView
import kotlin.jvm.internal.Ref

/** Watches the emoji picker's children while it lays itself out: each one added posts [PickerPostAction]. */
class PickerHierarchyListener(val laidOut: Ref.BooleanRef, val picker: EmojiPickerView) : ViewGroup.OnHierarchyChangeListener {
    // Posted so that it runs after this hierarchy change has finished, not inside it.
    override fun onChildViewAdded(parent: View?, child: View?) {
        picker.post(PickerPostAction(laidOut, picker, 1))
    }

    override fun onChildViewRemoved(parent: View?, child: View?) = Unit
}
