package app.chat2;

public final class HoldStateJob extends t5.i_2 implements B5.e_2 {
    public final RecordingState $recordingState;
    public final M0.k0_2 $voiceDragX$delegate;

    public HoldStateJob(RecordingState recordingState, M0.k0_2 mutableStateOf, r5.c_2 continuation) {
        super(2, continuation);
        this.$recordingState = recordingState;
        this.$voiceDragX$delegate = mutableStateOf;
    }

    @Override
    public final r5.c_2 create(Object obj, r5.c_2 continuation) {
        return new HoldStateJob(this.$recordingState, this.$voiceDragX$delegate, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((HoldStateJob) this.create(coroutineScope, (r5.c_2) continuation)).invokeSuspend(n5.o_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        app.support.I_2.b(obj);
        // Any state other than HOLDING resets the voice drag offset to 0; while holding, the
        // offset is left as it is.
        if (this.$recordingState != RecordingState.HOLDING) {
            ChatMessageKt.setFloatValue(this.$voiceDragX$delegate, 0.0f);
        }
        return n5.o_2.a;
    }
}
