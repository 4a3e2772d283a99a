/*
 * Views a 24-byte native options struct at a raw address, reading and writing fields at fixed byte
 * offsets through RawMemory; allocate reserves it in the caller's arena and writes API version 1
 * into its first int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class LobbyModificationSetAllowedPlatformIdsOptions(val address: Long) {

    var allowedPlatformIds: Long
        get() = RawMemory.getLong(this.address + 8)
        set(value) = RawMemory.putLong(this.address + 8, value)



    /**
     * Stored as an int at offset 16, just after the 8-byte address held at offset 8.
     */
    var allowedPlatformIdsCount: Int
        get() = RawMemory.getInt(this.address + 16)
        set(value) = RawMemory.putInt(this.address + 16, value)

    companion object {
        const val SIZE = 24L
        val NULL = LobbyModificationSetAllowedPlatformIdsOptions(0L)

        fun allocate(arena: Arena): LobbyModificationSetAllowedPlatformIdsOptions {
            return LobbyModificationSetAllowedPlatformIdsOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1) // API version
            }
        }


    }
}
