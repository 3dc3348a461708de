package app.chat2;

public final class PermissionResultHandler implements B5.c_2 {
    public final B5.c_2 setRequesting;
    public final B5.c_2 showMessage;
    public final M0.g0_2 requesting;
    public final AudioRecorder recorder;
    public final boolean autoStart;
    public final TonePlayer tonePlayer;
    public final M0.m0_2 progress;
    public final M0.g0_2 recordingState;

    public PermissionResultHandler(B5.c_2 setter, B5.c_2 messageHandler, M0.g0_2 mutableState, AudioRecorder audioRecorder, boolean b, TonePlayer tonePlayer, M0.m0_2 progressBar, M0.g0_2 mutableState2) {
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
        // obj is the permission grant result as a Boolean.
        boolean flag = ((Boolean)obj).booleanValue();
        this.setRequesting.invoke(Boolean.FALSE);
        // The pending flag is read before it is cleared; a result arriving with no pending request
        // does nothing.
        boolean flag2 = ((Boolean)this.requesting.getValue()).booleanValue();
        this.requesting.setValue(Boolean.FALSE);
        if (flag && flag2) {
            // Granted with a pending request starts recording directly in the LOCKED state.
            ChatMessageKt.startVoiceRecording(this.recorder, this.autoStart, this.tonePlayer, this.progress, this.recordingState, this.showMessage, RecordingState.LOCKED);
        }
        if (!flag && flag2) {
            // Denied with a pending request shows the microphone notice instead.
            this.showMessage.invoke("Für Sprachnachrichten braucht Love Doves Zugriff auf das Mikrofon.");
        }
        return n5.o_2.a;
    }
}
