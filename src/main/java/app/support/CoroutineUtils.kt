/*
 * Builds and starts coroutines from a B5.e_2 function value. createCoroutine hands off to the
 * value's own create when it is a t5.a_2. Otherwise it wraps the value in an s5 object, chosen by
 * whether the completion's context is r5.i_2.s. startCoroutine wraps the completion the same way
 * before it invokes directly.
 */
package app.support

fun B5.e_2<Any?, Any?, Any?>.createCoroutine(
  probeCompletion: r5.c_2<*>,
  completion: r5.c_2<Any?>
): r5.c_2<Unit> =
  if (this is t5.a_2) (this as t5.a_2).create(probeCompletion, completion)
  else createCoroutineFromSuspension(probeCompletion, completion)

fun r5.c_2<*>.intercepted(): r5.c_2<Any?> =
  (this as? t5.c_2)?.intercepted() ?: (this as r5.c_2<Any?>)

private fun B5.e_2<Any?, Any?, Any?>.createCoroutineFromSuspension(
  probeCompletion: r5.c_2<*>,
  completion: r5.c_2<Any?>
): r5.c_2<Unit> {
  val context = completion.context
  // An empty context needs no context-carrying wrapper
  return if (context === r5.i_2.s)
    s5.b_2(this, completion, probeCompletion as r5.c_2<Any?>)
  else
    s5.c_2(completion, context, this, probeCompletion as r5.c_2<Any?>)
}

fun B5.e_2<Any?, Any?, Any?>.startCoroutine(
  receiver: Any?,
  completion: r5.c_2<Any?>
): Any? {
  val context = completion.context
  return if (context === r5.i_2.s)
    s5.d_2(completion).let { safeCompletion ->
      invoke(receiver, safeCompletion)
    }
  else
    s5.e_2(completion, context).let { safeCompletion ->
      invoke(receiver, safeCompletion)
    }
}
