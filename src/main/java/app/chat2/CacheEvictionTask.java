package app.chat2;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Three actions share this class, chosen by kind. Kind 0 evicts media of the selected messages,
 * kind 1 closes the panel and clears focus, and any other kind passes bytes and an index to a
 * callback.
 */
public final class CacheEvictionTask implements B5.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final M0.MutableState firstState;
    public final M0.MutableState secondState;
    public final Object third;

    /**
     * This constructor always sets kind 1 and stores thirdState in the untyped third field.
     */
    public CacheEvictionTask(d1.i_2 focusController, w1.F0_2 keyboardController, M0.MutableState firstState,
            M0.MutableState secondState, M0.MutableState thirdState) {
        this.kind = 1;
        this.first = focusController;
        this.second = keyboardController;
        this.firstState = firstState;
        this.secondState = secondState;
        this.third = thirdState;
    }

    public CacheEvictionTask(Object first, Object second, Object third, M0.MutableState firstState, M0.MutableState secondState, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                BitmapLoader bitmapLoader = (BitmapLoader) this.first;
                List list = (List) this.second;
                B5.Function1 callback = (B5.Function1) this.third;
                M0.MutableState selectionState = this.firstState;
                M0.MutableState removedState = this.secondState;
                // The selection is read once. The same snapshot is used for filtering, for
                // removedState and for the callback, even after selectionState is reset below.
                Set set = (Set) selectionState.getValue();
                ArrayList arrayList = new ArrayList<>();
                for (Object next : list) {
                    if (set.contains(((messaging.storage.ConversationEventEntity) next).id)) {
                        arrayList.add(next);
                    }
                }
                ArrayList arrayList2 = new ArrayList<>();
                for (Object obj2 : arrayList) {
                    String mediaId = ((messaging.storage.ConversationEventEntity) obj2).mediaId;
                    // Events without media are skipped here, but their ids stay in the set passed
                    // on.
                    if (mediaId != null) {
                        arrayList2.add(mediaId);
                    }
                }
                for (Object obj3 : arrayList2) {
                    String mediaId = (String) obj3;
                    Bitmap bitmap = (Bitmap) bitmapLoader.bitmapCache.remove(mediaId);
                    // Missing or already recycled bitmaps are skipped, so recycle() is never
                    // called twice on one bitmap.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // Each collection is locked only while its own entry is removed, never both at
                    // once.
                    synchronized (bitmapLoader.loadTasks) {
                        bitmapLoader.loadTasks.remove(mediaId);
                    }
                    synchronized (bitmapLoader.loadKeys) {
                        bitmapLoader.loadKeys.remove(mediaId);
                    }
                }
                selectionState.setValue(o5.v_2.s);
                // removedState is computed from its old value and the snapshot, and then the
                // callback receives that same snapshot.
                removedState.setValue(o5.C_2.b((Set) removedState.getValue(), (Iterable) set));
                callback.invoke(set);
                return n5.Unit.INSTANCE;
            }
            case 1: {
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(ErrorKind.NONE);
                ((M0.MutableState) this.third).setValue(Boolean.TRUE);
                d1.i_2.a((d1.i_2) this.first);
                w1.F0_2 keyboard = (w1.F0_2) this.second;
                if (keyboard != null) {
                    ((w1.k0_2) keyboard).a();
                }
                return n5.Unit.INSTANCE;
            }
            default: {
                ((AtomicBoolean) this.first).set(true);
                this.firstState.setValue(null);
                byte[] bytes = ((ByteHolder) this.third).bytes;
                Integer num = ((Number) this.secondState.getValue()).intValue();
                ((B5.Function2) this.second).invoke(bytes, num);
                return n5.Unit.INSTANCE;
            }
        }
    }
}
