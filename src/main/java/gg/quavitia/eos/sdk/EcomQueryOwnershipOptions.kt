/*
 * Exposes a 40-byte native struct at a raw address as typed properties, each reading or writing a
 * fixed byte offset through RawMemory; allocate reserves the bytes and writes the API version 2 at
 * offset 0 first.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class EcomQueryOwnershipOptions(val address: Long) {

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var catalogItemIds: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    var catalogItemIdCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    fun getCatalogNamespace(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)
        // Zero reads back as null; other addresses are widened to Long.MAX_VALUE so the string
        // read has no segment bound.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setCatalogNamespace(arena: Arena, value: String?) {
        // Copies the string into the given arena and stores only its address; null stores 0.
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 40L

        val NULL = EcomQueryOwnershipOptions(0L)

        fun allocate(arena: Arena): EcomQueryOwnershipOptions {
            val struct = EcomQueryOwnershipOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0, 2)
            return struct
        }
    }
}
