/*
 * Holds every input of the chat screen and passes them into ChatMessageKt.ChatScreen each time
 * Compose calls this function with a Composer. The inputs are the pair state, the message list,
 * the media loaders, the draft text and all event callbacks. The fields are final and are set once
 * in the constructor, so every call renders the screen from the same captured values. Showing
 * different values needs a new instance.
 */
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
 * Acts as a two-argument function that takes a Composer and a changed value. Only the Composer is
 * read, and each call ends in exactly one ChatScreen call.
 */
public final class ChatScreenLambda implements Function2 {
    public final PairStateEntity $pair;
    public final List $messages;
    public final BitmapLoader $bitmapLoader;
    public final Function2 $loadMedia;
    public final long $backgroundColor;
    public final boolean $enabled;
    public final String $draft;
    public final Function1 $onDraftChange;
    public final Function0 $onDraftClear;
    public final Function1 $onSendText;
    public final Function1 $onSendImage;
    public final Function1 $onSendVoice;
    public final Function0 $onShowSheet;
    public final Function0 $onOpenPair;
    public final Function1 $onRetry;
    public final Function1 $deleteMessages;
    public final Function1 $markSeen;
    public final Function2 $editMessage;
    public final Function2 $setPinned;
    public final Function1 $onSheetVisibleChange;
    public final Function1 $onMessageAction;
    public final Function1 $selection;

    /**
     * Copies each argument into its matching field as it is. Nothing is checked for null here, so
     * a null argument reaches ChatScreen unchanged.
     */
    public ChatScreenLambda(PairStateEntity $pair, List $messages, BitmapLoader $bitmapLoader, Function2 $loadMedia, long $backgroundColor, boolean $enabled, String $draft, Function1 $onDraftChange, Function0 $onDraftClear, Function1 $onSendText, Function1 $onSendImage, Function1 $onSendVoice, Function0 $onShowSheet, Function0 $onOpenPair, Function1 $onRetry, Function1 $deleteMessages, Function1 $markSeen, Function2 $editMessage, Function2 $setPinned, Function1 $onSheetVisibleChange, Function1 $onMessageAction, Function1 $selection, int $changed) {
        this.$pair = $pair;
        this.$messages = $messages;
        this.$bitmapLoader = $bitmapLoader;
        this.$loadMedia = $loadMedia;
        this.$backgroundColor = $backgroundColor;
        this.$enabled = $enabled;
        this.$draft = $draft;
        this.$onDraftChange = $onDraftChange;
        this.$onDraftClear = $onDraftClear;
        this.$onSendText = $onSendText;
        this.$onSendImage = $onSendImage;
        this.$onSendVoice = $onSendVoice;
        this.$onShowSheet = $onShowSheet;
        this.$onOpenPair = $onOpenPair;
        this.$onRetry = $onRetry;
        this.$deleteMessages = $deleteMessages;
        this.$markSeen = $markSeen;
        this.$editMessage = $editMessage;
        this.$setPinned = $setPinned;
        this.$onSheetVisibleChange = $onSheetVisibleChange;
        this.$onMessageAction = $onMessageAction;
        this.$selection = $selection;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // The flags passed to ChatScreen come from a fixed constant run through
        // updateChangedFlags. They do not depend on the changed argument or on the constructor's
        // $changed value, so they are the same on every call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(113246217);
        // The order of arguments must exactly match ChatScreen's parameters. Many of them share
        // the type Function1 or Function0, so swapping two would still compile but would send
        // each event to the wrong handler.
        ChatMessageKt.ChatScreen(this.$pair, this.$messages, this.$bitmapLoader, this.$loadMedia, this.$backgroundColor, this.$enabled, this.$draft, this.$onDraftChange, this.$onDraftClear, this.$onSendText, this.$onSendImage, this.$onSendVoice, this.$onShowSheet, this.$onOpenPair, this.$onRetry, this.$deleteMessages, this.$markSeen, this.$editMessage, this.$setPinned, this.$onSheetVisibleChange, this.$onMessageAction, this.$selection, $composer, flags);
        // Returns Unit because Function2 requires a return value. Drawing the screen is the only
        // effect of the call.
        return Unit.INSTANCE;
    }
}
