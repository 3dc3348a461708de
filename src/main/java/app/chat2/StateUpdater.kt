/*
 * A one-argument callback whose operation number decides how the incoming value updates a single
 * MutableState. Text branches store, trim or length-limit a String or TextFieldValue, and one
 * inserts text at the cursor. Other branches store a TextureView, build an emoji picker wired to
 * the same state, or wrap the state's current bitmap or bytes in an object and return it. The
 * value must have the type its branch casts to.
 */
package app.chat2

import android.content.Context
import android.graphics.Bitmap
import android.view.ContextThemeWrapper
import android.view.TextureView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.emoji2.emojipicker.EmojiPickerView
import com.ixvario.lovedoves.R
import kotlin.jvm.internal.Ref

/**
 * Each operation writes into state, whatever state it holds. Unknown operations create a
 * TextureView.
 */
class StateUpdater(
    val state: MutableState<Any?>,
    val operation: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (operation) {
            0 -> {
                val textValue = value as TextFieldValue
                // An edit longer than 4000 characters is dropped whole, not truncated, so the
                // previous value stays.
                if (textValue.text.length <= 4000) {
                    state.value = textValue
                }
                Unit
            }
            1 -> {
                val insertAtCursor = value as String
                val composerState = state
                val current = composerState.value as TextFieldValue
                val selection = current.selection
                // the selection's start and end
                val start = selection.start
                val end = selection.end
                // The ends are ordered first so a backwards selection still works, then clamped to
                // the text length.
                val min = Math.min(start, end)
                val text = current.annotatedString
                val from = min.coerceIn(0, text.text.length)
                val max = Math.max(start, end)
                val raw = text.text
                // Replaces the selected range, or inserts at a collapsed cursor. For example, text
                // "abcd" with selection 3..1 gives from 1 and end 3, so inserting "X" yields "aXd"
                // with the caret at 2.
                val insert = raw.replaceRange(from, max.coerceIn(from, raw.length), insertAtCursor)
                val caret = insertAtCursor.length + from
                val caretRange = TextRange(caret, caret)
                // Rebuilding from the plain string drops any spans of the old annotated text and
                // sets no composition.
                val updated = TextFieldValue(AnnotatedString(insert), caretRange, null)
                // The same 4000-character limit as operation 0, checked on the text after
                // insertion.
                if (insert.length <= 4000) {
                    composerState.value = updated
                }
                Unit
            }
            2 -> {
                val emoji = value as String
                val history = EmojiHistory.entries
                state.value = emoji
                Unit
            }
            4 -> {
                val context = value as Context
                // Builds the picker under the EmojiPicker theme with 8 columns, a transparent
                // background and recent emojis from the shared store. Picks go to an
                // EmojiPickedHandler in mode 0 on this state.
                val wrapper = ContextThemeWrapper(context, R.style.EmojiPicker)
                val picker = EmojiPickerView(wrapper)
                picker.emojiGridColumns = 8
                picker.setBackgroundColor(0)
                picker.setRecentEmojiProvider(RecentEmojiStore.instance)
                picker.setOnEmojiPickedListener(EmojiPickedHandler(state, 0))
                // The flag is shared between the hierarchy listener and the action posted to the
                // picker.
                val layoutRef = Ref.BooleanRef()
                picker.setOnHierarchyChangeListener(PickerHierarchyListener(layoutRef, picker))
                picker.post(PickerPostAction(layoutRef, picker, 0))
                // Returns the created picker view instead of Unit.
                picker
            }
            5 -> {
                val picker = value as EmojiPickerView
                // Rebinds the pick listener on an existing picker, using handler mode 1.
                picker.setOnEmojiPickedListener(EmojiPickedHandler(state, 1))
                Unit
            }
            6 -> {
                val query = value as String
                state.value = Query(query)
                Unit
            }
            8 -> {
                val text = value as String
                this.state.value = text
                Unit
            }
            11 -> {
                val text = value as String
                state.value = text.trim()
                Unit
            }
            12 -> {
                val text = value as String
                // Strings longer than 40 characters are ignored, and the state keeps its old
                // value.
                if (text.length <= 40) {
                    state.value = text
                }
                Unit
            }
            13 -> {
                // Returns a value built from the current bitmap instead of Unit.
                val bitmap = state.value as Bitmap?
                BitmapRecycleEffect(true, bitmap)
            }
            // Both operations store the view unchanged.
            14, 15 -> {
                val view = value as TextureView
                state.value = view
                Unit
            }
            16 -> {
                // Like operation 13, this returns an object built from the state's current bytes
                // and does not write the state.
                val bytes = state.value as ByteArray?
                ByteArrayReleaser(bytes, 0)
            }
            3, 7, 9, 10 -> {
                val text = value as String
                this.state.value = text
                Unit
            }
            else -> {
                // The new view is both stored in the state and returned, so the caller and the
                // state hold the same instance.
                val context = value as Context
                val view = TextureView(context)
                state.value = view
                view
            }
        }
    }
}
