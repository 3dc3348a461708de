/*
 * Runs one of several operations chosen by s, with U and V as arguments whose types depend on s.
 * The operations are visiting a set's entries, searching a composition's slot table for a value,
 * updating or enqueuing the named periodic work, removing a network callback or broadcast
 * listener, cancelling work by id or by name, and checking camera stream use cases. Each branch
 * stands alone and reads only U, V and what they reference, except branch 3, which works on the
 * shared fields of j3.h_2. Branch 1 returns a collection of locations, the else branch a Boolean,
 * and the others Unit.
 */
package app.work

import android.hardware.camera2.CameraCharacteristics
import android.net.ConnectivityManager
import android.os.Build
import androidx.work.impl.WorkDatabase
import java.util.HashSet
import java.util.UUID

/* Library internals merged into ChatAction: kinds 0 and 1 are Compose's (a scatter set's forEach,
   a composition's group search), 2 to 4, 11 and 12 WorkManager's (the periodic work's update,
   the network and broadcast trackers' unregistering, cancelling by id and by name), the else
   branch CameraX's camera2 stream use case check. Nothing in the app calls them; they stay here unchanged and
   out of the build. */
public class ChatActionLibraryCopy(
  @JvmField public val s: Int,
  @JvmField public val U: Any?,
  @JvmField public val V: Any?,
) {
  @Suppress("UNCHECKED_CAST")
  fun invoke(): Any? {
    return when (s) {
      0 -> {
        // Visits every occupied entry of the set's metadata groups.
        val set = U as l0.G_2
        val elements = set.b
        val metadata = set.a
        // A metadata array of size 1 or less gives a negative lastIndex, and nothing is visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
          var index = 0
          while (true) {
            var word = metadata[index]
            // Each 64-bit word holds 8 one-byte slots. This test passes only when at least one
            // byte is neither empty nor deleted, so groups with no entries are skipped.
            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
              // The count is 8 for every group before the last and 7 for the last. With lastIndex
              // 3, index 2 gives (-1).inv() ushr 31 = 0, and index 3 gives 0.inv() ushr 31 = 1.
              val count = 8 - ((index - lastIndex).inv() ushr 31)
              for (slot in 0 until count) {
                // A byte below 128 (high bit clear) marks an occupied slot, whose element sits at
                // group * 8 + slot.
                if ((word and 255L) < 128L) {
                  (V as z_2).z(elements[(index shl 3) + slot])
                }
                // Shifting right by 8 moves the next slot's byte into the low position tested
                // above.
                word = word shr 8
              }
              // Only the last group has a short count, so the walk ends there.
              if (count != 8) {
                break
              }
            }
            // A group that fails the occupancy test skips the count check, so the walk can also
            // end here at lastIndex.
            if (index == lastIndex) {
              break
            }
            index++
          }
        }
        Unit
      }
      1 -> {
        val composition = (U as X0.b_2).s
        // The list stays empty when C is false or the target is not found.
        var locations: Collection<Any?> = emptyList()
        if (composition.C) {
          val table = composition.c
          val target = V
          var found: X0.g_2? = null
          // The reader is closed in finally, even when the search breaks out early.
          val reader = table.e()
          try {
            var group = 0
            search@ while (group < table.U) {
              if (reader.l(group)) {
                val node = reader.n(group)
                // A match is either the target itself or a K0_2 whose a is the target.
                if (node === target || (node as? K0_2)?.a === target) {
                  // A node match records a null slot, while a slot match below records the slot's
                  // index.
                  found = X0.g_2(group, null)
                  break
                }
              }
              val groups = reader.b
              val slotStart = Q0_2.c(groups, group)
              val next = group + 1
              // Each group takes 5 ints, and the next group's slot start bounds this one; the last
              // group runs to reader.e. For example, a start of 10 and a next start of 13 gives 3
              // slots.
              val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
              for (slot in 0 until slotCount) {
                val value = reader.h(group, slot)
                if (value === target || (value as? K0_2)?.a === target) {
                  found = X0.g_2(group, slot)
                  break@search
                }
              }
              group = next
            }
          } finally {
            reader.c()
          }
          val location = found
          if (location != null) {
            val groupIndex = location.a
            val slotIndex = location.b
            // C is checked again before a second reader is opened for the located entries.
            if (composition.C) {
              val locationReader = table.e()
              try {
                locations = a4.s6_2.c(locationReader, groupIndex, slotIndex)
              } finally {
                locationReader.c()
              }
            }
            // H() is appended after the located entries.
            locations = locations.plus(composition.H())
          }
        }
        locations
      }
      2 -> {
        val request = V as f3.F_2
        val workManager = U as g3.t_2
        val workSpecDao = workManager.c.w()
        // All work under the one fixed name is loaded, so the branch always acts on that name
        // whatever the request holds.
        val list = workSpecDao.d("love-doves-periodic-sync")
        // More than one work item under the name is a chain, which the update policy rejects.
        if (list.size > 1) {
          throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
        }
        val idAndState = list.firstOrNull() as n3.m_2?
        if (idAndState == null) {
          // With no existing work, the request is enqueued under the name with KEEP.
          o3.a_2.a(g3.n_2(workManager, "love-doves-periodic-sync", f3.n_2.KEEP, listOf(request)))
        } else {
          val id = idAndState.a
          // A stored id with no WorkSpec throws IllegalStateException naming both the id and the
          // name.
          val workSpec = workSpecDao.c(id)
            ?: throw IllegalStateException("WorkSpec with $id, that matches a name \"love-doves-periodic-sync\", wasn't found")
          // workSpec.c() must be true for the existing work, or the update is refused before
          // anything changes.
          if (!workSpec.c()) {
            throw UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
          }
          // Cancelled work is deleted first, so the request is enqueued fresh instead of updated.
          if (idAndState.b == f3.G_2.CANCELLED) {
            workSpecDao.a(id)
            o3.a_2.a(g3.n_2(workManager, "love-doves-periodic-sync", f3.n_2.KEEP, listOf(request)))
          } else {
            // The new spec is built from the request's b and the existing id a, and its a becomes
            // newId below.
            val newWorkSpec = n3.n_2.b(request.b, idAndState.a, null, null, null, 0, 0L, 0, 0, 0L, 0, 33554430)
            val processor = workManager.f
            val database: WorkDatabase = workManager.c
            val configuration = workManager.b
            val schedulers = workManager.e
            val newId = newWorkSpec.a
            // newId must still name a stored WorkSpec, or IllegalArgumentException is thrown.
            val oldWorkSpec = database.w().c(newId)
              ?: throw IllegalArgumentException("Worker with $newId doesn't exist")
            // Finished work is left as it is.
            if (!oldWorkSpec.b.a()) {
              // Periodic and one-time work cannot be swapped; the xor is true when exactly one
              // side is periodic.
              if (oldWorkSpec.c() xor newWorkSpec.c()) {
                throw UnsupportedOperationException(
                  "Can't update " + (if (oldWorkSpec.c()) "Periodic" else "OneTime") + " Worker to " +
                    (if (newWorkSpec.c()) "Periodic" else "OneTime") +
                    " Worker. Update operation must preserve worker's type."
                )
              }
              // enqueued is true only when the processor, checked under its lock k, returns an
              // entry for this id.
              val enqueued = synchronized(processor.k) {
                processor.c(newId) != null
              }
              // Work the processor does not hold is cancelled in every scheduler before the update
              // and scheduled again once the update has run.
              if (!enqueued) {
                for (scheduler in schedulers) {
                  (scheduler as g3.f_2).a(newId)
                }
              }
              // The update carries both specs, the schedulers, newId, request.c and enqueued, and
              // runs through database.o.
              val update = g3.x_2(database, oldWorkSpec, newWorkSpec, schedulers, newId, request.c, enqueued)
              database.o(B.a_2(update, 4))
              if (!enqueued) {
                g3.i_2.b(configuration, database, schedulers)
              }
            }
          }
        }
        Unit
      }
      3 -> {
        val callback = U as A4.l_2
        val manager = V as ConnectivityManager
        // Every read and write of the shared callback list and fields here happens under j3.h_2.b.
        synchronized(j3.h_2.b) {
          val callbacks = j3.h_2.c
          // All callbacks share one network callback. Only removing the last one unregisters it
          // and clears the shared fields.
          callbacks.remove(callback)
          if (callbacks.isEmpty()) {
            f3.x_2.d().a(j3.j.a, "NetworkRequestConstraintController unregister shared callback")
            // The shared callback in j3.h_2.a is unregistered before the fields are reset.
            manager.unregisterNetworkCallback(j3.h_2.a)
            j3.h_2.f = null
            j3.h_2.d = null
            j3.h_2.e = false
          }
        }
        Unit
      }
      4 -> {
        val tracker = (U as k3.c_2).a
        val listener = V as k3.a_2
        synchronized(tracker.c) {
          // The receiver is unregistered only when this listener was present and was the last;
          // removing an unknown listener leaves it registered.
          if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
            f3.x_2.d().a(l3.d_2.a, tracker.javaClass.simpleName + ": unregistering receiver")
            tracker.b.unregisterReceiver(tracker.f)
          }
        }
        Unit
      }
      11 -> {
        val workManager = U as g3.t_2
        val database = workManager.c
        // The work with this id is cancelled, then scheduling reruns with the manager's
        // configuration, database and schedulers.
        val cancel = h0.u_2(4, workManager, V as UUID)
        // The cancel is passed to database.o before scheduling reruns, in the same order as branch
        // 12.
        database.o(B.a_2(cancel, 4))
        g3.i_2.b(workManager.b, workManager.c, workManager.e)
        Unit
      }
      12 -> {
        val name = U as String
        val workManager = V as g3.t_2
        val database = workManager.c
        // All work under the name is cancelled, then scheduling reruns.
        val cancel = A.c0_2(database, name, workManager, 22)
        database.o(B.a_2(cancel, 4))
        g3.i_2.b(workManager.b, workManager.c, workManager.e)
        Unit
      }
      else -> {
        // True only when the camera reports every requested stream use case.
        val session = U as t.w0_2
        val characteristics = session.m
        val list = V as List<*>
        var supported = false
        // The use-case key exists only from API 33, so older devices always report false.
        if (Build.VERSION.SDK_INT >= 33) {
          val useCases = characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
          if (useCases != null && useCases.size != 0) {
            val available = HashSet<Any?>()
            for (useCase in useCases) {
              available.add(useCase)
            }
            // supported starts true once use cases exist, so an empty request list returns true.
            supported = true
            for (item in list) {
              // The first item whose c.s is absent from the set ends the loop with false.
              if (!available.contains((item as G.U0_2).c.s)) {
                supported = false
                break
              }
            }
          }
        }
        supported
      }
    }
  }
}
