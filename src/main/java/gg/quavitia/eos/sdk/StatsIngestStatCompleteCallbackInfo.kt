/*
 * Views a 32-byte native record through its address, with the result code as an int at 0 and three
 * 8-byte values at 8, 16 and 24. Nothing is copied, so each property access reads or writes native
 * memory directly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class StatsIngestStatCompleteCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) { RawMemory.putInt(address, value.value) }

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) { RawMemory.putLong(address + 24, value.address) }

    companion object {
        const val SIZE = 32L
        val NULL = StatsIngestStatCompleteCallbackInfo(0L)

        fun allocate(arena: Arena): StatsIngestStatCompleteCallbackInfo {
            return StatsIngestStatCompleteCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
