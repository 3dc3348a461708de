/*
 * ofName and ofLabel build the same v2.d_2 from the given string.
 */
package app.support

object NameFactory {
  fun ofName(name: String): v2.d_2 = v2.d_2(name)
  fun ofLabel(name: String): v2.d_2 = v2.d_2(name)
}
