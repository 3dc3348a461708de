/*
 * Handles the result of a permission request for voice recording. It clears both requesting flags,
 * and acts only if a request was pending. A grant starts voice recording in the LOCKED state with
 * the captured recorder, tone player, progress and state. A denial shows a fixed message through
 * the message callback.
 */
package app.chat2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultHandler implements Function1 {
    public final Function1 setRequesting;
    public final Function1 showMessage;
    public final MutableState requesting;
    public final AudioRecorder recorder;
    public final boolean autoStart;
    public final TonePlayer tonePlayer;
    public final MutableLongState progress;
    public final MutableState recordingState;

    public PermissionResultHandler(Function1 setter, Function1 messageHandler, MutableState mutableState, AudioRecorder audioRecorder, boolean b, TonePlayer tonePlayer, MutableLongState progressBar, MutableState mutableState2) {
        this.setRequesting = setter;
        this.showMessage = messageHandler;
        this.requesting = mutableState;
        this.recorder = audioRecorder;
        this.autoStart = b;
        this.tonePlayer = tonePlayer;
        this.progress = progressBar;
        this.recordingState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean flag = ((Boolean)obj).booleanValue();
        this.setRequesting.invoke(Boolean.FALSE);
        // The pending flag is read before it is cleared, so both checks below still see whether a
        // request was outstanding.
        boolean flag2 = ((Boolean)this.requesting.getValue()).booleanValue();
        this.requesting.setValue(Boolean.FALSE);
        // Example: granted=true with no pending request does nothing, and so does granted=false
        // with no pending request.
        if (flag && flag2) {
            ChatMessageKt.startVoiceRecording(this.recorder, this.autoStart, this.tonePlayer, this.progress, this.recordingState, this.showMessage, RecordingState.LOCKED);
        }
        if (!flag && flag2) {
            this.showMessage.invoke("Für Sprachnachrichten braucht Love Doves Zugriff auf das Mikrofon.");
        }
        return Unit.INSTANCE;
    }
}
