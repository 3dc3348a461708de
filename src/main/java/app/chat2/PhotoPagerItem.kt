/*
 * Draws one page of a media pager by looking up the event at the page index. Photos are shown
 * fitted on black through PhotoMessageContent, and any other kind goes to MediaPagerPage, which is
 * also told whether the page is current.
 */
package app.chat2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import messaging.storage.ConversationEventEntity
import app.pairing.PairingController

class PhotoPagerItem(
    private val photos: List<ConversationEventEntity>,
    private val bitmapLoader: BitmapLoader,
    private val pageTracker: PagerState,
    private val cardState: PairingController,
) {
    @Composable
    fun drawPage(pager: PagerScope, page: Int) {
        // page must be a valid index into photos, or this throws.
        val photo: ConversationEventEntity = this.photos[page]
        // Every paged event must carry a mediaId; a null one throws IllegalArgumentException.
        val mediaId: String = requireNotNull(photo.mediaId)
        val isPhoto = photo.kind == "PHOTO"
        if (isPhoto) {
            // The label counts from one, so page 2 of 5 reads "Foto 3 von 5". The last argument is
            // true only for incoming photos.
            PhotoMessageContent(
                mediaId,
                this.bitmapLoader,
                "Foto ${page + 1} von ${this.photos.size}",
                Modifier.fillMaxSize(),
                ContentScale.Fit,
                true,
                Color.Black,
                !photo.outgoing,
            )
        } else {
            // Only the pager's current page gets true; for example page 2 gets false while page 1
            // is current.
            MediaPagerPage(mediaId, page, this.photos.size, this.pageTracker.currentPage == page, this.bitmapLoader, this.cardState)
        }
    }
}
