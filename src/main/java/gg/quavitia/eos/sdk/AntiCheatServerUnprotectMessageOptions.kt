/*
 * Views a 40-byte native struct by its address, holding a client handle, an input length and
 * pointer, and an output buffer size. allocate reserves the struct in the arena and writes 1 into
 * its leading int before any field is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatServerUnprotectMessageOptions(val address: Long) {
    var clientHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 16)
        set(value) { RawMemory.putInt(address + 16, value) }

    /**
     * The input is a raw address stored as given, so the bytes it points to are neither copied nor
     * owned by this struct.
     */
    var data: Long
        get() = RawMemory.getLong(address + 24)
        set(value) { RawMemory.putLong(address + 24, value) }

    var outBufferSizeBytes: Int
        get() = RawMemory.getInt(address + 32)
        set(value) { RawMemory.putInt(address + 32, value) }

    companion object {
        const val SIZE = 40L
        val NULL = AntiCheatServerUnprotectMessageOptions(0L)

        fun allocate(arena: Arena): AntiCheatServerUnprotectMessageOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return AntiCheatServerUnprotectMessageOptions(ptr.address())
        }
    }
}
