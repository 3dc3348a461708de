/*
 * Keeps a multimap in one scatter map. Each key holds either a single value directly or, once it
 * has two distinct values, a MutableScatterSet of them. addValue turns a lone value into a set
 * when a second one arrives. removeValue and removeScope drop a key when nothing remains under it.
 */
package app.imagezoom

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

internal fun createScopeMap(): MutableScatterMap<Any, Any> =
    MutableScatterMap()

internal fun <Scope : Any> MutableScatterMap<Any, Any>.addValue(key: Any, value: Scope) {
    // A lone value is matched by identity: adding the same instance twice keeps one entry, while
    // an equal but distinct instance produces a set of two.
    compute(key) { _, found ->
        when (found) {
            null -> value
            is MutableScatterSet<*> -> {
                @Suppress("UNCHECKED_CAST")
                (found as MutableScatterSet<Scope>).add(value)
                found
            }
            else -> if (found !== value) {
                // Another value for the same key -> new set holding both
                val set = MutableScatterSet<Scope>()
                @Suppress("UNCHECKED_CAST")
                set.add(found as Scope)
                set.add(value)
                set
            } else {
                // The value is already there
                found
            }
        }
    }
}

internal fun <Scope : Any> MutableScatterMap<Any, Any>.removeValue(key: Any, value: Scope): Boolean {
    val found = this.get(key)
    if (found != null) {
        // A set left with one element stays a set; the key is removed only when the set becomes
        // empty.
        if (found is MutableScatterSet<*>) {
            @Suppress("UNCHECKED_CAST")
            found as MutableScatterSet<Scope>
            val removed = found.remove(value)
            if (removed && found.isEmpty()) {
                this.remove(key)
            }
            return removed
        } else if (found == value) {
            this.remove(key)
            return true
        }
    }
    return false
}

/**
 * Removes [scope] from every entry; entries that end up empty, or that hold [scope] itself, are dropped.
 */
internal fun <Scope : Any> MutableScatterMap<Any, Any>.removeScope(scope: Scope) {
    removeIf { _, value ->
        if (value is MutableScatterSet<*>) {
            @Suppress("UNCHECKED_CAST")
            val set = value as MutableScatterSet<Scope>
            set.remove(scope)
            set.isEmpty()
        } else {
            value === scope
        }
    }
}
