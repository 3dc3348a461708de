package app.chat2;

import java.util.List;

/**
 * Coroutine body that writes the value o5.m_2.w returns for firstItems into
 * videoPreviewTitleState.
 */
public final class FirstItemTitleJob extends t5.SuspendLambda implements B5.Function2 {
    public final List firstItems;
    public final M0.MutableState videoPreviewTitleState;

    public FirstItemTitleJob(List firstItems, M0.MutableState videoPreviewTitleState, r5.Continuation continuation) {
        super(2, continuation);
        this.firstItems = firstItems;
        this.videoPreviewTitleState = videoPreviewTitleState;
    }

    @Override
    public final r5.Continuation create(Object obj, r5.Continuation continuation) {
        return new FirstItemTitleJob(this.firstItems, this.videoPreviewTitleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FirstItemTitleJob job = (FirstItemTitleJob) create(obj, (r5.Continuation) obj2);
        n5.Unit unit = n5.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is cast to String, so a non-string element fails here. A null is stored as it
        // is.
        String title = (String) o5.m_2.w(this.firstItems);
        this.videoPreviewTitleState.setValue(title);
        return n5.Unit.INSTANCE;
    }
}
