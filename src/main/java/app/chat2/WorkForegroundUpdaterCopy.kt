/*
 * Moves a running piece of work into the foreground and tells SystemForegroundService about its
 * notification. setForegroundAsync casts its four untyped elements in a fixed order: an o3.n_2,
 * the work's UUID, an f3.o_2 and a Context. If any element has another type, a ClassCastException
 * follows. The id string is looked up through updater.c. Under the processor's lock, the entry
 * moves from g to f. The notify intent goes out only after that lock is released. Nothing is kept
 * between calls.
 */
package app.chat2

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import java.util.UUID

/* Library internals: WorkManager's WorkForegroundUpdater.setForegroundAsync body, merged into
   ActionRunner's else branch. Nothing in the app calls it; it stays here unchanged and out of
   the build. */
class WorkForegroundUpdaterCopy(val element1: Any?, val element2: Any?, val element3: Any?, val element4: Any?) {
    fun setForegroundAsync(): Any? = run {
        // Each cast throws ClassCastException when its element has another type. element1 supplies
        // both the lookup through c and the processor through b.
        val updater = element1 as o3.n_2
        val id = element2 as UUID
        val foregroundInfo = element3 as f3.o_2
        val context = element4 as Context
        // The UUID's string form is the key for the lookup, the map move and the log line. Only
        // the notify intent uses the generational id instead.
        val workSpecId = id.toString()
        val workSpec = updater.c.c(workSpecId)
        // This throws, as its message says, when the work spec is missing or workSpec.b.a() is
        // true.
        if (workSpec == null || workSpec.b.a()) {
            throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
        }
        val processor = updater.b as g3.d_2
        // Under the processor lock the worker moves from g to f. A wake lock is acquired only
        // when none is held.
        synchronized(processor.k) {
            f3.x_2.d().e(g3.d_2.l, "Moving WorkSpec ($workSpecId) to the foreground")
            val worker = processor.g.remove(workSpecId) as g3.I_2?
            if (worker != null) {
                if (processor.a == null) {
                    val wakeLock = o3.j.a(processor.b)
                    processor.a = wakeLock
                    wakeLock.acquire()
                }
                processor.f.put(workSpecId, worker)
                // The start intent is built from processor.b, from E_2.a applied to worker.a, and
                // from foregroundInfo. It goes to startForegroundService only for a worker that
                // was removed from g.
                val startIntent = m3.b_2.a(processor.b, app.support.E_2.a(worker.a), foregroundInfo)
                processor.b.startForegroundService(startIntent)
            }
        }
        val generationalId = app.support.E_2.a(workSpec)
        val dispatcherTag = m3.b_2.c0
        // The notify intent to SystemForegroundService goes out even when no worker was moved.
        // It carries the notification id, service type, notification and generational work id.
        val intent = Intent(context, SystemForegroundService::class.java)
        intent.action = "ACTION_NOTIFY"
        intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
        intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
        // The id and generation come from E_2.a applied to the looked-up workSpec, not from the
        // UUID passed in.
        intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
        intent.putExtra("KEY_GENERATION", generationalId.b)
        context.startService(intent)
        // This branch returns null; all others return unit.
        null
    }
}
