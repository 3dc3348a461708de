/*
 * Collects Unicode character names into a shared builder, one code point per accept call,
 * separated by single spaces.
 */
package app.chat2;

import android.icu.lang.UCharacter;

import java.util.function.IntConsumer;

public final class CharacterNameAppender implements IntConsumer {
    public final StringBuilder builder;

    public CharacterNameAppender(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(int codePoint) {
        // Skip the zero-width joiner and the emoji variation selector.
        if (codePoint != 8205 && codePoint != 65039) {
            String name = UCharacter.getName(codePoint);
            // A code point with no name adds nothing, not even a separator.
            if (name == null) {
                return;
            }
            StringBuilder builder = this.builder;
            // A space is added only when the builder is non-empty, so the result never starts with
            // a space.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(name);
        }
    }
}
