/*
 * Wraps a function so that calling a on a scope returns compute applied to that scope.
 */
package app.work

public data class ComputedValueHolder public constructor(
  @JvmField public val compute: (u0_2) -> Any?,
) : i1_2 {
  override fun a(scope: u0_2): Any? = compute(scope)
}
