package app.chat2;

import B5.a_2;
import B5.c_2;
import B5.e_2;
import M0.A_2;
import M0.s_2;
import n5.o_2;

/**
 * Two separate flag words are kept. The first gets bit 0 forced on, and the second passes through
 * as given.
 */
public final class ChatLayoutLambda implements e_2 {
    public final RecordingMode state;
    public final RecordingState status;
    public final boolean expanded;
    public final boolean visible;
    public final float width;
    public final float height;
    public final a_2 header;
    public final String title;
    public final a_2 subtitle;
    public final a_2 body;
    public final c_2 onClick;
    public final a_2 onLeading;
    public final a_2 onTrailing;
    public final a_2 onDismiss;
    public final a_2 onConfirm;
    public final a_2 onCancel;
    public final int flagsA;
    public final int flagsB;

    /**
     * The arguments map to fields by position and reach RecordingButton in the same order. Several
     * neighbours share a type: two booleans, two floats and six callbacks in a row. Swapping any
     * of them compiles silently but changes the layout or the handler.
     */
    public ChatLayoutLambda(RecordingMode recordingMode, RecordingState recordingState, boolean z, boolean z2, float f, float f2, a_2 action, String str, a_2 action2, a_2 action3, c_2 valueCallback, a_2 action4, a_2 action5, a_2 action6, a_2 action7, a_2 action8, int i, int i2) {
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
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int changed = A_2.F(this.flagsA | 1);
        // Unlike the first word, bit 0 is not added here. Both words follow the composer in the
        // call.
        int changed2 = A_2.F(this.flagsB);
        ChatMessageKt.RecordingButton(this.state, this.status, this.expanded, this.visible, this.width, this.height, this.header, this.title, this.subtitle, this.body, this.onClick, this.onLeading, this.onTrailing, this.onDismiss, this.onConfirm, this.onCancel, composer, changed, changed2);
        return o_2.a;
    }
}
