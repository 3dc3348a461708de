/*
 * Holds everything needed to call ChatMessageKt.replyContainer again, and makes that call when
 * invoked with a Composer. Two conversation events, a tag, a BitmapLoader, three callbacks and an
 * int of flags are captured once, then passed on in the same order the constructor received them.
 */
package app.chat2;

import messaging.storage.ConversationEventEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageCaptureAction implements Function2 {
    public final ConversationEventEntity arg0;
    public final ConversationEventEntity arg1;
    public final String tag;
    public final BitmapLoader arg3;
    public final Function0 arg4;
    public final Function0 arg5;
    public final Function0 arg6;
    public final int flags;

    /**
     * The three Function0 parameters are stored in arg4, arg5 and arg6 in order and are passed to
     * replyContainer in that same order, so their positions must match its signature.
     */
    public ImageCaptureAction(final ConversationEventEntity post, final ConversationEventEntity repliedPost,
                        final String tag,
                        final BitmapLoader bitmapLoader, final Function0 onOpenFn,
                        final Function0 onDoubleTapLikeFn,
                        final Function0 doubleTapLike, final int flags) {
        this.arg0 = post;
        this.arg1 = repliedPost;
        this.tag = tag;
        this.arg3 = bitmapLoader;
        this.arg4 = onOpenFn;
        this.arg5 = onDoubleTapLikeFn;
        this.arg6 = doubleTapLike;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        ChatMessageKt.replyContainer(
                this.arg0,
                this.arg1,
                 this.tag,
                this.arg3,
                this.arg4,
                 this.arg5,
                this.arg6,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1)
        );
        return Unit.INSTANCE;
    }
}
