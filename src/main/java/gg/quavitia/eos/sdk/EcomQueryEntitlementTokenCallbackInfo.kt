/*
 * Reads and writes a 32-byte native callback result: a result code at offset 0, a client-data long
 * at 8, an account handle at 16 and a string pointer at 24. Unlike the options structs, allocate
 * writes nothing into it, so every field holds whatever the arena handed back until it is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class EcomQueryEntitlementTokenCallbackInfo(val address: Long) {

    var resultCode: gg.quavitia.eos.EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) {
            RawMemory.putInt(address + 0L, value.value)
        }

    /**
     * Passed through as an opaque long; nothing here interprets it.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    var localUserId: gg.quavitia.eos.common.EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) {
            RawMemory.putLong(address + 16L, value.address)
        }

    fun getEntitlementToken(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24L)
        // 0 reads as null; a non-zero pointer is read as a string with no size bound from the
        // segment.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setEntitlementToken(arena: Arena, value: String?) {
        // A null token writes 0 into the pointer.
        RawMemory.putLong(address + 24L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE: Long = 32L
        val NULL = EcomQueryEntitlementTokenCallbackInfo(0L)

        fun allocate(arena: Arena): EcomQueryEntitlementTokenCallbackInfo {
            val struct = EcomQueryEntitlementTokenCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
