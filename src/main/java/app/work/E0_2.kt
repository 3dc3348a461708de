/*
 * Implements a two-argument suspend lambda by hand: invoking it with a CoroutineScope builds a
 * fresh instance holding that scope, which calls V with the scope, W and itself as continuation,
 * then completes with Unit once resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.work

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

public class E0_2(
  @JvmField public val V: H0_2,
  @JvmField public val W: c0_2,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
  @JvmField public var U: Any? = null
  /**
   * Step of the state machine: 0 before V is called, 1 afterwards; any other value is rejected.
   */
  @JvmField public var s: Int = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val lambda = E0_2(V, W, completion as Continuation<Any?>)
    lambda.U = value
    return lambda as Continuation<Unit>
  }

  override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
    return (create(scope, completion) as E0_2).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    val state = this.s
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      result.throwOnFailure()
      return Unit
    }
    result.throwOnFailure()
    val scope = U as CoroutineScope
    // Set before calling V, so a resume that arrives during that call already sees state 1.
    this.s = 1
    V.invoke(scope, W, this)
    return suspended
  }
}
