/*
 * Two no-argument actions for the recording and camera UI share this class. Kind 0 toggles a
 * recording between PAUSED and LOCKED by pausing or resuming either the round-video controller or
 * the audio recorder, chosen by the recording mode. If that fails, it stops the recording and
 * reports a message. Kind 1 takes a still photo: it aligns the preview and the capture with the
 * current display rotation, marks the UI busy and hands the result to CaptureCallbacks on the main
 * executor. The chosen constructor fixes the kind and what each untyped field holds, and invoke
 * casts them back.
 */
package app.chat2;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.Display;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import app.capture.CaptureCallbacks;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecorderControlAction implements Function0 {
    /**
     * 0 for the pause/resume toggle, 1 for the photo action. invoke treats every value other than
     * 0 as the photo case.
     */
    public final int kind;
    /**
     * These shared fields hold different objects per kind. For example, controllerOrView is a
     * VideoRecordingController for kind 0 and a PreviewView for kind 1, so the casts in invoke
     * only work with the mapping set by the matching constructor.
     */
    public final Object controllerOrView;
    public final Object recorderOrContext;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final Object progressOrFlag;
    public final Object callbackOrState;
    public final Object playerOrState;
    public final MutableState statusState;

    /**
     * Sets kind 0. The MutableLongState progress tracker is stored in progressOrFlag, and onStatus
     * goes into callbackOrState, where it receives the error text.
     */
    public RecorderControlAction(Function1 onStatus, MutableState holdState, MutableState recordingMode, MutableState statusMessage, MutableLongState progressTracker, VideoRecordingController videoRecordingController, AudioRecorder audioRecorder, TonePlayer tonePlayer) {
        this.kind = 0;
        this.controllerOrView = videoRecordingController;
        this.recorderOrContext = audioRecorder;
        this.primaryState = holdState;
        this.secondaryState = recordingMode;
        this.progressOrFlag = progressTracker;
        this.callbackOrState = onStatus;
        this.playerOrState = tonePlayer;
        this.statusState = statusMessage;
    }

    /**
     * Sets kind 1. captureState and sessionState must hold an ImageCapture and a Preview or null.
     * busyState is set to true whenever a photo is started.
     */
    public RecorderControlAction(PreviewView previewSurface, Context context, MutableState captureState, MutableState sessionState, MutableState busyState, AtomicBoolean flag, MutableState firstCallbackState, MutableState secondCallbackState) {
        this.kind = 1;
        this.controllerOrView = previewSurface;
        this.recorderOrContext = context;
        this.primaryState = captureState;
        this.secondaryState = sessionState;
        this.statusState = busyState;
        this.progressOrFlag = flag;
        this.callbackOrState = firstCallbackState;
        this.playerOrState = secondCallbackState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    VideoRecordingController videoController = (VideoRecordingController) this.controllerOrView;
                    AudioRecorder audioRecorder = (AudioRecorder) this.recorderOrContext;
                    MutableState holdState = this.primaryState;
                    MutableState recordingMode = this.secondaryState;
                    MutableLongState progress = (MutableLongState) this.progressOrFlag;
                    Unit unit = Unit.INSTANCE;
                    Object outcome;
                    // The whole toggle runs inside one try. A missing recorder, or an exception
                    // from pause, resume or the video controller, becomes a failure value instead
                    // of reaching the caller.
                    try {
                        RecordingState state = (RecordingState) holdState.getValue();
                        RecordingState paused = RecordingState.PAUSED;
                        // Only PAUSED and LOCKED are handled. In any other state, such as HOLDING,
                        // the action changes nothing and still returns Unit.
                        if (state == paused) {
                            if (recordingMode.getValue() == RecordingMode.ROUND_VIDEO) {
                                videoController.resume2();
                            } else {
                                MediaRecorder recorder = audioRecorder.recorder;
                                // The audio path needs a live MediaRecorder. If it is null, this
                                // throws and control passes to the error handling below.
                                if (recorder == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                // The paused flag makes a repeated resume do nothing. startMillis
                                // is reset to the current time so that elapsed counting restarts
                                // at the resume. The accumulatedMillis saved at the pause is left
                                // as it is.
                                if (audioRecorder.paused) {
                                    recorder.resume();
                                    audioRecorder.startMillis = SystemClock.elapsedRealtime();
                                    audioRecorder.paused = false;
                                }
                            }
                            // The state becomes LOCKED only after the resume succeeded. If the
                            // resume threw, the state stays PAUSED and the error path runs.
                            holdState.setValue(RecordingState.LOCKED);
                        } else if (holdState.getValue() == RecordingState.LOCKED) {
                            if (recordingMode.getValue() == RecordingMode.ROUND_VIDEO) {
                                videoController.pause2();
                            } else {
                                MediaRecorder recorder2 = audioRecorder.recorder;
                                if (recorder2 == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                // accumulatedMillis is read from getElapsedMillis while paused is
                                // still false. Then the recorder pauses and the flag is set. The
                                // resume branch reverses this by resetting startMillis and
                                // clearing the flag.
                                if (!audioRecorder.paused) {
                                    audioRecorder.accumulatedMillis = audioRecorder.getElapsedMillis();
                                    recorder2.pause();
                                    audioRecorder.paused = true;
                                }
                                // Only the audio path writes the frozen elapsed time into the
                                // progress state, so the shown duration stops at the pause point.
                                // The video path leaves progress unchanged.
                                progress.setLongValue(audioRecorder.getElapsedMillis());
                            }
                            holdState.setValue(paused);
                        }
                        outcome = unit;
                    } catch (Throwable th) {
                        outcome = ResultKt.createFailure(th);
                    }
                    // A failure is detected through the Result.Failure wrapper. On success,
                    // outcome is Unit and error stays null.
                    Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                    if (error != null) {
                        // On error the recording is stopped through stopVideoRecording with all
                        // the captured states. The exception's message then goes to the status
                        // callback, or a fixed fallback text if the message is null.
                        ChatMessageKt.stopVideoRecording(videoController, (TonePlayer) this.playerOrState, recordingMode, this.statusState, holdState, audioRecorder, progress);
                        String message = error.getMessage();
                        String text = message == null ? "Die Aufnahme konnte nicht pausiert werden." : message;
                        ((Function1) this.callbackOrState).invoke(text);
                    }
                    return unit;
                }
            default:
                {
                    // The action does nothing until the capture state holds an ImageCapture; while
                    // it is null, a tap has no effect.
                    ImageCapture capture = (ImageCapture) this.primaryState.getValue();
                    if (capture != null) {
                        Display display = ((PreviewView) this.controllerOrView).getDisplay();
                        // getDisplay can return null, for example before the view is attached; in
                        // that case null is passed to DisplayRotation.resolve.
                        int rotation = DisplayRotation.resolve(display != null ? Integer.valueOf(display.getRotation()) : null);
                        Preview session = (Preview) this.secondaryState.getValue();
                        // The preview and the capture take the display's rotation now, so that the
                        // photo comes out upright.
                        if (session != null) {
                            session.setTargetRotation(rotation);
                        }
                        capture.setTargetRotation(rotation);
                        // The busy state is set to true before takePicture starts. The same state
                        // object goes to CaptureCallbacks, together with the flag and the two
                        // callback states.
                        Boolean busy = Boolean.TRUE;
                        MutableState busyState = this.statusState;
                        busyState.setValue(busy);
                        // The main executor makes the capture callbacks run on the main thread.
                        Executor mainExecutor = ((Context) this.recorderOrContext).getMainExecutor();
                        MutableState secondCallbackState = (MutableState) this.playerOrState;
                        AtomicBoolean flag = (AtomicBoolean) this.progressOrFlag;
                        MutableState firstCallbackState = (MutableState) this.callbackOrState;
                        capture.takePicture(mainExecutor, new CaptureCallbacks(flag, firstCallbackState, secondCallbackState, busyState));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
