/*
 * Replays ChatScreens.PairingContent with a stored PairingSnapshot, an enabled flag and six
 * callbacks when a Composer invokes it. Five of the callbacks take no argument, while onShare
 * takes one. The fields are final, so an instance always reflects the snapshot it was built with,
 * and a new snapshot needs a new instance.
 */
package app.chat2;

import app.pairing.PairingSnapshot;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageActionsLambda implements Function2 {
    public final PairingSnapshot snapshot;
    public final boolean enabled;
    public final Function0 onOpenSheet;
    public final Function0 onFetchResponse;
    public final Function1 onShare;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function0 onCancel;

    public MessageActionsLambda(PairingSnapshot snapshot, boolean enabled, Function0 onOpenSheet, Function0 onFetchResponse, Function1 onShare, Function0 onRetry, Function0 onRefresh, Function0 onCancel, int i) {
        this.snapshot = snapshot;
        this.enabled = enabled;
        this.onOpenSheet = onOpenSheet;
        this.onFetchResponse = onFetchResponse;
        this.onShare = onShare;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A fixed constant feeds updateChangedFlags, so every invocation passes the same changed
        // value to PairingContent.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        ChatScreens.PairingContent(this.snapshot, this.enabled, this.onOpenSheet, this.onFetchResponse, this.onShare, this.onRetry, this.onRefresh, this.onCancel, composer, changed);
        return Unit.INSTANCE;
    }
}
