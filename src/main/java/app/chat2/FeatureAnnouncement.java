/*
 * Describes an in-app feature announcement that has no instance fields. Its equality, hash code
 * and text form all draw on the shared ChatScreens.artwork composable. toString adds a fixed id
 * and a German title and description.
 */
package app.chat2;

import androidx.compose.runtime.internal.ComposableLambda;


public final class FeatureAnnouncement {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FeatureAnnouncement) {
            ComposableLambda artwork = ChatScreens.artwork;
            if (artwork.equals(artwork)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every instance yields the same hash: the artwork hash plus a fixed offset.
        return ChatScreens.artwork.hashCode() + 952699465;
    }

    @Override
    public final String toString() {
        return "FeatureAnnouncement(id=message-actions-2026-08, title=Mehr Möglichkeiten im Chat, description=Halte eine Nachricht gedrückt. Du kannst jetzt antworten, anpinnen und eigene Texte ändern., artwork=" + ChatScreens.artwork + ")";
    }
}
