/*
 * Reports whether a work spec depends on a device condition, with the condition chosen by `mode`.
 * Mode 0 checks `requiresCharging`, mode 1 checks `requiresBatteryNotLow`, and any other mode
 * checks `requiresStorageNotLow`. `track` builds a callback-backed flow source whose block
 * receives this controller. That source runs in the empty context and suspends senders when its
 * buffer is full.
 */
package app.work.constraints

import channels.OverflowPolicy
import config.WorkConstraints
import coroutines.EmptyContext
import flows.CallbackFlowSource
import model.WorkItemSpec
import trackers.StateTracker

class ConstraintController private constructor(
    val tracker: StateTracker,
    var mode: Int,
    var rank: Int
) : QueryTask {

    /**
     * Defaults to mode 1 with rank 5.
     */
    constructor(tracker: StateTracker) : this(tracker, 1, 5)

    /**
     * Sets rank 9 for mode 2 and rank 6 otherwise, so mode 1 built here gets rank 6, not the 5
     * given by the one-argument constructor.
     */
    constructor(tracker: StateTracker, mode: Int) : this(
        tracker = tracker,
        mode = mode,
        rank = if (mode == 2) 9 else 6
    )

    /**
     * The `constraints` argument is not read; the same kind of flow source is built on every call.
     */
    override fun track(
        constraints: WorkConstraints
    ): CallbackFlowSource = CallbackFlowSource(
        TrackerFlowBlock(this, null),
        EmptyContext.INSTANCE,
        -2,
        OverflowPolicy.SUSPEND
    )

    // The mode picks which requirement of the spec's constraints is checked.
    override fun isConstrained(workSpec: WorkItemSpec): Boolean = when (mode) {
        0 -> workSpec.constraints.requiresCharging
        1 -> workSpec.constraints.requiresBatteryNotLow
        else -> workSpec.constraints.requiresStorageNotLow
    }
}
