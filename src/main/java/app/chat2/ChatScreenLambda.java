package app.chat2;

import app.core.Unit;
import app.functions.Action;
import app.functions.ComposeLambda;
import app.functions.ValueCallback;
import app.work.ComposeRuntimeKt;
import app.work.Composer;
import java.util.List;
import messaging.storage.PairStateEntity;

/**
 * Restart lambda that holds every ChatScreen argument, so the screen can be recomposed without its
 * caller.
 */
public final class ChatScreenLambda implements ComposeLambda {
    public final PairStateEntity $pairState;
    public final List $messages;
    public final PagerState $pagerState;
    public final ComposeLambda $topBar;
    public final long $nowMillis;
    public final boolean $recording;
    public final String $draft;
    public final ValueCallback $onDraftChange;
    public final Action $onSend;
    public final ValueCallback $onMessageLongPress;
    public final ValueCallback $onReactionSelect;
    public final ValueCallback $onMediaSelect;
    public final Action $onAttach;
    public final Action $onRecordStart;
    public final ValueCallback $onRecordFinish;
    public final ValueCallback $onCameraResult;
    public final ValueCallback $onPhotoPick;
    public final ComposeLambda $overlay;
    public final ComposeLambda $footer;
    public final ValueCallback $onOpenSettings;
    public final ValueCallback $onLeave;
    public final ValueCallback $onMenu;

    public ChatScreenLambda(PairStateEntity $pairState, List $messages, PagerState $pagerState, ComposeLambda $topBar, long $nowMillis, boolean $recording, String $draft, ValueCallback $onDraftChange, Action $onSend, ValueCallback $onMessageLongPress, ValueCallback $onReactionSelect, ValueCallback $onMediaSelect, Action $onAttach, Action $onRecordStart, ValueCallback $onRecordFinish, ValueCallback $onCameraResult, ValueCallback $onPhotoPick, ComposeLambda $overlay, ComposeLambda $footer, ValueCallback $onOpenSettings, ValueCallback $onLeave, ValueCallback $onMenu, int $changed) {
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
        int flags = ComposeRuntimeKt.updateChangedFlags(113246217);
        PairStateEntity pairStateEntity = this.$pairState;
        ValueCallback valueCallback8 = this.$onLeave;
        ValueCallback valueCallback9 = this.$onMenu;
        // The order of arguments must exactly match ChatScreen's parameters. Many of them share
        // the type ValueCallback or Action, so swapping two would still compile but would send
        // each event to the wrong handler.
        ChatMessageKt.ChatScreen(pairStateEntity, this.$messages, this.$pagerState, this.$topBar, this.$nowMillis, this.$recording, this.$draft, this.$onDraftChange, this.$onSend, this.$onMessageLongPress, this.$onReactionSelect, this.$onMediaSelect, this.$onAttach, this.$onRecordStart, this.$onRecordFinish, this.$onCameraResult, this.$onPhotoPick, this.$overlay, this.$footer, this.$onOpenSettings, valueCallback8, valueCallback9, $composer, flags);
        return Unit.INSTANCE;
    }
}
