/*
 * Maps a 48-byte native struct of login-status callback data, each field at a fixed offset from
 * the base address through RawMemory. Unlike the option structs, it begins with a Long at offset
 * 0, and allocate writes nothing into it, so every field keeps the Arena's initial contents until
 * set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class IntegratedPlatformUserLoginStatusChangedCallbackInfo(val address: Long) {
    override fun toString(): String = "IntegratedPlatformUserLoginStatusChangedCallbackInfo(address=$address)"

    var clientData: Long
        get() = RawMemory.getLong(address + 0L)
        set(value) = RawMemory.putLong(address + 0L, value)

    var platformType: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * Returns null for a zero pointer at offset 16, otherwise reads the string with the segment
     * widened to Long.MAX_VALUE bytes.
     */
    fun getLocalPlatformUserId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 16L)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(
            0)
    }

    /**
     * Null stores 0; a non-null string is copied into arena memory and that address is written at
     * 16.
     */
    fun setLocalPlatformUserId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L,
            if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * The getter wraps the raw Long at 24 in EpicAccountId, and the setter writes back only its
     * address.
     */
    var accountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 24L))
        set(value) = RawMemory.putLong(address + 24L, value.address)

    /**
     * Same pattern at offset 32 for ProductUserId.
     */
    var productUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 32L))
        set(value) = RawMemory.putLong(address + 32L, value.address)

    var previousLoginStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 40L))
        set(value) = RawMemory.putInt(address + 40L, value.value)

    /**
     * The two status Ints are packed at 40 and 44, filling the struct to exactly its 48 bytes.
     */
    var currentLoginStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 44L))
        set(value) = RawMemory.putInt(address + 44L, value.value)

    companion object {
        const val SIZE = 48L

        val NULL: IntegratedPlatformUserLoginStatusChangedCallbackInfo =
            IntegratedPlatformUserLoginStatusChangedCallbackInfo(0L)

        fun allocate(arena: Arena): IntegratedPlatformUserLoginStatusChangedCallbackInfo {
            val struct = IntegratedPlatformUserLoginStatusChangedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
