/*
 * Builds the body of a message's dropdown menu: action items, some shown only for certain
 * messages, then a thick divider and a footer showing the message's type icon and relative
 * creation time. Each item only forwards its click to one of the constructor's callbacks, and the
 * menu keeps no state of its own. Which items appear depends on the message's outgoing, kind,
 * pinned and body fields, read again on every composition.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Reply
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.CopyAll
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import messaging.storage.ConversationEventEntity
import theme.Foreground

class MessageActionsMenu(
    val onReply: () -> Unit,
    val message: ConversationEventEntity,
    val onEdit: () -> Unit,
    val onPin: () -> Unit,
    val onCopy: () -> Unit,
    val onDelete: () -> Unit,
    val onSelect: () -> Unit,
    val metadata: MessageMetadata,
) {

    @Composable
    operator fun invoke(dropdownScope: ColumnScope) {
        // Reply, Pin or Unpin, Delete and Select appear for every message.
        messageMenuItem("Reply", Icons.AutoMirrored.Outlined.Reply) {
            onReply()
        }
        // Edit is offered only for outgoing messages whose kind is exactly "TEXT"; the string
        // match is case-sensitive.
        if (message.outgoing && message.kind == "TEXT") {
            messageMenuItem("Edit", Icons.Outlined.Edit) {
                onEdit()
            }
        }
        // Pin and Unpin are one item with one callback; only the label follows message.pinned, so
        // onPin gets no hint of which way to switch.
        messageMenuItem(
            label = if (message.pinned) "Unpin" else "Pin",
            icon = Icons.Outlined.PushPin,
            onClick = onPin,
        )
        // Copy Text needs kind "TEXT" and a body that is neither null nor empty, whatever the
        // message's direction.
        if (message.kind == "TEXT" && !message.body.isNullOrEmpty()) {
            messageMenuItem("Copy Text", Icons.Outlined.CopyAll) {
                onCopy()
            }
        }
        messageMenuItem("Delete", Icons.Outlined.DeleteOutline) {
            onDelete()
        }
        messageMenuItem("Select", Icons.Outlined.CheckCircle) {
            onSelect()
        }
        HorizontalDivider(thickness = 8.dp, color = Foreground.copy(alpha = 0.055f))
        // footer row with the message's status icon and its time
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(54.dp)
                .padding(horizontal = 18.dp)
                .semantics(mergeDescendants = true) {
                    // With descendants merged, accessibility services treat the row as one element
                    // described by the same relative time the Text displays.
                    contentDescription = formatRelativeTime(message.createdAtEpochMillis)
                },
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When metadata.visual is null the icon is left out and the row holds only the time.
            metadata.visual?.let { type ->
                MessageTypeIcon(
                    type = type,
                    modifier = Modifier.size(width = 24.dp, height = 18.dp),
                )
            }
            // formatRelativeTime runs a second time on the same timestamp, so the visible text
            // matches the description above.
            Text(
                text = formatRelativeTime(message.createdAtEpochMillis),
                color = Foreground,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
