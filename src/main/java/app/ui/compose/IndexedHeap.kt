package app.ui.compose

import L5.U_2
import L5.V_2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Array-backed binary min-heap. A node at i has its parent at (i - 1) / 2 and its children at 2i +
 * 1 and 2i + 2, and its U field holds i.
 */
open class IndexedHeap {

    /**
     * Only sizeUpdater reads and writes this field. Its name must match the string given to
     * newUpdater, or the updater fails when the class is initialized.
     */
    @Volatile
    private var `_size$volatile`: Int = 0

    @JvmField
    var heap: Array<U_2?>? = null

    /**
     * Adds the [node] to this heap and also calls [U_2.d] with the
     * `this` reference.
     *
     * This is an `O(log N)` operation, where `N` is the size of the heap.
     */
    fun add(node: U_2) {
        // The node is linked to this heap before it is stored.
        node.d(this as V_2)
        var heap = this.heap
        val updater = sizeUpdater
        if (heap == null) {
            // The heap starts at 4 slots and doubles each time it is full, going 4, 8, 16.
            heap = arrayOfNulls<U_2>(4)
            this.heap = heap
        } else if (updater.get(this) >= heap.size) {
            heap = heap.copyOf(updater.get(this) * 2)
            this.heap = heap
        }
        val index = updater.get(this)
        updater.set(this, index + 1)
        heap[index] = node
        // U is kept equal to the node's slot here and in swap.
        node.U = index
        siftUp(index)
    }

    /**
     * Removes and returns the node that is at the specified [index] in `O(log N)` time.
     * A valid index is in range `0 <= index < size`.
     */
    fun removeAt(index: Int): U_2 {
        // Throws NullPointerException if add was never called.
        val heap = this.heap!!
        val updater = sizeUpdater
        // The size drops first, so the old last slot now equals size. If index was that last slot,
        // no swap or sifting happens.
        updater.set(this, updater.get(this) - 1)
        var i = index
        if (i < updater.get(this)) {
            // The last node fills the hole. It then moves up if it is smaller than its parent, and
            // down otherwise.
            swap(i, updater.get(this))
            // Sift the swapped item up
            val iParent = (i - 1) / 2
            if (i > 0 && heap[i]!! < heap[iParent]!!) {
                swap(i, iParent)
                siftUp(iParent)
            } else {
                // Sift the swapped item down
                while (true) {
                    val iLeft = i * 2 + 1
                    if (iLeft >= updater.get(this)) break // no more children
                    val iRight = iLeft + 1
                    val iChild = if (iRight < updater.get(this) && heap[iRight]!! < heap[iLeft]!!) iRight else iLeft
                    if (heap[i]!! <= heap[iChild]!!) break // done sifting -- heap order restored
                    swap(i, iChild) // otherwise swap with child
                    i = iChild // and continue sifting down
                }
            }
        }
        // After any swap, the removed node sits in the old last slot. It is unlinked, its U is set
        // to -1, and the slot is cleared.
        return heap[updater.get(this)]!!.also { // unlink the node from the heap
            it.d(null)
            it.U = -1
            heap[updater.get(this)] = null
        }
    }

    fun siftUp(i: Int) {
        var index = i
        // Moves the element at the index up while it is smaller than its parent
        while (index > 0) {
            val heap = this.heap!!
            val parent = (index - 1) / 2
            // Sifting stops on equal keys, so an equal node never passes its parent.
            if (heap[parent]!! <= heap[index]!!) {
                break
            }
            swap(index, parent)
            index = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = this.heap!!
        val toIdx1: U_2 = heap.get(j)!!
        val toIdx2: U_2 = heap.get(i)!!
        heap.set(i, toIdx1)
        heap.set(j, toIdx2)
        // Both U fields are updated so each node's index matches its new slot.
        toIdx1.U = i
        toIdx2.U = j
    }

    companion object {

        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<IndexedHeap> =
            AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size\$volatile")
    }
}
