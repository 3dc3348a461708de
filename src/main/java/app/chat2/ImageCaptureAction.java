package app.chat2;

import messaging.storage.ConversationEventEntity;

/**
 * Restart lambda that calls replyContainer again with the captured arguments.
 */
public final class ImageCaptureAction implements B5.e_2 {
    public final ConversationEventEntity arg0;
    public final ConversationEventEntity arg1;
    public final String tag;
    public final PagerState arg3;
    public final B5.a_2 arg4;
    public final B5.a_2 arg5;
    public final B5.a_2 arg6;
    public final int flags;

    public ImageCaptureAction(final ConversationEventEntity post, final ConversationEventEntity repliedPost,
                        final String tag,
                        final PagerState pagerState, final B5.a_2 onOpenFn,
                        final B5.a_2 onDoubleTapLikeFn,
                        final B5.a_2 doubleTapLike, final int flags) {
        this.arg0 = post;
        this.arg1 = repliedPost;
        this.tag = tag;
        this.arg3 = pagerState;
        this.arg4 = onOpenFn;
        this.arg5 = onDoubleTapLikeFn;
        this.arg6 = doubleTapLike;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final M0.s_2 composer = (M0.s_2)p1;
        ((Number)p2).intValue();
        // p2 is only unboxed and its value is discarded. The stored flags are passed with bit 0
        // set.
        ChatMessageKt.replyContainer(
                this.arg0,
                this.arg1,
                 this.tag,
                this.arg3,
                this.arg4,
                 this.arg5,
                this.arg6,
                composer,
                M0.A_2.F(this.flags | 0x1)
        );
        return n5.o_2.a;
    }
}
