/*
 * Captures the arguments of either the invite list or the quoted message so Compose can re-run it
 * with a Composer. The two constructors store different types in the shared content and onSubmit
 * fields, and invoke casts them back by kind, so kind must match the constructor used.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.pairing.PairingController;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import messaging.storage.ConversationEventEntity;

import java.util.List;

/**
 * Composable lambda that re-runs the invite list ({@code kind} 0 and 1) or the quoted message ({@code kind} 2).
 */
public final class ListSubmitter implements Function2 {
    public final int kind;
    /**
     * Holds the participant List for kinds 0 and 1, and the ConversationEventEntity for kind 2.
     */
    public final Object content;
    /**
     * Holds the PairingController for kinds 0 and 1, and the Modifier for kind 2.
     */
    public final Object onSubmit;
    public final Function0 onDone;
    public final BitmapLoader bitmapLoader;
    public final String title;

    public ListSubmitter(ConversationEventEntity message, String title, BitmapLoader bitmapLoader, Function0 onDone, Modifier modifier, int changed) {
        this.kind = 2;
        this.content = message;
        this.title = title;
        this.bitmapLoader = bitmapLoader;
        this.onDone = onDone;
        this.onSubmit = modifier;
    }

    /**
     * Callers must pass kind 0 or 1; any other value reaches the default branch, whose casts to
     * ConversationEventEntity and Modifier throw ClassCastException on a non-null List or
     * PairingController.
     */
    public ListSubmitter(List participants, String title, BitmapLoader bitmapLoader, PairingController controller, Function0 onDone, int changed, int kind) {
        this.kind = kind;
        this.content = participants;
        this.title = title;
        this.bitmapLoader = bitmapLoader;
        this.onSubmit = controller;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).getClass();
                ButtonsKt.inviteList((List) content, title, bitmapLoader, (PairingController) onSubmit, onDone, p0, RecomposeScopeImplKt.updateChangedFlags(28673));
                return Unit.INSTANCE;
            }
            // Same call and flags as case 0, so both kinds render the invite list identically.
            case 1: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).getClass();
                ButtonsKt.inviteList((List) content, title, bitmapLoader, (PairingController) onSubmit, onDone, p0, RecomposeScopeImplKt.updateChangedFlags(28673));
                return Unit.INSTANCE;
            }
            default: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).getClass();
                ChatMessageKt.quotedMessage((ConversationEventEntity) content, title, bitmapLoader, onDone, (Modifier) onSubmit, p0, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            }
        }
    }
}
