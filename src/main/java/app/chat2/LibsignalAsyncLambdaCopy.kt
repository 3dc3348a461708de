/*
 * Keeps three captured values and, when called with a value and an error, casts everything to its
 * expected type and forwards all five to a libsignal function.
 */
package app.chat2

import org.signal.libsignal.internal.CompletableFuture

/* Library internals: libsignal's Async.kt (result, throwable) lambda, merged into ChatMediaContent's
   else branch. Nothing in the app calls it; it stays here unchanged and out of the build. */
class LibsignalAsyncLambdaCopy(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?) {
    /**
     * All casts happen at call time, so a capture of the wrong type shows up only as a
     * ClassCastException when invoke runs.
     */
    fun invoke(arg1: Any?, arg2: Any?): Any? {
                // thirdArg and arg2 are cast before firstArg and secondArg, so those two are the
                // first to fail.
                val stopService = thirdArg as B5.c_2
                // arg2 must be a non-null Throwable here; a null fails this cast before the
                // libsignal call is made.
                val wsStatus = arg2 as Throwable
                // arg1 is forwarded unchanged alongside the error, so the callee receives whatever
                // value the caller passed.
                return org.signal.libsignal.internal.c(
                    firstArg as CompletableFuture<Any?>,
                    secondArg as B5.c_2,
                    stopService,
                    arg1,
                    wsStatus,
                )
    }
}
