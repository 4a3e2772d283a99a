/*
 * Gives typed access to a 32-byte native options block through its raw address: an int at offset
 * 0, a string pointer at 8, a long at 16 and an int count at 24, each read and written in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsRegisterPlayersOptions(val address: Long) {
    companion object {
        const val SIZE = 32L
        val NULL = SessionsRegisterPlayersOptions(0L)

        fun allocate(arena: Arena): SessionsRegisterPlayersOptions {
            val struct = SessionsRegisterPlayersOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }

    fun getSessionName(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 8)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setSessionName(arena: Arena, value: String?) {
        // The string is copied into the arena and only its address is stored, so the arena must
        // stay open while the block is used; null stores 0.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var playersToRegister: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    var playersToRegisterCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

}
