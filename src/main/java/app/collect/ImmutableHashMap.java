/*
 * Read-only Map that keeps keys and values interleaved in one array, with key i at slot 2i and its
 * value at slot 2i+1. A separate open-addressing table maps hashes to key slots, and each lookup
 * checks whether that table is a byte[], short[] or int[]. get backs containsKey and getOrDefault.
 * The keySet, values and entrySet views are built on first use over the same array and cached in
 * transient fields, and equals, hashCode and toString all go through entrySet. Every mutating Map
 * method throws UnsupportedOperationException.
 */
package app.collect;

import app.support.HashUtils;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableHashMap implements Map, Serializable {
  /**
   * Shared empty instance with size 0 and no table, so get returns null at the table check.
   */
  public static final ImmutableHashMap EMPTY = new ImmutableHashMap(0, null, new Object[0]);
  public transient ImmutableKeySet keySetCache;
  public transient AlternatingList valuesCache;
  public transient EntrySetView entrySetCache;
  /**
   * Null when there is no table, as in EMPTY. Otherwise it is a byte[], short[] or int[]. Lookups
   * mask the index with length - 1, which reaches every slot only when the length is a power of
   * two.
   */
  public final transient Object hashTable;
  public final transient Object[] alternatingKeysAndValues;
  public final transient int size;

  public ImmutableHashMap(int size, Object hashTable, Object[] alternatingKeysAndValues) {
    this.hashTable = hashTable;
    this.alternatingKeysAndValues = alternatingKeysAndValues;
    this.size = size;
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean containsKey(Object key) {
    // Relies on values never being null, so a null result from get can only mean the key is
    // absent.
    return get(key) != null;
  }

  @Override
  public final boolean containsValue(Object value) {
    // Created once with offset 1, the same list that values() returns, and reused on later calls.
    AlternatingList values = valuesCache;
    if (values == null) {
      values = new AlternatingList(alternatingKeysAndValues, 1, size);
      valuesCache = values;
    }
    return values.contains(value);
  }

  @Override
  public final Set entrySet() {
    EntrySetView entries = entrySetCache;
    if (entries == null) {
      entries = new EntrySetView(this, alternatingKeysAndValues, size);
      entrySetCache = entries;
    }
    return entries;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Equal to any Map with the same entries, whatever its class, because the entry sets are
    // compared.
    if (object instanceof Map) {
      Map map = (Map) object;
      return entrySet().equals(map.entrySet());
    }
    return false;
  }

  @Override
  public final Object get(Object key) {
    // Null keys are never stored, so null is returned for them before any hashing.
    if (key == null) {
      return null;
    }
    Object[] keysAndValues = alternatingKeysAndValues;
    // A single-entry map skips the table: the only key is at slot 0 and its value at slot 1.
    if (size == 1) {
      Object onlyKey = keysAndValues[0];
      Objects.requireNonNull(onlyKey);
      if (onlyKey.equals(key)) {
        Object onlyValue = keysAndValues[1];
        Objects.requireNonNull(onlyValue);
        return onlyValue;
      }
      return null;
    }
    // A null table with a size other than 1, as in EMPTY, leaves nothing to search.
    Object table = hashTable;
    if (table == null) {
      return null;
    }
    // Open-addressing table of key indexes; an all-ones slot marks an empty bucket
    if (table instanceof byte[]) {
      byte[] bytes = (byte[]) table;
      // Linear probing: start at the mixed hash masked to the table length, then step by one and
      // wrap through the mask. With 8 slots (mask 7), a mixed hash of 13 starts at 5, then probes
      // 6, 7 and 0. The loop ends only on a match or an empty slot, so the table must keep at
      // least one empty slot.
      int mask = bytes.length - 1;
      int index = HashUtils.mix(key.hashCode());
      while (true) {
        index &= mask;
        // The byte is read as unsigned, so key slots up to 254 fit and 255 is the empty marker.
        int keyIndex = bytes[index] & 0xff;
        if (keyIndex == 255) {
          return null;
        }
        if (key.equals(keysAndValues[keyIndex])) {
          // keyIndex is even, so keyIndex ^ 1 is the next slot, which holds the value; a key at
          // slot 4 has its value at slot 5.
          return keysAndValues[keyIndex ^ 1];
        }
        index++;
      }
    }
    if (table instanceof short[]) {
      short[] shorts = (short[]) table;
      int mask = shorts.length - 1;
      int index = HashUtils.mix(key.hashCode());
      while (true) {
        index &= mask;
        // Read as unsigned like the byte table; 65535 marks an empty slot.
        int keyIndex = shorts[index] & 0xffff;
        if (keyIndex == 65535) {
          return null;
        }
        if (key.equals(keysAndValues[keyIndex])) {
          return keysAndValues[keyIndex ^ 1];
        }
        index++;
      }
    }
    // Any table that is neither a byte[] nor a short[] is treated as an int[], with -1 as the
    // empty marker.
    int[] ints = (int[]) table;
    int mask = ints.length - 1;
    int index = HashUtils.mix(key.hashCode());
    while (true) {
      index &= mask;
      int keyIndex = ints[index];
      if (keyIndex == -1) {
        return null;
      }
      if (key.equals(keysAndValues[keyIndex])) {
        return keysAndValues[keyIndex ^ 1];
      }
      index++;
    }
  }

  @Override
  public final Object getOrDefault(Object key, Object defaultValue) {
    // The default is returned only when get yields null, that is, when the key is null or absent.
    Object value = get(key);
    if (value != null) {
      return value;
    }
    return defaultValue;
  }

  @Override
  public final int hashCode() {
    EntrySetView entries = entrySetCache;
    if (entries == null) {
      entries = new EntrySetView(this, alternatingKeysAndValues, size);
      entrySetCache = entries;
    }
    // Adds up the hash codes of all entries; a sum does not depend on iteration order, so maps
    // with equal entries get equal hashes.
    Iterator iterator = entries.iterator();
    int result = 0;
    while (iterator.hasNext()) {
      Object entry = iterator.next();
      result += entry != null ? entry.hashCode() : 0;
    }
    return result;
  }

  @Override
  public final boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public final Set keySet() {
    ImmutableKeySet keySet = keySetCache;
    if (keySet == null) {
      // Keys are the even slots, read with offset 0. The set is built once, stored in keySetCache
      // and returned in the same statement.
      AlternatingList keys = new AlternatingList(alternatingKeysAndValues, 0, size);
      return keySetCache = new ImmutableKeySet(this, keys);
    }
    return keySet;
  }

  @Override
  public final Object put(Object key, Object value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void putAll(Map map) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object remove(Object key) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final String toString() {
    int size = this.size;
    // A negative size is rejected with an IllegalArgumentException before the string is built.
    if (size < 0) {
      throw new IllegalArgumentException(W_2.h(size, "size cannot be negative but was: "));
    }
    // Reserves 8 characters per entry, computed in long arithmetic and capped at 2^30, so a large
    // size cannot overflow int; 3 entries reserve 24 characters.
    StringBuilder builder = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
    builder.append('{');
    boolean first = true;
    for (Object item : entrySet()) {
      Map.Entry entry = (Map.Entry) item;
      // The first flag puts ", " only between entries, which gives output such as {a=1, b=2}.
      if (!first) {
        builder.append(", ");
      }
      builder.append(entry.getKey());
      builder.append('=');
      builder.append(entry.getValue());
      first = false;
    }
    return builder.append('}').toString();
  }

  @Override
  public final Collection values() {
    AlternatingList values = valuesCache;
    if (values == null) {
      values = new AlternatingList(alternatingKeysAndValues, 1, size);
      valuesCache = values;
    }
    return values;
  }
}
