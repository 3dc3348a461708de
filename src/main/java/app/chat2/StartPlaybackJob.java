package app.chat2;

import android.media.MediaPlayer;

/**
 * Coroutine body that resumes the player held in playerState. Both states are the ones passed in,
 * so the job changes the caller's state rather than its own.
 */
public final class StartPlaybackJob extends t5.SuspendLambda implements B5.Function2 {
    public final M0.MutableState playerState;
    public final M0.MutableState playingState;

    public StartPlaybackJob(M0.MutableState playerState, M0.MutableState playingState, r5.Continuation continuation) {
        super(2, continuation);
        this.playerState = playerState;
        this.playingState = playingState;
    }

    @Override
    public final r5.Continuation create(Object obj, r5.Continuation continuation) {
        return new StartPlaybackJob(this.playerState, this.playingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartPlaybackJob job = (StartPlaybackJob) create(obj, (r5.Continuation) obj2);
        n5.Unit unit = n5.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        // A null player, or one already playing, leaves both states untouched, so running the job
        // twice neither restarts playback nor sets the flag again.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // The flag is set only after start() returns, so it is not set if start() throws.
            ButtonsKt.setPlaying(this.playingState, true);
        }
        return n5.Unit.INSTANCE;
    }
}
