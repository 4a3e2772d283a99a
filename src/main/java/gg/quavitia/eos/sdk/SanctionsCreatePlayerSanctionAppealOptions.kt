/*
 * Wraps a 32-byte native options block by address: the local user id at offset 8, the appeal
 * reason int at 16 and a reference-id string pointer at 24. allocate reserves the block from an
 * arena and writes version value 1 at offset 0. The string setter copies text into a
 * caller-supplied arena, so that arena must outlive any use of the block.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SanctionsCreatePlayerSanctionAppealOptions(val address: Long) {

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    var reason: ESanctionAppealReason
        get() = ESanctionAppealReason(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    fun getReferenceId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)
        // Reads a string at the stored pointer, or returns null when it is zero.
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setReferenceId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * Four 8-byte slots, the last one starting at 24.
         */
        const val SIZE = 32L
        val NULL = SanctionsCreatePlayerSanctionAppealOptions(0L)

        fun allocate(arena: Arena): SanctionsCreatePlayerSanctionAppealOptions {
            val seg = SanctionsCreatePlayerSanctionAppealOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(seg.address, 1)
            return seg
        }
    }
}
