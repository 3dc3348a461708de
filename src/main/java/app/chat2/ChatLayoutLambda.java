package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two separate flag words are kept. The first gets bit 0 forced on, and the second passes through
 * as given.
 */
public final class ChatLayoutLambda implements Function2 {
    public final RecordingMode state;
    public final RecordingState status;
    public final boolean expanded;
    public final boolean visible;
    public final float width;
    public final float height;
    public final Function0 header;
    public final String title;
    public final Function0 subtitle;
    public final Function0 body;
    public final Function1 onClick;
    public final Function0 onLeading;
    public final Function0 onTrailing;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int flagsA;
    public final int flagsB;

    /**
     * The arguments map to fields by position and reach RecordingButton in the same order. Several
     * neighbours share a type: two booleans, two floats and six callbacks in a row. Swapping any
     * of them compiles silently but changes the layout or the handler.
     */
    public ChatLayoutLambda(RecordingMode recordingMode, RecordingState recordingState, boolean z, boolean z2, float f, float f2, Function0 action, String str, Function0 action2, Function0 action3, Function1 valueCallback, Function0 action4, Function0 action5, Function0 action6, Function0 action7, Function0 action8, int i, int i2) {
        this.state = recordingMode;
        this.status = recordingState;
        this.expanded = z;
        this.visible = z2;
        this.width = f;
        this.height = f2;
        this.header = action;
        this.title = str;
        this.subtitle = action2;
        this.body = action3;
        this.onClick = valueCallback;
        this.onLeading = action4;
        this.onTrailing = action5;
        this.onDismiss = action6;
        this.onConfirm = action7;
        this.onCancel = action8;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        // Unlike the first word, bit 0 is not added here. Both words follow the composer in the
        // call.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        ChatMessageKt.RecordingButton(this.state, this.status, this.expanded, this.visible, this.width, this.height, this.header, this.title, this.subtitle, this.body, this.onClick, this.onLeading, this.onTrailing, this.onDismiss, this.onConfirm, this.onCancel, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
