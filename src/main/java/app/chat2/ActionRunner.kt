package app.chat2

import android.Manifest.permission.RECORD_AUDIO
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.work.impl.foreground.SystemForegroundService
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the action picked by operation. Each branch casts the element fields to its own types, so
 * constructor arguments must be in the order that branch reads them.
 */
class ActionRunner : Function0<Any?> {
    val operation: Int
    val element1: Any?
    val element2: Any?
    val element4: Any?
    val element3: Any?

    constructor(element1: Any?, element2: Function1<Any?, Any?>, element4: Any?, element3: MutableState<Any?>, operation: Int) {
        this.operation = operation
        this.element1 = element1
        this.element2 = element2
        this.element4 = element4
        this.element3 = element3
    }

    constructor(element1: Any?, element2: Any?, element3: Any?, element4: Any?, operation: Int) {
        this.operation = operation
        this.element1 = element1
        this.element2 = element2
        this.element3 = element3
        this.element4 = element4
    }

    override fun invoke(): Any? = when (operation) {
        0 -> {
            // With element1 present, element3 is cleared and element4 reset to an empty text
            // value. Otherwise element2 runs.
            if (element1 != null) {
                (element3 as MutableState<Any?>).value = null
                (element4 as MutableState<Any?>).value = TextFieldValue()
            } else {
                (element2 as Function0<Any?>).invoke()
            }
            Unit
        }
        1 -> {
            val copyCurrentLog = element3 as MutableState<Any?>
            // The text is read before the composer is reset, so the callbacks receive what was
            // typed.
            val value = (copyCurrentLog.value as TextFieldValue).text
            copyCurrentLog.value = TextFieldValue()
            val resetTranscript = element4 as MutableState<Any?>
            // A pending string in element4 is used once: cleared, then passed with the text to
            // element2. Without one, element1 gets the text alone.
            val plan = resetTranscript.value as String?
            if (plan == null) {
                (element1 as Function1<Any?, Any?>).invoke(value)
            } else {
                resetTranscript.value = null
                (element2 as Function2<Any?, Any?, Any?>).invoke(plan, value)
            }
            Unit
        }
        2 -> {
            (element3 as MutableState<Any?>).value = false
            (element4 as MutableState<Any?>).value = ErrorKind.NONE
            (element1 as FocusManager).clearFocus()
            val keyboard = element2 as SoftwareKeyboardController?
            if (keyboard != null) {
                (keyboard as SoftwareKeyboardController).hide()
            }
            Unit
        }
        3 -> {
            // Video mode is chosen only once audio permission is granted. Otherwise element2 gets
            // true and the permission is requested.
            if (ContextCompat.checkSelfPermission(element1 as Context, RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                (element3 as MutableState<Any?>).value = MediaMode.VIDEO
            } else {
                (element2 as Function1<Any?, Any?>).invoke(true)
                (element4 as ActivityResultLauncher<Any?>).launch(RECORD_AUDIO)
            }
            Unit
        }
        4 -> {
            (element1 as AtomicBoolean).set(true)
            (element3 as MutableState<Any?>).value = null
            (element2 as Function1<Any?, Any?>).invoke(element4)
            Unit
        }
        5 -> {
            val audioPlayer = element1 as AudioPlayer
            val messageId = element2 as String
            val audio = element3 as ByteArray?
            val onCompleted = element4 as Function1<Any?, Any?>
            val player = audioPlayer.mediaPlayer
            // A tap on the message already loaded toggles pause and play. If that player is not
            // yet prepared, the tap does nothing. Any other message is loaded through play.
            if (audioPlayer.currentMessageId.value as String? == messageId && player != null) {
                // toggle playback of the message that is already loaded
                if (audioPlayer.prepared.value as Boolean) {
                    if (player.isPlaying) {
                        player.pause()
                        audioPlayer.setPlaying(false)
                    } else {
                        player.start()
                        audioPlayer.setPlaying(true)
                    }
                }
            } else {
                audioPlayer.play(messageId, audio, onCompleted)
            }
            Unit
        }
        else -> {
            val updater = element1 as o3.n_2
            val id = element2 as UUID
            val foregroundInfo = element3 as f3.o_2
            val context = element4 as Context
            val workSpecId = id.toString()
            val workSpec = updater.c.c(workSpecId)
            // This throws, as its message says, when the work spec is missing or workSpec.b.a() is
            // true.
            if (workSpec == null || workSpec.b.a()) {
                throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            }
            val processor = updater.b as g3.d_2
            // Under the processor lock the worker moves from g to f. A wake lock is acquired only
            // when none is held.
            synchronized(processor.k) {
                f3.x_2.d().e(g3.d_2.l, "Moving WorkSpec ($workSpecId) to the foreground")
                val worker = processor.g.remove(workSpecId) as g3.I_2?
                if (worker != null) {
                    if (processor.a == null) {
                        val wakeLock = o3.j.a(processor.b)
                        processor.a = wakeLock
                        wakeLock.acquire()
                    }
                    processor.f.put(workSpecId, worker)
                    val startIntent = m3.b_2.a(processor.b, app.support.E_2.a(worker.a), foregroundInfo)
                    processor.b.startForegroundService(startIntent)
                }
            }
            val generationalId = app.support.E_2.a(workSpec)
            val dispatcherTag = m3.b_2.c0
            // The notify intent to SystemForegroundService goes out even when no worker was moved.
            // It carries the notification id, service type, notification and generational work id.
            val intent = Intent(context, SystemForegroundService::class.java)
            intent.action = "ACTION_NOTIFY"
            intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
            intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
            intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
            intent.putExtra("KEY_GENERATION", generationalId.b)
            context.startService(intent)
            // This branch returns null; all others return unit.
            null
        }
    }
}
