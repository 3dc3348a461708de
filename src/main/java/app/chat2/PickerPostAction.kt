package app.chat2

import androidx.emoji2.emojipicker.EmojiPickerView
import kotlin.jvm.internal.Ref

/** Runs once the emoji picker is attached. */
class PickerPostAction(val laidOut: Ref.BooleanRef, val picker: EmojiPickerView, val kind: Int) : Runnable {
    override fun run(): Unit = TODO("emoji picker")
}
