/*
 * Wraps a 32-byte native options block at a raw address and reads and writes its fields in place
 * through RawMemory. allocate writes the int 2 at offset 0, a slot that has no property, before it
 * hands out the wrapper.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyLocalRTCOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 32L
        val NULL: LobbyLocalRTCOptions = LobbyLocalRTCOptions(0L)

        fun allocate(arena: Arena): LobbyLocalRTCOptions =
            LobbyLocalRTCOptions(arena.allocate(SIZE).address().also { RawMemory.putInt(it + 0, 2) })
    }

    var flags: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    /**
     * Each flag is a 4-byte int: any nonzero value reads as true, and a write stores 1 or 0.
     */
    var useManualAudioInput: Boolean
        get() = RawMemory.getInt(address + 8) != 0
        set(value) = RawMemory.putInt(address + 8, if (value) 1 else 0)

    var useManualAudioOutput: Boolean
        get() = RawMemory.getInt(address + 12) != 0
        set(value) = RawMemory.putInt(address + 12, if (value) 1 else 0)

    var localAudioDeviceInputStartsMuted: Boolean
        get() = RawMemory.getInt(address + 16) != 0
        set(value) = RawMemory.putInt(address + 16, if (value) 1 else 0)

    /**
     * No accessor touches bytes 20 to 23, so this 8-byte slot starts at 24 and fills the block up
     * to SIZE.
     */
    var reserved: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)
}
