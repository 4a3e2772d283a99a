/*
 * Maps typed properties onto a 32-byte native struct at a raw address, each a fixed offset
 * accessed through RawMemory. Offset 0 holds the result code rather than a version, and allocate
 * writes nothing into the reserved bytes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class EcomQueryOwnershipTokenCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    fun getOwnershipToken(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)
        // Zero gives null; other addresses are read as a string with the bound lifted.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setOwnershipToken(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 32L

        val NULL = EcomQueryOwnershipTokenCallbackInfo(0L)

        fun allocate(arena: Arena): EcomQueryOwnershipTokenCallbackInfo {
            val struct = EcomQueryOwnershipTokenCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
