/*
 * Builds a 32-byte native options record: allocate stamps version 1 into the int at offset 0, a
 * product user handle sits at 8, and two string pointers sit at 16 and 24. Strings are read and
 * written as pointers, with zero standing for null in both directions.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct layout: KWSCreateUserOptions
 */
@JvmInline
value class KWSCreateUserOptions(val address: Long) {
    companion object {
        /** Size of the struct in bytes. */
        const val SIZE = 32L

        /** A null/zero instance. */
        val NULL = KWSCreateUserOptions(0L)

        /** Allocate a new instance. */
        fun allocate(arena: Arena): KWSCreateUserOptions {
            val ptr = KWSCreateUserOptions(arena.allocate(SIZE).address())
            // Set _apiVersion field
            RawMemory.putInt(ptr.address + 0L, 1)
            return ptr
        }
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    fun getDateOfBirth(arena: Arena): String? {
        val raw = RawMemory.getLong(address + 16L)
        return if (raw == 0L) null else MemorySegment.ofAddress(raw).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Each set copies the string into new memory from the given arena and stores only its address;
     * setting twice allocates twice, and the record then points only at the second copy.
     */
    fun setDateOfBirth(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getParentEmail(arena: Arena): String? {
        val raw = RawMemory.getLong(address + 24L)
        return if (raw == 0L) null else MemorySegment.ofAddress(raw).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setParentEmail(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    override fun toString(): String = "KWSCreateUserOptions(address=$address)"
}
