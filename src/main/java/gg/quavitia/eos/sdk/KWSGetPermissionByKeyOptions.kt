/*
 * Lays out a 24-byte native options record: allocate sets the int version at offset 0 to 1, a
 * product user handle follows at offset 8, and offset 16 holds a pointer to the key string, with
 * zero meaning none.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct layout: KWSGetPermissionByKeyOptions
 */
@JvmInline
value class KWSGetPermissionByKeyOptions(val address: Long) {
    companion object {
        /** Size of the struct in bytes. */
        const val SIZE = 24L

        /** A null/zero instance. */
        val NULL = KWSGetPermissionByKeyOptions(0L)

        /** Allocate a new instance. */
        fun allocate(arena: Arena): KWSGetPermissionByKeyOptions {
            val ptr = KWSGetPermissionByKeyOptions(arena.allocate(SIZE).address())
            // Set _apiVersion field
            RawMemory.putInt(ptr.address + 0L, 1)
            return ptr
        }
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    fun getKey(arena: Arena): String? {
        val raw = RawMemory.getLong(address + 16L)
        // For example, if the long at offset 16 is 0, getKey returns null; any other value is
        // taken as an address and the string is read starting there.
        return if (raw == 0L) null else MemorySegment.ofAddress(raw).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setKey(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    override fun toString(): String = "KWSGetPermissionByKeyOptions(address=$address)"
}
