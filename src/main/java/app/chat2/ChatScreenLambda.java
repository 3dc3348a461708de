package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import messaging.storage.PairStateEntity;

/**
 * Restart lambda that holds every ChatScreen argument, so the screen can be recomposed without its
 * caller.
 */
public final class ChatScreenLambda implements Function2 {
    public final PairStateEntity $pairState;
    public final List $messages;
    public final BitmapLoader $pagerState;
    public final Function2 $topBar;
    public final long $nowMillis;
    public final boolean $recording;
    public final String $draft;
    public final Function1 $onDraftChange;
    public final Function0 $onSend;
    public final Function1 $onMessageLongPress;
    public final Function1 $onReactionSelect;
    public final Function1 $onMediaSelect;
    public final Function0 $onAttach;
    public final Function0 $onRecordStart;
    public final Function1 $onRecordFinish;
    public final Function1 $onCameraResult;
    public final Function1 $onPhotoPick;
    public final Function2 $overlay;
    public final Function2 $footer;
    public final Function1 $onOpenSettings;
    public final Function1 $onLeave;
    public final Function1 $onMenu;

    public ChatScreenLambda(PairStateEntity $pairState, List $messages, BitmapLoader $pagerState, Function2 $topBar, long $nowMillis, boolean $recording, String $draft, Function1 $onDraftChange, Function0 $onSend, Function1 $onMessageLongPress, Function1 $onReactionSelect, Function1 $onMediaSelect, Function0 $onAttach, Function0 $onRecordStart, Function1 $onRecordFinish, Function1 $onCameraResult, Function1 $onPhotoPick, Function2 $overlay, Function2 $footer, Function1 $onOpenSettings, Function1 $onLeave, Function1 $onMenu, int $changed) {
        this.$pairState = $pairState;
        this.$messages = $messages;
        this.$pagerState = $pagerState;
        this.$topBar = $topBar;
        this.$nowMillis = $nowMillis;
        this.$recording = $recording;
        this.$draft = $draft;
        this.$onDraftChange = $onDraftChange;
        this.$onSend = $onSend;
        this.$onMessageLongPress = $onMessageLongPress;
        this.$onReactionSelect = $onReactionSelect;
        this.$onMediaSelect = $onMediaSelect;
        this.$onAttach = $onAttach;
        this.$onRecordStart = $onRecordStart;
        this.$onRecordFinish = $onRecordFinish;
        this.$onCameraResult = $onCameraResult;
        this.$onPhotoPick = $onPhotoPick;
        this.$overlay = $overlay;
        this.$footer = $footer;
        this.$onOpenSettings = $onOpenSettings;
        this.$onLeave = $onLeave;
        this.$onMenu = $onMenu;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // The changed mask comes from this fixed constant, not from a stored field.
        int flags = RecomposeScopeImplKt.updateChangedFlags(113246217);
        PairStateEntity pairStateEntity = this.$pairState;
        Function1 valueCallback8 = this.$onLeave;
        Function1 valueCallback9 = this.$onMenu;
        // The order of arguments must exactly match ChatScreen's parameters. Many of them share
        // the type Function1 or Function0, so swapping two would still compile but would send
        // each event to the wrong handler.
        ChatMessageKt.ChatScreen(pairStateEntity, this.$messages, this.$pagerState, this.$topBar, this.$nowMillis, this.$recording, this.$draft, this.$onDraftChange, this.$onSend, this.$onMessageLongPress, this.$onReactionSelect, this.$onMediaSelect, this.$onAttach, this.$onRecordStart, this.$onRecordFinish, this.$onCameraResult, this.$onPhotoPick, this.$overlay, this.$footer, this.$onOpenSettings, valueCallback8, valueCallback9, $composer, flags);
        return Unit.INSTANCE;
    }
}
