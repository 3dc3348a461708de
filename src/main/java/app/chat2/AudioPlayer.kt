/*
 * Plays one in-memory audio clip at a time through MediaPlayer and exposes its state as Compose
 * state. play first calls release to drop any previous clip. It then copies the bytes into a
 * memfd-backed source, opens a descriptor on it and stores player, descriptor, source and callback
 * in fields. After that it starts asynchronous preparation, with listeners that are given this
 * instance. release is the single teardown path for play, close and a failed setup, and resets
 * every observable field to its idle value.
 */
package app.chat2

import android.media.MediaPlayer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Closeable

class AudioPlayer : Closeable {
    @JvmField var player: MediaPlayer? = null
    var descriptor: ParcelFileDescriptor? = null
    var currentSource: MemfdFile? = null
    /** The message loaded. */
    val playingId = mutableStateOf<String?>(null)
    var messageId by playingId
    val playingState = mutableStateOf(false)
    var playing by playingState
    var prepared by mutableStateOf(false)
    /** The position in milliseconds, and the clip's length ([duration]) once prepared. */
    @JvmField val progress = mutableFloatStateOf(0f)
    @JvmField val duration = mutableFloatStateOf(1f)
    var level by mutableFloatStateOf(1f)
    @JvmField var onCompleted: ((String) -> Unit)? = null
    /**
     * Renamed on the JVM because the getter of a property called isPlaying would otherwise clash
     * with the isPlaying() function below.
     */
    @get:JvmName("playingView")
    val isPlaying: State<Boolean> get() = playingState
    fun isPlaying(): Boolean = playing

    fun play(messageId: String, bytes: ByteArray, onCompleted: (String) -> Unit) {
        release()
        // The audio bytes are exposed to MediaPlayer through an in-memory file descriptor.
        val source = runCatching { createMemfd(bytes) }.getOrNull() ?: return
        // The source is closed here because it is not stored in a field yet, so release would not
        // free it.
        val descriptor = runCatching { source.openDescriptor() }.getOrElse {
            source.close()
            return
        }
        val player = MediaPlayer()
        // All fields are assigned before setDataSource, so a release from the catch block or a
        // listener can find and free the player, descriptor and source.
        this.messageId = messageId
        prepared = false
        playing = false
        progress.floatValue = 0f
        level = 1f
        currentSource = source
        this.descriptor = descriptor
        this.player = player
        this.onCompleted = onCompleted
        try {
            player.setDataSource(descriptor.fileDescriptor, 0, bytes.size.toLong())
            player.setOnPreparedListener(MediaPreparedListener(this, 1))
            player.setOnCompletionListener(MediaCompletionListener(2, this, messageId))
            player.setOnErrorListener(PlayerErrorListener(this))
            player.prepareAsync()
        } catch (e: Throwable) {
            // Releases only while this player is still the current one, so a clip set up by a
            // later play call is not torn down.
            if (this.player === player) release()
        }
    }

    override fun close() = release()

    fun release() {
        val activePlayer = player
        // Cleared before releasing, so the identity check in play's catch block no longer matches;
        // each close runs in runCatching so one failure does not skip the rest.
        player = null
        runCatching { activePlayer?.release() }
        runCatching { descriptor?.close() }
        descriptor = null
        runCatching { currentSource?.close() }
        currentSource = null
        onCompleted = null
        messageId = null
        prepared = false
        playing = false
        progress.floatValue = 0f
        level = 1f
    }
}
