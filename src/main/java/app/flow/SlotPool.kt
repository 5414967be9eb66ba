/*
 * Keeps a growable array of shared-flow slots, guarded by the pool's own lock. allocateSlot
 * creates the array on first use, doubles it when every slot is taken, and scans circularly from
 * nextIndex until a slot's tryAllocate accepts this pool. freeSlot lowers the count and then
 * resumes any continuations that the released slot hands back.
 */
package app.flow

import app.coroutine.CoroutineResults
import app.coroutine.SuspendContinuation

abstract class SlotPool<S : SharedFlowSlot<*>> {

    var slots: Array<S?>? = null
    var nextIndex: Int = 0
    var allocatedCount: Int = 0

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>

    fun allocateSlot(): S {
        var slot: S
        synchronized(this) {
            val current = slots
            val arr = if (current == null) {
                createSlotArray().also { slots = it }
            } else if (allocatedCount >= current.size) {
                // When full, for example with 4 of 4 allocated, the array grows to 8, and its null
                // tail entries are filled by createSlot as the scan reaches them.
                current.copyOf(2 * current.size).also { slots = it }
            } else {
                current
            }
            // scan circularly from nextIndex until a slot accepts the allocation
            var i = nextIndex
            do {
                slot = arr[i] ?: createSlot().also { arr[i] = it }
                if (++i >= arr.size) i = 0
                @Suppress("UNCHECKED_CAST")
                val typedSlot = slot as SharedFlowSlot<Any>
            } while (!typedSlot.tryAllocate(this))
            // The next search starts after the slot just taken.
            nextIndex = i
            allocatedCount++
        }
        return slot
    }

    fun freeSlot(slot: S) {
        val resumeWaiters: Array<SuspendContinuation?>
        synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) {
                nextIndex = 0
            }
            @Suppress("UNCHECKED_CAST")
            val typedSlot = slot as SharedFlowSlot<Any>
            resumeWaiters = typedSlot.release(this)
        }

        // Resuming after leaving synchronized keeps resumed code from running while this pool's
        // lock is held.
        resumeWaiters.forEach {
            it?.resumeWith(CoroutineResults.SUCCESS)
        }
    }
}
