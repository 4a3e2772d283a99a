/*
 * Views a 40-byte native callback record through its raw address, reading and writing each field
 * with RawMemory at fixed offsets: longs at 0 and 8, a string pointer at 16, and account and
 * product user handles at 24 and 32. Nothing is cached, so each get reads memory afresh and each
 * set writes straight through.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct layout: IntegratedPlatformUserPreLogoutCallbackInfo
 */
@JvmInline
value class IntegratedPlatformUserPreLogoutCallbackInfo(val address: Long) {
    companion object {
        /** Size of the struct in bytes. */
        const val SIZE = 40L

        /** A null/zero instance. */
        val NULL = IntegratedPlatformUserPreLogoutCallbackInfo(0L)

        /** Allocate a new instance. */
        fun allocate(arena: Arena): IntegratedPlatformUserPreLogoutCallbackInfo {
            val ptr = IntegratedPlatformUserPreLogoutCallbackInfo(arena.allocate(SIZE).address())
            return ptr
        }
    }

    var clientData: Long
        get() = RawMemory.getLong(address + 0L)
        set(value) = RawMemory.putLong(address + 0L, value)

    var platformType: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    fun getLocalPlatformUserId(arena: Arena): String? {
        val raw = RawMemory.getLong(address + 16L)
        // Zero maps to null; otherwise the segment is widened to Long.MAX_VALUE so reading from
        // offset 0 is not cut short by a segment length.
        return if (raw == 0L) null else MemorySegment.ofAddress(raw).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setLocalPlatformUserId(arena: Arena, value: String?) {
        // Null stores zero; otherwise the text is copied into memory from the given arena and that
        // new address is stored.
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var accountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 24L))
        set(value) = RawMemory.putLong(address + 24L, value.address)

    var productUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 32L))
        set(value) = RawMemory.putLong(address + 32L, value.address)

    override fun toString(): String = "IntegratedPlatformUserPreLogoutCallbackInfo(address=$address)"
}
