/*
 * Picks one of six two-argument behaviours by kind. Kinds 0 to 2 compose ChatPlaceholder,
 * ChatFooter or ChatHeader with the composer passed as arg1. Kind 3 hands arg1 and a Throwable to
 * org.signal.libsignal.internal.a, kind 4 joins strings, and any other kind merges r5 values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.chat2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DispatchFunction(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The first int is dropped, so only kind selects the behaviour.
     */
    constructor(unusedKind: Int, kind: Int) : this(kind)

    override fun invoke(arg1: Any?, arg2: Any?): Any? { val composerArg = arg1
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                ChatPlaceholder(updateChangedFlags(1), composer)
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                ChatFooter(updateChangedFlags(1), composer)
                return Unit
            }

            2 -> {
                val composer = composerArg as Composer
                ChatHeader(updateChangedFlags(7), composer)
                return Unit
            }
            3 -> {
                // arg1 is passed on uncast, while arg2 must be a Throwable.
                val thisAndResult = arg1
                val error = arg2 as Throwable
                return org.signal.libsignal.internal.a(
                    thisAndResult,
                    error,
                )
            }
            4 -> {
                val acc = arg1 as String
                val element = arg2 as r5.f_2

                // Folding elements a and b from an empty string gives "a" and then "a, b", so the
                // result never starts with a separator.
                return if (acc.isEmpty()) element.toString()
                else "$acc, $element"
            }
            else -> {
                val acc = arg1 as r5.h_2
                val element = arg2 as r5.f_2

                // Combines acc with element, keeping the element stored under r5.d_2.s outermost
                var result: r5.h_2 = element
                val removed = acc.F(element.key)
                val empty = r5.i_2.s
                // When acc.F returns r5.i_2.s, the result is element unchanged.
                if (removed !== empty) {
                    val outerKey = r5.d_2.s
                    val outer = removed.o(outerKey) as r5.e_2?
                    if (outer == null) {
                        result = r5.b_2(element, removed)
                    } else {
                        val left = removed.F(outerKey)
                        if (left === empty) {
                            result = r5.b_2(outer, result)
                        } else {
                            result = r5.b_2(outer, r5.b_2(element, left))
                        }
                    }
                }
                return result
            }
        }
    }
}
