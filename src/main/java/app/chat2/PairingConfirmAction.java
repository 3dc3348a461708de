/*
 * No-argument action with two modes, chosen by the order of the constructor arguments: (callback,
 * controller) sets kind 0 and (controller, callback) sets kind 1. Kind 0 hands the callback a
 * Function0 that calls confirmPairing on the controller. Any other kind wraps the callback in a
 * CallbackInvokeJob and launches it through the controller inside a PairingTaskJob.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PairingConfirmAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final app.pairing.PairingController controller;

    public PairingConfirmAction(Function1 callback, app.pairing.PairingController controller) {
        this.kind = 0;
        this.callback = callback;
        this.controller = controller;
    }

    public PairingConfirmAction(app.pairing.PairingController controller, Function1 callback) {
        this.kind = 1;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The lambda captures this, so confirmation happens only if and when the callback
                // runs the reference it is given.
                Function0<Unit> reference = () -> { this.controller.confirmPairing(); return Unit.INSTANCE; };
                this.callback.invoke(reference);
                return Unit.INSTANCE;
            }
            default: {
                CallbackInvokeJob job = new CallbackInvokeJob(this.callback, null);
                app.pairing.PairingController controller = this.controller;
                controller.launchTask(new app.pairing.PairingTaskJob(controller, job, null));
                return Unit.INSTANCE;
            }
        }
    }
}
