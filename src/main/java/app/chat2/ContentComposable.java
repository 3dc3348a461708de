/*
 * Carries every argument of one MessageComposer call so the call can be replayed later. invoke
 * receives a Composer and an Integer and ignores the Integer's value. It forwards all twenty-three
 * stored values unchanged, followed by the composer and a flags value built from the stored flags.
 * Nothing is computed from the text, recording or mode fields here; they only pass through.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.functions.Function0;

/**
 * All fields are final, so repeated invokes forward identical values.
 */
public final class ContentComposable implements Function2 {
    public final TextFieldValue text;
    public final boolean enabled;
    public final boolean emojiPanelOpen;
    public final String title;
    public final String subtitle;
    public final Function0 onAttach;
    public final boolean locked;
    public final RecordingMode mode;
    public final RecordingState recording;
    public final long recordedMillis;
    public final FocusRequester focusRequester;
    public final Function1 onTextChange;
    public final Function0 onCancelBar;
    public final Function0 onCancelRecording;
    public final Function0 onToggleEmoji;
    public final Function0 onFieldFocused;
    public final Function0 onSend;
    public final Function0 onRecordStart;
    public final Function0 onRecordFinish;
    public final Function0 onRecordLock;
    public final Function0 onPauseResume;
    public final Function0 onSwitchMode;
    public final Function0 onRecordRelease;
    /**
     * The flags value is captured at construction. invoke never changes it and only ORs bit 0 into
     * a local copy, so each replay sends the same result.
     */
    public final int flags;

    /**
     * Twenty-four positional parameters are stored in order. Several share the type Function0, so
     * swapping two of them still compiles but reroutes actions. Note that recordedMillis is a long.
     */
    public ContentComposable(TextFieldValue text, boolean enabled, boolean emojiPanelOpen, String title, String subtitle, Function0 onAttach, boolean locked, RecordingMode mode, RecordingState recording, long recordedMillis, FocusRequester focusRequester, Function1 onTextChange, Function0 onCancelBar, Function0 onCancelRecording, Function0 onToggleEmoji, Function0 onFieldFocused, Function0 onSend, Function0 onRecordStart, Function0 onRecordFinish, Function0 onRecordLock, Function0 onPauseResume, Function0 onSwitchMode, Function0 onRecordRelease, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.emojiPanelOpen = emojiPanelOpen;
        this.title = title;
        this.subtitle = subtitle;
        this.onAttach = onAttach;
        this.locked = locked;
        this.mode = mode;
        this.recording = recording;
        this.recordedMillis = recordedMillis;
        this.focusRequester = focusRequester;
        this.onTextChange = onTextChange;
        this.onCancelBar = onCancelBar;
        this.onCancelRecording = onCancelRecording;
        this.onToggleEmoji = onToggleEmoji;
        this.onFieldFocused = onFieldFocused;
        this.onSend = onSend;
        this.onRecordStart = onRecordStart;
        this.onRecordFinish = onRecordFinish;
        this.onRecordLock = onRecordLock;
        this.onPauseResume = onPauseResume;
        this.onSwitchMode = onSwitchMode;
        this.onRecordRelease = onRecordRelease;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 is cast to Integer only so that a wrong or null argument fails here. Its value is
        // never read.
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int flags = this.flags;
        // Bit 0 is always set before the call. For example, flags=4 passes updateChangedFlags(5),
        // and flags=5 passes updateChangedFlags(5) too.
        int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // This order must match MessageComposer's parameter list exactly, with the composer and
        // the derived flags last. As with the constructor, swapping adjacent Function0 slots would
        // still compile.
        ChatMessageKt.MessageComposer(this.text, this.enabled, this.emojiPanelOpen, this.title, this.subtitle, this.onAttach, this.locked, this.mode, this.recording, this.recordedMillis, this.focusRequester, this.onTextChange, this.onCancelBar, this.onCancelRecording, this.onToggleEmoji, this.onFieldFocused, this.onSend, this.onRecordStart, this.onRecordFinish, this.onRecordLock, this.onPauseResume, this.onSwitchMode, this.onRecordRelease, composer, i);
        // The only output is what MessageComposer records into the composer. Returning Unit
        // satisfies the Function2 contract.
        return Unit.INSTANCE;
    }
}
