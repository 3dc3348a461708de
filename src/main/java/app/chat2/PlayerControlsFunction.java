/*
 * Captures the vault session, title, uri and six handlers for ButtonsKt.playerControls, and
 * replays them each time Compose invokes the lambda with a Composer. The second invoke argument is
 * ignored. Every field is final and set once, so changing a handler needs a new instance.
 */
package app.chat2;

import android.net.Uri;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper for playerControls. The two actions and the four callbacks share types, so
 * only their order maps each to the right control. Flags is not kept, and the call passes
 * updateChangedFlags(1).
 */
public final class PlayerControlsFunction implements Function2 {
    public final app.lorsario.VaultSession vaultSession;
    public final String title;
    public final Uri uri;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;

    /**
     * title, uri and the handlers are stored as given. Nothing here checks them for null.
     */
    public PlayerControlsFunction(app.lorsario.VaultSession vaultSession, String title, Uri uri, Function0 firstAction, Function0 secondAction, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, int flags) {
        this.vaultSession = vaultSession;
        this.title = title;
        this.uri = uri;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showPlayerControls((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showPlayerControls(Composer composer) {
        // Arguments go out in constructor order, with the composer after fourthCallback. invoke
        // always returns Unit.INSTANCE.
        ButtonsKt.playerControls(this.vaultSession, this.title, this.uri, this.firstAction, this.secondAction, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
