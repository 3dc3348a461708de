/*
 * Coroutine body whose create ignores the scope and copies both fields into a new instance, so
 * each launch gets its own job. invoke runs invokeSuspend straight away and returns Unit, and
 * nothing suspends. An empty list yields null, which clears the title state. The first element is
 * cast to String, so a first item that is not a String throws ClassCastException.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes the value CollectionsKt.firstOrNull returns for firstItems into
 * videoPreviewTitleState.
 */
public final class FirstItemTitleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List firstItems;
    public final MutableState videoPreviewTitleState;

    public FirstItemTitleJob(List firstItems, MutableState videoPreviewTitleState, Continuation continuation) {
        super(2, continuation);
        this.firstItems = firstItems;
        this.videoPreviewTitleState = videoPreviewTitleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FirstItemTitleJob(this.firstItems, this.videoPreviewTitleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FirstItemTitleJob job = (FirstItemTitleJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // For example, with ["clip.mp4", "b"] the title becomes "clip.mp4". With [] it becomes
        // null.
        String title = (String) CollectionsKt.firstOrNull(this.firstItems);
        this.videoPreviewTitleState.setValue(title);
        return Unit.INSTANCE;
    }
}
