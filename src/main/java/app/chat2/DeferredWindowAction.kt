/*
 * Serves as a Compose dispose callback with two modes, chosen by the public constructor used. Mode
 * 0 writes saved values back to a window's navigation bar colour and contrast setting and to the
 * light status bar flag. Mode 1 ends a recording session held in shared Ref cells.
 */
package app.chat2

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.capture.CaptureSession
import app.dispatch.DispatchTarget
import app.preview.DelegatingHolder
import app.recording.RecorderHandle
import kotlin.jvm.internal.Ref

internal class DeferredWindowAction private constructor(
    private val target: Window?,
    private val value: Int?,
    private val contrast: Boolean?,
    private val mode: Int,
    private val flag: Boolean?,
    private val editor: DelegatingHolder?,
    private val started: Ref.BooleanRef?,
    private val recordingRef: Ref.ObjectRef<*>?,
    private val videoRecorder: VideoRecordingController?,
    private val sourceRef: Ref.ObjectRef<*>?,
    private val dispatchRef: Ref.ObjectRef<*>?,
) : DisposableEffectResult {
    /**
     * Builds mode 0. Any null argument leaves that setting unchanged, and a null target or editor
     * turns the matching writes into no-ops.
     */
    constructor(
        value: Int?,
        target: Window?,
        contrast: Boolean?,
        flag: Boolean?,
        editor: DelegatingHolder?,
    ) : this(
        target = target,
        value = value,
        contrast = contrast,
        mode = 0,
        flag = flag,
        editor = editor,
        started = null,
        recordingRef = null,
        videoRecorder = null,
        sourceRef = null,
        dispatchRef = null,
    )

    /**
     * Builds mode 1 and requires every ref and the recorder. This is why the !! reads in dispose
     * hold; scope is accepted but not stored.
     */
    constructor(
        started: Ref.BooleanRef,
        recordingRef: Ref.ObjectRef<*>,
        videoRecorder: VideoRecordingController,
        sourceRef: Ref.ObjectRef<*>,
        scope: DisposableEffectScope,
        dispatchRef: Ref.ObjectRef<*>,
    ) : this(
        target = null,
        value = null,
        contrast = null,
        mode = 1,
        flag = null,
        editor = null,
        started = started,
        recordingRef = recordingRef,
        videoRecorder = videoRecorder,
        sourceRef = sourceRef,
        dispatchRef = dispatchRef,
    )

    override fun dispose() {
        when (mode) {
            0 -> {
                value?.let { target?.navigationBarColor = it }
                contrast?.let { target?.isNavigationBarContrastEnforced = it }
                flag?.let { editor?.setLightStatusBars(it) }
            }
            else -> {
                // The started flag is set first and always, even when there is no recording to
                // clear.
                started!!.element = true
                val recording = recordingRef!!.element as RecorderHandle?
                if (recording != null) {
                    val recorder = videoRecorder!!
                    // Forget the recording only if it is still the active one.
                    if (recorder.activeRecording === recording) {
                        recorder.activeRecording = null
                    }
                }
                // recordingRef is read again here, so dispatch sees its value at this moment.
                // Dispatch happens only when both a capture session and a recording are present.
                val source = sourceRef!!.element as CaptureSession?
                val current = recordingRef.element as RecorderHandle?
                if (source != null && current != null) {
                    // runCatching swallows any exception from dispatch so dispose still completes,
                    // and a null dispatch target skips the call.
                    runCatching {
                        (dispatchRef!!.element as DispatchTarget?)?.dispatch(source, current)
                    }
                }
            }
        }
    }
}
