/*
 * Maps a 48-byte native register-players callback block holding a result code, client data and two
 * pointer-and-count pairs, one for registered players and one for sanctioned players. Each count
 * is a 4-byte int followed by 4 bytes of padding, so the next 8-byte field starts at an 8-aligned
 * offset. The first count sits at 24, the next pointer at 32 and the last count at 40, and 40 plus
 * 4 bytes plus 4 bytes of padding gives the 48-byte size.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsRegisterPlayersCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 48L
        val NULL: SessionsRegisterPlayersCallbackInfo = SessionsRegisterPlayersCallbackInfo(0L)
        fun allocate(arena: Arena): SessionsRegisterPlayersCallbackInfo = SessionsRegisterPlayersCallbackInfo(arena.allocate(SIZE).address())
    }

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)
    var registeredPlayers: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) = RawMemory.putLong(address + 16L, value)
    var registeredPlayersCount: Int
        get() = RawMemory.getInt(address + 24L)
        set(value) = RawMemory.putInt(address + 24L, value)
    var sanctionedPlayers: Long
        get() = RawMemory.getLong(address + 32L)
        set(value) = RawMemory.putLong(address + 32L, value)
    var sanctionedPlayersCount: Int
        get() = RawMemory.getInt(address + 40L)
        set(value) = RawMemory.putInt(address + 40L, value)
}
