/*
 * Stores one dimension of a reported IntSize in a shared int state, with the variant choosing
 * which half of the packed value is taken.
 */
package app.chat2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexHandler implements Function1 {

    public final int variant;
    public final MutableIntState lifecycleState;

    public IndexHandler(MutableIntState lifecycleState, int n) {
        this.variant = n;
        this.lifecycleState = lifecycleState;
    }

    @Override
    public final Object invoke(Object value) {
        // Example: a size of width 100 and height 200 stores 200 for variants 0 and 1 and 100 for
        // any other variant.
        final IntSize packed = (IntSize) value;
        // IntSize packs the width in the high 32 bits and the height in the low 32, so variants 0
        // and 1 store the height and every other variant stores the width.
        switch (this.variant) {
            case 0: {
                // Low 32 bits of the packed value.
                this.lifecycleState.setIntValue((int) (packed.getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            }
            case 1: {
                this.lifecycleState.setIntValue((int) (packed.getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            }
            default: {
                // High 32 bits of the packed value.
                this.lifecycleState.setIntValue((int) (packed.getPackedValue() >> 32));
                return Unit.INSTANCE;
            }
        }
    }
}
