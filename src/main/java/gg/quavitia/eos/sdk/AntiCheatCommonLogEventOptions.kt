/*
 * Wraps a 32-byte native options struct for logging an event, with allocate writing API version 1
 * at offset 0. The client handle is at 8, and the event id and parameter count are two ints at 16
 * and 20. The 8-byte pointer at 24 refers to the parameter pair data.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatCommonLogEventOptions(val address: Long) {
    var clientHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    var eventId: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)
    /**
     * Nothing here links this count to params, so the caller sets both fields.
     */
    var paramsCount: Int
        get() = RawMemory.getInt(address + 20)
        set(value) = RawMemory.putInt(address + 20, value)
    /**
     * The getter wraps whatever address is stored, so an unset pointer comes back as a wrapper
     * around 0. The setter stores only the pair's address, not its contents.
     */
    var params: AntiCheatCommonLogEventParamPair
        get() = AntiCheatCommonLogEventParamPair(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    companion object {
        const val SIZE = 32L
        val NULL = AntiCheatCommonLogEventOptions(0)

        fun allocate(arena: Arena): AntiCheatCommonLogEventOptions {
            val segment = arena.allocate(SIZE)
            val struct = AntiCheatCommonLogEventOptions(segment.address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
