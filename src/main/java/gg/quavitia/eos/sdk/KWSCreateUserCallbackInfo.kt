/*
 * Maps a 40-byte native callback record onto typed accessors, each reading or writing RawMemory at
 * a fixed offset from address: an int result code at 0, client data at 8, a product user handle at
 * 16, a string pointer at 24 and an int flag at 32. Unlike the options records, allocate writes no
 * version field here.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct layout: KWSCreateUserCallbackInfo
 */
@JvmInline
value class KWSCreateUserCallbackInfo(val address: Long) {
    companion object {
        /** Size of the struct in bytes. */
        const val SIZE = 40L

        /** A null/zero instance. */
        val NULL = KWSCreateUserCallbackInfo(0L)

        /** Allocate a new instance. */
        fun allocate(arena: Arena): KWSCreateUserCallbackInfo {
            val ptr = KWSCreateUserCallbackInfo(arena.allocate(SIZE).address())
            return ptr
        }
    }

    /**
     * Stored as a 4-byte int, converted in through EosResult.fromValue and out through value; the
     * long at offset 8 starts after a 4-byte gap.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)

    fun getKWSUserId(arena: Arena): String? {
        val raw = RawMemory.getLong(address + 24L)
        return if (raw == 0L) null else MemorySegment.ofAddress(raw).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setKWSUserId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * Reads any nonzero int as true and writes exactly 1 or 0.
     */
    var isMinor: Boolean
        get() = RawMemory.getInt(address + 32L) != 0
        set(value) = RawMemory.putInt(address + 32L, if (value) 1 else 0)

    override fun toString(): String = "KWSCreateUserCallbackInfo(address=$address)"
}
