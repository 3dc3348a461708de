/*
 * Serves as a no-argument callback for a message's context menu, holding the message, the menu's
 * state and one untyped target. Invoking it always clears the menu state first and then acts by
 * kind: it replaces the selection, flips the pin through a callback, or copies the body as plain
 * text.
 */
package app.chat2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.compose.runtime.MutableState;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import messaging.storage.ConversationEventEntity;

/**
 * Message menu action: closes the menu, then selects the message ({@code kind} 0),
 * toggles its pin ({@code kind} 1) or copies its body to the clipboard.
 */
public final class MessageMenuAction implements Function0 {
    /**
     * Only 0 and 1 have their own branches; every other value copies the body.
     */
    public final int kind;
    /**
     * Typed Object because its meaning depends on kind and is cast only when invoke runs.
     */
    public final Object target;
    public final ConversationEventEntity message;
    public final MutableState menuState;

    /**
     * This constructor fixes kind at 1, so the target is always the pin callback.
     */
    public MessageMenuAction(Function2 onPinToggle, ConversationEventEntity message, MutableState menuState) {
        this.kind = 1;
        this.target = onPinToggle;
        this.message = message;
        this.menuState = menuState;
    }

    /**
     * target must match kind: a MutableState for 0, a Function2 for 1, and a Context for any other
     * value; a mismatch throws ClassCastException.
     */
    public MessageMenuAction(ConversationEventEntity message, MutableState menuState, Object target, int kind) {
        // Nothing is checked here, so a target that does not match kind fails only when invoke
        // runs.
        this.kind = kind;
        this.message = message;
        this.menuState = menuState;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit, as Function0 expects.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                LinkedHashSet points = ChatMessageKt.dialCodePoints;
                // Every branch closes the menu first, even when nothing is copied afterwards.
                menuState.setValue(null);
                // The selection is replaced, not extended, with a set built from this message's
                // id.
                Set<String> set = SetsKt.setOf(message.id);
                ((MutableState) target).setValue(set);
                // Any earlier selection is discarded, so this message becomes the only one
                // selected.
                return unit;
            }
            case 1: {
                LinkedHashSet points = ChatMessageKt.dialCodePoints;
                // The callback gets the message id and the opposite of its current pinned flag, so
                // a pinned message is unpinned.
                menuState.setValue(null);
                ((Function2) target).invoke(message.id, Boolean.valueOf(!message.pinned));
                return unit;
            }
            default: {
                LinkedHashSet points = ChatMessageKt.dialCodePoints;
                menuState.setValue(null);
                // A null body closes the menu without copying anything.
                String body = message.body;
                // A null body, or a missing clipboard service, leaves the clipboard untouched; the
                // menu has still been closed.
                if (body != null) {
                    // getSystemService can return null, and then the copy is skipped.
                    ClipboardManager clipboard = ((Context) target).getSystemService(ClipboardManager.class);
                    if (clipboard != null) {
                        // The clip is plain text under a fixed label.
                        clipboard.setPrimaryClip(ClipData.newPlainText("Example App", body));
                    }
                }
                return unit;
            }
        }
    }
}
