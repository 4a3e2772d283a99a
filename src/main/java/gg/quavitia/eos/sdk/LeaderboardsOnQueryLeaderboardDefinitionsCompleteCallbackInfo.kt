/*
 * Reads and writes a 16-byte callback info struct in place, with a result code int at offset 0 and
 * a client data long at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    companion object {
        val NULL: LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo = LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo(0L)
        const val SIZE: Long = 16L

        fun allocate(arena: Arena): LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo {
            // No version is written because offset 0 is the result code itself. The struct holds
            // whatever the arena allocation gave it until resultCode is set.
            val struct = LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
