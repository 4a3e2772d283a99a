/*
 * Maps the options record for starting an anti-cheat session in native memory, reading and writing
 * fields straight at fixed offsets from address; allocate writes version 3, then callers fill
 * localUserId and mode.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for starting an anti-cheat client session */
@JvmInline
value class AntiCheatClientBeginSessionOptions(val address: Long) {
    // API version at offset 0
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var mode: EAntiCheatClientMode
        get() = EAntiCheatClientMode(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    companion object {
        // Version int at 0, id at 8, mode int at 16; bytes 4-7 and 20-23 stay unused, giving 24.
        const val SIZE = 24L
        val NULL = AntiCheatClientBeginSessionOptions(0L)

        fun allocate(arena: Arena): AntiCheatClientBeginSessionOptions {
            val struct = AntiCheatClientBeginSessionOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 3) // API version
            return struct
        }
    }
}
