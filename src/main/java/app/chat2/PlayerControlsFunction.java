package app.chat2;

import android.net.Uri;

/**
 * Composable wrapper for playerControls. The two actions and the four callbacks share types, so
 * only their order maps each to the right control. Flags is not kept, and the call passes
 * M0.A_2.F(1).
 */
public final class PlayerControlsFunction implements B5.Function2 {
    public final app.lorsario.VaultSession vaultSession;
    public final String title;
    public final Uri uri;
    public final B5.a_2 firstAction;
    public final B5.a_2 secondAction;
    public final B5.Function1 firstCallback;
    public final B5.Function1 secondCallback;
    public final B5.Function1 thirdCallback;
    public final B5.Function1 fourthCallback;

    public PlayerControlsFunction(app.lorsario.VaultSession vaultSession, String title, Uri uri, B5.a_2 firstAction, B5.a_2 secondAction, B5.Function1 firstCallback, B5.Function1 secondCallback, B5.Function1 thirdCallback, B5.Function1 fourthCallback, int flags) {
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
        showPlayerControls((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showPlayerControls(M0.Composer composer) {
        ButtonsKt.playerControls(this.vaultSession, this.title, this.uri, this.firstAction, this.secondAction, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, composer, M0.A_2.F(1));
    }
}
