/*
 * Wraps a given array of enum entries in a u5.a_2 instance.
 */
package app.support

object EnumEntriesFactory {

  fun <E : Enum<*>> enumEntries(entries: Array<out E>): u5.a_2<Enum<*>> {
    return u5.a_2(entries)
  }
}
