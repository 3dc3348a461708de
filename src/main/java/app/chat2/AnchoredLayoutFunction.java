package app.chat2;

/**
 * Composable wrapper for recordingIndicator. State, time, level, action and modifier are final, so
 * a changed value needs a new instance.
 */
public final class AnchoredLayoutFunction implements B5.Function2 {
    public final RecordingState recordingState;
    public final long time;
    public final float level;
    public final B5.a_2 action;
    public final Y0.r_2 modifier;

    public AnchoredLayoutFunction(RecordingState recordingState, long time, float level, B5.a_2 action, Y0.r_2 modifier, int flags) {
        this.recordingState = recordingState;
        this.time = time;
        this.level = level;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showRecordingIndicator((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showRecordingIndicator(M0.Composer composer) {
        ChatMessageKt.recordingIndicator(this.recordingState, this.time, this.level, this.action, this.modifier, composer, M0.A_2.F(1));
    }
}
