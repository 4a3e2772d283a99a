/*
 * Views a 24-byte native callback result holding a result code, a client-data long and the local
 * account handle. allocate only reserves the block. Unlike the options structs, it writes no int
 * at offset 0, so resultCode is whatever the arena returned until it is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomQueryEntitlementsCallbackInfo(val address: Long) {

    var resultCode: gg.quavitia.eos.EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) {
            RawMemory.putInt(address + 0L, value.value)
        }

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

    companion object {
        const val SIZE: Long = 24L
        /**
         * NULL wraps address 0 and has no memory behind it, so its properties must not be
         * accessed.
         */
        val NULL = EcomQueryEntitlementsCallbackInfo(0L)

        fun allocate(arena: Arena): EcomQueryEntitlementsCallbackInfo {
            val struct = EcomQueryEntitlementsCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
