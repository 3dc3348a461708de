package app.chat2

import android.os.ParcelFileDescriptor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles recorder events. Duration updates go to runSink; a finalize event closes the descriptor,
 * then either saves the output or discards it.
 */
class RecordingEventHandler(
    val runtime: WorkerRuntime,
    val stopRequested: AtomicBoolean,
    val cancelled: AtomicBoolean,
    val onError: B5.c_2,
    val completed: AtomicBoolean,
    val onComplete: B5.a_2,
    val scope: L5.z_2,
    val runSink: M0.m0_2,
    val recording: M0.g0_2,
    val error: M0.g0_2,
    val fileDescriptor: ParcelFileDescriptor,
    val playback: M0.g0_2,
    val pending: M0.g0_2,
    val recordingId: M0.g0_2,
) : i2.a_2 {
    override fun accept(value: Any?) {
        val desc = fileDescriptor
        val event = value as X.W_2
        if (event is X.V_2) {
            // recorded duration, nanoseconds to milliseconds
            val durationMs = event.b.a / 1_000_000L
            runSink.h(durationMs)
            return
        }
        if (event is X.Q_2) {
            recording.value = null
            error.value = null
            // A failure to close is ignored so the state reset still runs.
            runCatching { desc.close() }
            playback.value = null
            val errorCode = event.c
            // error codes 9 and 2 still leave a usable recording
            val naturallyCompleted = errorCode == 9 || errorCode == 2
            val failed = errorCode != 0
            val ctx = runtime
            val success = !failed || naturallyCompleted
            // Output counts only on success and a non-empty output descriptor. For example, code 2
            // with a 0-byte file saves nothing and shows the message.
            val hasOutput = success && ctx.outputDescriptor.getStatSize() > 0L
            val st = stopRequested
            val stopped = st.get()
            val item = pending
            val cn = cancelled
            val err = onError
            val ok = completed
            val cb = onComplete
            // A stop request skips saving even when output exists. pending is set to true before
            // the save task is launched.
            if (!stopped && hasOutput) {
                item.value = true
                val task = SaveRecordingTask(ok, cn, cb, ctx, item, st, recordingId, err, null)
                L5.B_2.u(scope, null, null, task, 3)
            } else {
                ctx.close()
                item.value = false
                // Cancellation suppresses both the failure message and onComplete.
                if (!hasOutput && !cn.get()) {
                    err.invoke("Das Video konnte nicht aufgenommen werden.")
                }
                if (ok.get() && !cn.get()) {
                    cb.a()
                }
            }
        }
    }
}
