/*
 * Coroutine body that starts the MediaPlayer held in playerState if it is not already playing,
 * then marks playback as on through ButtonsKt.setPlaying. create copies both states into a new
 * instance for each launch, and invoke runs invokeSuspend immediately and returns Unit.
 */
package app.chat2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StartPlaybackJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState playerState;
    public final MutableState playingState;

    public StartPlaybackJob(MutableState playerState, MutableState playingState, Continuation continuation) {
        super(2, continuation);
        this.playerState = playerState;
        this.playingState = playingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartPlaybackJob(this.playerState, this.playingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartPlaybackJob job = (StartPlaybackJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MediaPlayer mediaPlayer = (MediaPlayer) this.playerState.getValue();
        // A null player, or one that is already playing, leaves both the player and playingState
        // untouched, so repeated runs do not restart playback.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // playingState is set only after start() returns. If start throws, the flag keeps its
            // old value.
            ButtonsKt.setPlaying(this.playingState, true);
        }
        return Unit.INSTANCE;
    }
}
