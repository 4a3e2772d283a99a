/*
 * Views a 32-byte native record through its address, laid out like
 * StatsIngestStatCompleteCallbackInfo: an int result code at 0, clientData at 8, and two user id
 * handles at 16 and 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class StatsOnQueryStatsCompleteCallbackInfo(val address: Long) {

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
        val NULL = StatsOnQueryStatsCompleteCallbackInfo(0L)

        fun allocate(arena: Arena): StatsOnQueryStatsCompleteCallbackInfo {
            // Unlike the options records, allocate writes nothing at offset 0, so resultCode
            // returns whatever the arena left there until it is set.
            return StatsOnQueryStatsCompleteCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
