package app.chat2

import android.view.View
import android.view.ViewGroup
import androidx.emoji2.emojipicker.EmojiPickerView
import kotlin.jvm.internal.Ref

/** Watches the emoji picker's children while it lays itself out. */
class PickerHierarchyListener(val laidOut: Ref.BooleanRef, val picker: EmojiPickerView) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?): Unit = TODO("emoji picker")

    override fun onChildViewRemoved(parent: View?, child: View?): Unit = TODO("emoji picker")
}
