/*
 * Views a 32-byte native struct holding a result code, a client data value, and a pointer plus
 * element count for unregistered players, all read and written in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsUnregisterPlayersCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    /**
     * Offset 8 because the 4-byte result code at 0 is padded out to the long's 8-byte alignment.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * Native pointer to the unregistered players; the element count is [unregisteredPlayersCount].
     */
    var unregisteredPlayers: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) = RawMemory.putLong(address + 16L, value)

    /**
     * Its setter writes it on its own, and nothing here keeps it in step with the pointer, so set
     * both together; the int at 24 leaves 4 trailing bytes within SIZE 32.
     */
    var unregisteredPlayersCount: Int
        get() = RawMemory.getInt(address + 24L)
        set(value) = RawMemory.putInt(address + 24L, value)

    companion object {
        const val SIZE = 32L
        val NULL = SessionsUnregisterPlayersCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsUnregisterPlayersCallbackInfo {
            return SessionsUnregisterPlayersCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
