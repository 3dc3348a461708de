package app.chat2;

public final class IndexHandler implements B5.c_2 {

    public final int variant;
    public final M0.l0_2 lifecycleState;

    public IndexHandler(M0.l0_2 lifecycleState, int n) {
        this.variant = n;
        this.lifecycleState = lifecycleState;
    }

    @Override
    public final Object invoke(Object value) {
        final S1.l_2 packed = (S1.l_2) value;
        // Variants 0 and 1 both take the low half; any other takes the high half. E.g.
        // 0x0000000500000003 gives 3 and 5.
        switch (this.variant) {
            case 0: {
                // Low 32 bits of the packed value.
                this.lifecycleState.h((int) (packed.a & 0xffffffffL));
                return n5.o_2.a;
            }
            case 1: {
                this.lifecycleState.h((int) (packed.a & 0xffffffffL));
                return n5.o_2.a;
            }
            default: {
                // High 32 bits of the packed value.
                this.lifecycleState.h((int) (packed.a >> 32));
                return n5.o_2.a;
            }
        }
    }
}
