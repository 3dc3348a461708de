/*
 * A no-argument action whose behaviour kind selects, reusing the same six fields under different
 * types in each mode. Kind 0 evicts the cached bitmaps and loader entries for the selected
 * conversation events, empties the selection, adds those ids to a removed set and reports them to
 * a callback. Kind 1, set by the five-argument constructor, hides the input panel, clears focus
 * and hides the keyboard. Any other kind sets a flag, clears a state and passes a holder's bytes
 * and an index to a two-argument callback.
 */
package app.chat2;

import android.graphics.Bitmap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CacheEvictionTask implements Function0 {
    public final int kind;
    /**
     * first, second and third are cast per kind in invoke. The caller must pass the types the
     * chosen kind expects, or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Object third;

    /**
     * Fixes kind to 1. thirdState goes into the untyped third field, which kind 1 casts back to
     * MutableState.
     */
    public CacheEvictionTask(FocusManager focusController, SoftwareKeyboardController keyboardController, MutableState firstState,
            MutableState secondState, MutableState thirdState) {
        this.kind = 1;
        this.first = focusController;
        this.second = keyboardController;
        this.firstState = firstState;
        this.secondState = secondState;
        this.third = thirdState;
    }

    public CacheEvictionTask(Object first, Object second, Object third, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BitmapLoader bitmapLoader = (BitmapLoader) this.first;
                List list = (List) this.second;
                Function1 callback = (Function1) this.third;
                MutableState selectionState = this.firstState;
                MutableState removedState = this.secondState;
                // The selected ids are read once, so the same set is used to filter, to extend
                // removedState and to pass to the callback.
                Set set = (Set) selectionState.getValue();
                ArrayList arrayList = new ArrayList<>();
                // Keeps only the events whose id is in the selection. For example, with events a,
                // b and c and the selection {a, c}, arrayList holds a and c in list order.
                for (Object next : list) {
                    if (set.contains(((messaging.storage.ConversationEventEntity) next).id)) {
                        arrayList.add(next);
                    }
                }
                ArrayList arrayList2 = new ArrayList<>();
                for (Object obj2 : arrayList) {
                    String mediaId = ((messaging.storage.ConversationEventEntity) obj2).mediaId;
                    // Events without a mediaId have no cache entries, so they are skipped.
                    if (mediaId != null) {
                        arrayList2.add(mediaId);
                    }
                }
                for (Object obj3 : arrayList2) {
                    String mediaId = (String) obj3;
                    // The entry leaves the cache even when recycle is skipped, and a bitmap that
                    // is already recycled is not recycled again.
                    Bitmap bitmap = (Bitmap) bitmapLoader.bitmapCache.remove(mediaId);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // verdicts and activeKeys are each locked on themselves, one after the other,
                    // so no lock is held while the other map is updated.
                    synchronized (bitmapLoader.verdicts) {
                        bitmapLoader.verdicts.remove(mediaId);
                    }
                    synchronized (bitmapLoader.activeKeys) {
                        bitmapLoader.activeKeys.remove(mediaId);
                    }
                }
                // The selection is emptied first. set still holds the old selection, so
                // removedState becomes its old contents plus those ids, and the callback receives
                // that same set.
                selectionState.setValue(SetsKt.emptySet());
                removedState.setValue(SetsKt.plus((Set) removedState.getValue(), (Iterable) set));
                callback.invoke(set);
                return Unit.INSTANCE;
            }
            case 1: {
                // Same steps as ResetStateAction, except that the last write puts TRUE into the
                // third state instead of an event id.
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(KeyboardTransition.NONE);
                ((MutableState) this.third).setValue(Boolean.TRUE);
                ((FocusManager) this.first).clearFocus(false);
                SoftwareKeyboardController keyboard = (SoftwareKeyboardController) this.second;
                // The keyboard controller may be null. In that case only focus is cleared.
                if (keyboard != null) {
                    keyboard.hide();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((AtomicBoolean) this.first).set(true);
                this.firstState.setValue(null);
                byte[] bytes = ((ByteHolder) this.third).bytes;
                // secondState must hold a Number. Its int value and the holder's byte reference,
                // which is not copied, go to the callback.
                Integer num = ((Number) this.secondState.getValue()).intValue();
                ((Function2) this.second).invoke(bytes, num);
                return Unit.INSTANCE;
            }
        }
    }
}
