/*
 * Wraps a native options struct at a raw address with the same layout as the ownership query
 * options: a version int at 0, account id at 8, item id address at 16, count int at 24 and
 * namespace string pointer at 32.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class EcomQueryOwnershipTokenOptions(val address: Long) {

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
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setCatalogNamespace(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * The last pointer field starts at 32 and takes 8 bytes, so 40 covers the struct.
         */
        const val SIZE = 40L

        val NULL = EcomQueryOwnershipTokenOptions(0L)

        fun allocate(arena: Arena): EcomQueryOwnershipTokenOptions {
            val struct = EcomQueryOwnershipTokenOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0, 2)
            return struct
        }
    }
}
