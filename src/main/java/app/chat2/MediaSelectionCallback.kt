/*
 * Routes a media tap. Photo mode always calls onPhotoClick. Otherwise only PHOTO or VIDEO items
 * call onVideoClick, and any other kind does nothing.
 */
package app.chat2

import messaging.storage.ConversationEventEntity

class MediaSelectionCallback(
    val isPhotoMode: Boolean,
    val onPhotoClick: () -> Unit,
    val mediaItem: ConversationEventEntity,
    val onVideoClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (isPhotoMode) {
            onPhotoClick()
        } else if (mediaItem.kind == "PHOTO" || mediaItem.kind == "VIDEO") {
            onVideoClick()
        }
    }
}
