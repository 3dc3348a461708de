/*
 * Runs one of several unrelated two-argument steps chosen by kind, each casting captured to the
 * type it needs. The steps cover rectangle matching, delimiter search for splitting text, forget
 * bookkeeping, snapshot change handling for a recomposition driver and for a change channel, and a
 * flow emission check. They also cover checked saving of a list, lock-free merging of pending
 * changes, a future helper and an emoji pick. Kinds 4 and 5 walk a flat set through its metadata
 * words with the same loop; kind 4 collects every qualifying element, while kind 5 stops at the
 * first. Every kind outside 0 to 8 and 16 reaches the emoji branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat

import app.dispatch.RectComparison
import app.coroutines.JobHandle
import app.coroutines.JobKey
import app.coroutines.JobSupportBase
import app.coroutines.ParentLink
import app.coroutines.PendingContinuation
import app.work.NodeCallback
import app.work.ObserverHolder
import app.work.RecomposerState
import app.work.RecompositionDriver
import app.work.RuntimeErrors
import app.work.ScopeRecord
import android.graphics.RectF
import app.support.ListsKt
import java.util.concurrent.atomic.AtomicReference
import app.channels.ChangeChannel
import app.collection.ItemVector
import app.collection.ScatterSetView
import app.context.ContextElement
import app.emoji.EmojiItem
import app.emoji.PickerBodyAdapter
import app.emoji.PickerView
import app.errors.UnexpectedStateException
import app.flow.CheckedCollector
import app.functions.ComposeLambda
import app.functions.ValueCallback
import app.graphics.RectConversions
import app.hashing.FlatSet
import app.lists.ListConcat
import app.lists.ListFactory
import app.ranges.StepRange
import app.runtime.ForgetDispatcher
import app.saving.SaveScope
import app.scopes.ScopedCoroutine
import app.snapshots.StateObserver
import app.snapshots.StateSnapshot
import app.snapshots.TrackedState
import app.tasks.InsertTask
import app.text.Strings
import app.text.UrlUtil
import org.signal.libsignal.internal.AsyncKt
import org.signal.libsignal.internal.CompletableFuture

/* Library internals merged into LambdaDispatch: kinds 0 to 8 are Compose's, kotlin's and
   kotlinx.coroutines' (rect comparison, string split, snapshot, recomposer and saver internals, job
   and channel steps), with the saver constructor that selects kind 7; kind 16 is libsignal's
   Async.kt lambda; the else branch is emoji2-emojipicker's item click (the real EmojiPickerView
   does it). Nothing in the app calls them; they stay here unchanged and out of the build. */
class LambdaDispatchLibraryCopy {
    /**
     * Fixed at construction and read once per call to pick the branch.
     */
    val kind: Int
    /**
     * Cast per branch to that branch's own type, such as a RectComparison for kind 0 or a
     * StateObserver for kind 8.
     */
    val captured: Any?

    constructor(saver: ComposeLambda) {
        // This constructor always selects kind 7, so the given lambda is wrapped by the
        // list-checking branch.
        this.kind = 7
        this.captured = saver
    }

    fun invoke(arg1: Any?, arg2: Any?): Any? {
        // result starts null and is what kinds 1, 2 and 7 return when they find nothing, as well
        // as the final return. Kind 4 uses it to carry the continuation out of the lock.
        var result: Any? = null
        var flag = false
        when (kind) {
            0 -> {
                val rect1 = arg1 as RectF
                val rect2 = arg2 as RectF
                // Both rectangles go through the same conversion, so the tests below compare
                // bounds and not the raw RectF values.
                val bounds1 = RectConversions.toBounds(rect1)
                val bounds2 = RectConversions.toBounds(rect2)
                val matches: Boolean
                // Comparison kind 3 tests for overlap. Every other comparison kind tests whether
                // the centre of the first rectangle lies inside the second.
                when ((captured as RectComparison).kind) {
                    // Overlap alone decides comparison kind 3. The centre test in the other branch
                    // ignores the first rectangle's size.
                    3 -> matches = bounds1.overlaps(bounds2)
                    else -> {
                        // the center is packed as two float bit patterns
                        val center = bounds1.center()
                        // The high 32 bits hold x and the low 32 bits hold y.
                        val x = java.lang.Float.intBitsToFloat((center shr 32).toInt())
                        val y = java.lang.Float.intBitsToFloat((center and 0xffffffffL).toInt())
                        // Left and top edges are inclusive, right and bottom are exclusive. With
                        // bounds2 spanning x 10 to 20, a centre at x 10 matches and a centre at x
                        // 20 does not.
                        matches = x >= bounds2.left && x < bounds2.right && y >= bounds2.top && y < bounds2.bottom
                    }
                }
                // The Boolean is returned boxed as Any?.
                return matches
            }
            // Finds the earliest delimiter occurrence at or after startIndex. Returns (index,
            // delimiter length), or null when nothing is found.
            1 -> {
                val sequence = arg1 as CharSequence
                val startIndex = arg2 as Int
                // captured is the delimiter list, and its order decides ties at the same index.
                val list = captured as List<String>
                var pair: Pair<Int, String>? = null
                run search@{
                    // A single delimiter takes a direct indexOf search instead of the per-index
                    // scan.
                    if (list.size == 1) {
                        val size = list.size
                        if (size == 0) {
                            throw NoSuchElementException("List is empty.")
                        }
                        if (size != 1) {
                            throw IllegalArgumentException("List has more than one element.")
                        }
                        val delimiter = list[0]
                        val found = Strings.indexOf(sequence, delimiter, startIndex, 4)
                        // Any negative result from indexOf counts as a miss, so the pair stays
                        // null.
                        pair = if (found >= 0) Pair(found, delimiter) else null
                    } else {
                        // A negative start is clamped to 0. A start past the end gives an empty
                        // range and a null result.
                        var index = if (startIndex < 0) 0 else startIndex
                        // The scan walks forward one character at a time from the clamped start.
                        val range = StepRange(index, sequence.length, 1)
                        val isString = sequence is String
                        val step = range.step
                        val last = range.last
                        // Plain Strings and other CharSequences use different region-match
                        // helpers. Both scans otherwise follow the same steps.
                        if (isString) {
                            // This test allows for either step sign. With step 1, it only checks
                            // that index has not passed last.
                            if (step > 0 && index <= last || step < 0 && last <= index) {
                                while (true) {
                                    // At each index the delimiters are tried in list order, so the
                                    // earlier listed one wins at the same index. For "a, b" with
                                    // [", ", ","] from 0, ", " matches at 1 and gives (1, 2).
                                    val iterator = list.iterator()
                                    var candidate: String? = null
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null
                                            break
                                        }
                                        candidate = iterator.next()
                                    } while (!UrlUtil.regionMatches(0, index, candidate.length, candidate, sequence as String, false))
                                    val match = candidate
                                    if (match != null) {
                                        pair = Pair(index, match)
                                        return@search
                                    }
                                    // Checking index == last before stepping keeps index from
                                    // moving past the end of the range.
                                    if (index == last) {
                                        break
                                    }
                                    index += step
                                }
                                // Reached only after every index in the range failed every
                                // delimiter.
                                pair = null
                            } else {
                                pair = null
                            }
                        } else if (step > 0 && index <= last || step < 0 && last <= index) {
                            // This is the same scan as the String case, but it matches through
                            // Strings.regionMatchesAt, with the candidate first and the sequence
                            // second.
                            while (true) {
                                val iterator = list.iterator()
                                var candidate: String? = null
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null
                                        break
                                    }
                                    candidate = iterator.next()
                                } while (!Strings.regionMatchesAt(candidate, sequence, index, candidate.length, false))
                                val match = candidate
                                if (match != null) {
                                    pair = Pair(index, match)
                                    return@search
                                }
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                            pair = null
                        } else {
                            pair = null
                        }
                    }
                }
                val found = pair
                if (found != null) {
                    val first = found.first
                    val length = found.second.length
                    // Only the match's start and length are returned, not the delimiter: "--"
                    // found at 5 gives (5, 2).
                    result = Pair(first, length)
                }
                return result
            }
            2 -> {
                val sequence = arg1 as CharSequence
                val startIndex = arg2 as Int
                // Any one of the captured characters counts as a match. Every match is one
                // character long, hence the length 1.
                val found = Strings.indexOfAny(sequence, captured as CharArray, startIndex, false)
                if (found >= 0) {
                    // With captured [',', ';'] and "a;b" from 0, the match is at 1 and the pair is
                    // (1, 1).
                    result = Pair(found, 1)
                }
                return result
            }
            // arg1 is cast to Int only as a type check; the work is driven by arg2.
            3 -> {
                (arg1 as Int)
                // The checks below are independent, so an object matching several types gets every
                // matching treatment.
                val isCallback = arg2 is NodeCallback
                // captured is the dispatcher whose releasing set and callbacks vector receive node
                // callbacks.
                val dispatcher = captured as ForgetDispatcher
                if (isCallback) {
                    val callback = arg2 as NodeCallback
                    // The releasing set is created on first use and stored back on the dispatcher.
                    var releasing = dispatcher.releasing as FlatSet?
                    if (releasing == null) {
                        releasing = FlatSet()
                        // Storing the new set back means later callbacks on this dispatcher join
                        // the same set.
                        dispatcher.releasing = releasing
                    }
                    // The callback goes into both the releasing set and the callbacks vector.
                    releasing.insert(callback)
                    (dispatcher.callbacks as ItemVector).add(callback)
                }
                if (arg2 is ObserverHolder) {
                    // Observer holders go to the dispatcher's forget, and scope records below are
                    // released directly. Neither is added to the callbacks vector.
                    dispatcher.forget(arg2)
                }
                if (arg2 is ScopeRecord) {
                    arg2.release()
                }
                return Unit
            }
            4 -> {
                val driver = captured as RecompositionDriver
                val set = arg1 as Set<Any?>
                val snapshot = arg2 as StateSnapshot
                // Invalidations are recorded and the awaiting continuation is taken under
                // driver.lock.
                synchronized(driver.lock) {
                    // Changes are recorded only while the state compares at or above Idle.
                    // Otherwise the set is dropped and no continuation is resumed.
                    if ((driver.stateFlow.value as RecomposerState).compareTo(RecomposerState.Idle) >= 0) {
                        val invalidations = driver.pendingInvalidations
                        // A ScatterSetView is read through its backing arrays instead of its
                        // iterator. Any other Set takes the plain loop below, with the same
                        // filter.
                        if (set is ScatterSetView) {
                            // walk the flat set's metadata groups, eight slots per word
                            val backing = set.backing
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // The final metadata word is never visited as a group. With fewer than
                            // two words nothing is walked.
                            val lastGroup = metadata.size - 2
                            // lastGroup is the index of the last metadata word visited: with three
                            // words it is 1, so groups 0 and 1 are walked.
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var word = metadata[group]
                                    // A group that fails this word test is skipped whole.
                                    if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                        // Every group before the last gives 8 slots and the last
                                        // group gives 7. For example, with lastGroup 2, groups 0
                                        // and 1 scan 8 slots and group 2 scans 7.
                                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slots) {
                                            // Only slots whose metadata byte is below 128 hold an
                                            // element.
                                            if ((word and 0xffL) < 128L) {
                                                // group shl 3 is the group's first slot, so slot 3
                                                // of group 2 reads element 19.
                                                val element = elements[(group shl 3) + slot]
                                                // A TrackedState is added only if isReadIn(1) holds.
                                                // Any other element is always added.
                                                if (!(element is TrackedState) || element.isReadIn(1)) {
                                                    invalidations.add(element)
                                                }
                                            }
                                            // Shifts the next slot's byte into the low 8 bits.
                                            word = word shr 8
                                        }
                                        // Only the last group yields fewer than 8 slots, so the
                                        // walk ends after it.
                                        if (slots != 8) {
                                            break
                                        }
                                    }
                                    // Groups that fail the word test also reach this check, so the
                                    // walk ends at lastGroup whether or not that group was
                                    // scanned.
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in set) {
                                if (element is TrackedState && !element.isReadIn(1)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        // The continuation is taken only on the path that recorded changes, and
                        // result holds it until the lock is left.
                        result = driver.takeAwaitingContinuation()
                    }
                }
                // The continuation is resumed after the lock is released, so the resumed code
                // never runs while driver.lock is held.
                val continuation = result
                if (continuation != null) {
                    (continuation as PendingContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            // The whole set is offered to the channel at most once. This happens as soon as one
            // element qualifies: a non-TrackedState, or a TrackedState with isReadIn(4).
            5 -> {
                val set = arg1 as Set<Any?>
                val snapshot = arg2 as StateSnapshot
                // This walk matches kind 4's, but it tests isReadIn(4) instead of isReadIn(1) and
                // stops at the first qualifying element instead of collecting them all.
                if (set is ScatterSetView) {
                    // walk the flat set's metadata groups, eight slots per word
                    val backing = set.backing
                    val elements = backing.elements
                    val metadata = backing.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        if (!(element is TrackedState) || element.isReadIn(4)) {
                                            (captured as ChangeChannel).offer(set)
                                            // Returning right after the offer means the set is
                                            // offered once, however many of its elements qualify.
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The flat set held no qualifying element, so nothing was offered.
                    return Unit
                }
                // Sets that are not ScatterSetView take this iterator path.
                val iterable = set as Iterable<Any?>
                // An empty collection, or one whose elements are all unread TrackedStates, is
                // never offered.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                val iterator = iterable.iterator()
                while (true) {
                    if (iterator.hasNext()) {
                        val element = iterator.next()
                        if (element is TrackedState && !element.isReadIn(4)) {
                            continue
                        }
                        // break leaves the loop on the first qualifying element and falls through
                        // to the offer. Running out of elements returns without offering.
                        break
                    }
                    return Unit
                }
                (captured as ChangeChannel).offer(set)
                return Unit
            }
            // One fold step over the emission context. It counts elements that match the
            // collector's context, and Int.MIN_VALUE marks a mismatch.
            6 -> {
                // arg1 is the running count from earlier fold steps, and the updated count is this
                // step's result.
                var count = arg1 as Int
                val element = arg2 as ContextElement
                val key = element.key
                // Looks up the collector's context element under this element's key, for
                // comparison below.
                val collectElement = (captured as CheckedCollector).collectContext.elementFor(key)
                // For the job element, the emitting job is walked up through ScopedCoroutine
                // parents. The walk stops at the collector's job or at the first job that is not a
                // ScopedCoroutine.
                if (key === JobKey.instance) {
                    val collectJob = collectElement as JobHandle?
                    var emissionJob = element as JobHandle?
                    while (emissionJob != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // ScopedCoroutine, and result records where it stopped.
                        if (emissionJob === collectJob || emissionJob !is ScopedCoroutine) {
                            result = emissionJob
                            break
                        }
                        val scoped = emissionJob as ScopedCoroutine
                        // The parent link is read through JobSupportBase's field updater rather
                        // than through a property.
                        val parentLink = JobSupportBase.parentHandleUpdater.get(scoped) as ParentLink?
                        if (parentLink != null) {
                            emissionJob = parentLink.parent
                            continue
                        }
                        // A ScopedCoroutine with no parent link ends the walk and leaves result
                        // null.
                        emissionJob = null
                    }
                    // The job reached must be the collector's own job. Otherwise the emission came
                    // from another coroutine and is rejected.
                    if (result !== collectJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + result + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"))
                    }
                    // The job element is counted only when the collector has a job. Both sides
                    // being null passes the check without counting.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // After a mismatch, later matching steps still add 1, but starting from
                    // Int.MIN_VALUE the count stays negative, far below any count of matches.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                // Folding three matching elements, one of them the job, from 0 gives 3, provided
                // the collector has a job.
                return count
            }
            // Wraps another saver: every non-null item it produces must pass registry.canBeSaved
            // when a registry exists.
            7 -> {
                val scope = arg1 as SaveScope
                // The wrapped saver runs first, and its result must be a List. Its items are then
                // checked in index order.
                val list = (captured as ComposeLambda).invoke(scope, arg2) as List<Any?>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        val registry = scope.registry
                        // With no registry, items are never checked. Null items are skipped either
                        // way.
                        if (registry != null && !registry.canBeSaved(item)) {
                            // The message names the index of the first rejected item.
                            val message = "item at index " + index + " can't be saved: " + item
                            // The first item that cannot be saved stops the loop, so later items
                            // are not checked.
                            throw IllegalArgumentException(message)
                        }
                    }
                }
                // A non-empty result is returned as a new ArrayList. An empty list yields null.
                return if (!list.isEmpty()) ArrayList(list) else result
            }
            // Adds this change set to the observer's pending changes without locking.
            8 -> {
                val set = arg1 as Set<Any?>
                val snapshot = arg2 as StateSnapshot
                // merge the new change set into the pending ones until the swap succeeds
                while (true) {
                    val observer = captured as StateObserver
                    // pendingChanges is the only shared state touched here, and it is changed only
                    // by compareAndSet.
                    val pending: AtomicReference<Any?> = observer.pendingChanges
                    val old = pending.get()
                    val collection: Collection<Any?>
                    // Pending changes grow from a single set to a list of sets. Pending A plus B
                    // becomes [A, B], and then plus C becomes [A, B, C].
                    if (old == null) {
                        // With nothing pending, the incoming set itself becomes the pending value,
                        // without copying.
                        collection = set
                    } else if (old is Set<*>) {
                        collection = ListFactory.of(arrayOf(old, set))
                    } else {
                        // Any pending value other than null, a Set or a List is treated as an
                        // impossible state and fails.
                        if (old !is List<*>) {
                            RuntimeErrors.fail("Unexpected notification")
                            throw UnexpectedStateException()
                        }
                        // The new set is placed after the sets already listed.
                        collection = ListConcat.plus(old as Collection<Any?>, ListsKt.singleList(set))
                    }
                    // If the swap fails while pending still holds old, it is retried with the same
                    // collection. Once pending has changed, the outer loop rebuilds the collection
                    // from the new value.
                    do {
                        // When the swap succeeds and drainChanges returns true, a task is handed
                        // to the observer's executor.
                        if (pending.compareAndSet(old, collection)) {
                            // Only a successful swap reaches drainChanges, so each set is merged
                            // once before the task may be scheduled.
                            if (observer.drainChanges()) {
                                val task = InsertTask(observer, 11)
                                (observer.onChangedExecutor as ValueCallback).invoke(task)
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            // Passes the future, the value and the throwable straight to the helper and returns
            // its result.
            16 -> return AsyncKt.d(captured as CompletableFuture<Any?>, arg1, arg2 as Throwable?)
            else -> {
                // arg1 is cast only as a type check; the pick works from the item in arg2 and the
                // view in captured.
                val adapter = arg1 as PickerBodyAdapter
                val item = arg2 as EmojiItem
                val view = captured as PickerView
                // onEmojiPicked is read once, so the null check and the call use the same
                // listener.
                val listener = view.onEmojiPicked
                // The listener, if set, sees the item before it is recorded in recents.
                if (listener != null) {
                    listener.accept(item)
                }
                // The emoji string is recorded, not the item itself.
                view.recents.record(item.emoji)
                // Marks recents as changed after every pick, even when no listener is set.
                view.recentsDirty = true
                return Unit
            }
        }
        return result
    }
}
