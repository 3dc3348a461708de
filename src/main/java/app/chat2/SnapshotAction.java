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
public final class SnapshotAction implements Function0 {
    public final int kind;
    public final Object mMod;
    public final ConversationEventEntity message;
    public final MutableState mi;

    public SnapshotAction(Function2 onPinToggle, ConversationEventEntity msg, MutableState top) {
        this.kind = 1;
        this.mMod = onPinToggle;
        this.message = msg;
        this.mi = top;
    }

    /**
     * mMod must match kind: a MutableState for 0, a Function2 for 1, and a Context for any other
     * value; a mismatch throws ClassCastException.
     */
    public SnapshotAction(ConversationEventEntity msg, MutableState top, Object it, int kind) {
        this.kind = kind;
        this.message = msg;
        this.mi = top;
        this.mMod = it;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = mMod;
        ConversationEventEntity conversationEventEntity = message;
        MutableState it = mi;
        switch (kind) {
            case 0: {
                LinkedHashSet points = ChatMessageKt.dialCodePoints;
                // Every branch closes the menu first, even when nothing is copied afterwards.
                it.setValue(null);
                // The selection is replaced, not extended, with a set built from this message's
                // id.
                Set<String> set = SetsKt.setOf(conversationEventEntity.id);
                ((MutableState) obj).setValue(set);
                return unit;
            }
            case 1: {
                LinkedHashSet points = ChatMessageKt.dialCodePoints;
                it.setValue(null);
                ((Function2) obj).invoke(conversationEventEntity.id, Boolean.valueOf(!conversationEventEntity.pinned));
                return unit;
            }
            default: {
                LinkedHashSet points = ChatMessageKt.dialCodePoints;
                it.setValue(null);
                String body = conversationEventEntity.body;
                // A null body, or a missing clipboard service, leaves the clipboard untouched; the
                // menu has still been closed.
                if (body != null) {
                    ClipboardManager clipboard = ((Context) obj).getSystemService(ClipboardManager.class);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("Example App", body));
                    }
                }
                return unit;
            }
        }
    }
}
