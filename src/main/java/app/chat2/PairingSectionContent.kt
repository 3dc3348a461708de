/*
 * Draws a message input section: an optional title block, then a row holding a media button, a
 * text field and a send button. While isLocked is true, a recording indicator covers the whole
 * row. All behaviour comes from the constructor's callbacks and flags, and the class keeps no
 * state of its own. isLocked and isBusy both disable the buttons, and isLocked also drops text
 * edits.
 */
package app.chat2

import app.lorsario.MediaControlsContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.outlined.EmojiEmotions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import theme.Foreground

class PairingSectionContent(
    val title: String?,
    val subtitle: String?,
    val helpAction: () -> Unit,
    val isLocked: Boolean,
    val recordingState: RecordingState,
    val timeoutMillis: Long,
    val onCancel: () -> Unit,
    val isBusy: Boolean,
    val primaryAction: () -> Unit,
    val focusRequester: FocusRequester,
    val onSubmit: () -> Unit,
    val isExpanded: Boolean,
    val icon: TextFieldValue,
    val onTextChange: (TextFieldValue) -> Unit,
    val showSecondaryButton: Boolean,
    val secondaryAction: () -> Unit,
    val spacing: FloatState,
) {

    @Composable
    operator fun invoke() {
        Column(Modifier) {
            // The header appears only when title is non-null, and a null subtitle is passed as an
            // empty string.
            if (title != null) {
                TitledSection(title, subtitle.orEmpty(), helpAction)
            }

            // The overlay below takes this Box's size, which is at least 48 dp tall.
            Box(Modifier.defaultMinSize(minHeight = 48.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(
                        onClick = primaryAction,
                        modifier = Modifier.size(44.dp),
                        enabled = !isBusy && !isLocked,
                    ) {
                        // MediaControlsContent is built with 1 and the current isExpanded flag,
                        // then invoked at once to draw the button's content.
                        MediaControlsContent(1, isExpanded)()
                    }

                    BasicTextField(
                        value = icon,
                        onValueChange = { if (!isLocked) onTextChange(it) },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester)
                            .onFocusChanged { if (it.isFocused) onSubmit() }
                            .padding(horizontal = 4.dp, vertical = 12.dp),
                        textStyle = MaterialTheme.typography.bodyLarge.copy(color = Foreground),
                        // While the emoji panel is open, focusing the field must not bring up the keyboard.
                        keyboardOptions = KeyboardOptions(showKeyboardOnFocus = !isExpanded),
                        maxLines = 5,
                        cursorBrush = SolidColor(Foreground),
                        decorationBox = { innerTextField -> innerTextField() },
                    )

                    IconButton(
                        onClick = secondaryAction,
                        modifier = Modifier.size(44.dp),
                        enabled = showSecondaryButton && !isBusy && !isLocked,
                    ) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Senden")
                    }
                }

                if (isLocked) {
                    // The indicator is drawn after the row inside the same Box, so it sits on top,
                    // and matchParentSize makes it cover the Box exactly. spacing.floatValue is
                    // read here, so a change to it recomposes this content.
                    recordingIndicator(
                        recordingState,
                        timeoutMillis,
                        spacing.floatValue,
                        onCancel,
                        Modifier.matchParentSize(),
                    )
                }
            }
        }
    }
}
