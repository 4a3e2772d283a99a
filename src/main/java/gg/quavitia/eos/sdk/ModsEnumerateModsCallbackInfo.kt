/*
 * Views a 32-byte native callback record by its address. It decodes the result code at offset 0
 * through EosResult.fromValue and exposes the user id, the raw clientData value and the
 * enumeration type at offsets 8, 16 and 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsEnumerateModsCallbackInfo(val address: Long) {
    companion object {
        val NULL = ModsEnumerateModsCallbackInfo(0L)
        const val SIZE: Long = 32L
        /**
         * Unlike the options blocks, allocate writes no version field here; offset 0 holds the
         * result code instead.
         */
        fun allocate(arena: Arena): ModsEnumerateModsCallbackInfo {
            val struct = ModsEnumerateModsCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)
    var type: EModEnumerationType
        get() = EModEnumerationType(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)
}
