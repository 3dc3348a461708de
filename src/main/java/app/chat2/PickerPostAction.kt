/*
 * One instance is posted per child the picker adds, and all of them share one laidOut flag with
 * PickerHierarchyListener.
 */
package app.chat2

import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.R
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/** Once the emoji picker's list of emoji is there, scrolls it to its start, once ([laidOut]). */
class PickerPostAction(val laidOut: Ref.BooleanRef, val picker: EmojiPickerView, val kind: Int) : Runnable {
    override fun run() {
        if (laidOut.element) return
        // Without the body list the flag stays false, so the next posted action tries again.
        val body = picker.findViewById<RecyclerView>(R.id.emoji_picker_body) ?: return
        body.scrollToPosition(0)
        laidOut.element = true
    }
}
