/*
 * Lays out the platform RTC options record in native memory. allocate reserves 32 bytes and writes
 * version 3. The caller may then store a pointer to platform-specific options and a background
 * mode. Properties read and write at fixed offsets from the wrapped address, which the wrapper
 * does not own.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Version int at 0, platform-specific options pointer at 8, background mode int at 16 and a
 * reserved pointer at 24, which gives SIZE 32.
 */
@JvmInline
value class PlatformRTCOptions(val address: Long) {
    companion object {
        val NULL = PlatformRTCOptions(0L)
        const val SIZE: Long = 32L

        /**
         * Writes the version only. The reserved pointer at 24 has no property and stays 0, since
         * allocate zero-fills.
         */
        fun allocate(arena: Arena): PlatformRTCOptions {
            val struct = PlatformRTCOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }

    /**
     * Address of a platform-specific options struct, or 0 for none. Only the pointer is stored.
     */
    var platformSpecificOptions: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * A 4-byte enum at offset 16, wrapped from its raw int on read and unwrapped to it on write.
     */
    var backgroundMode: ERTCBackgroundMode
        get() = ERTCBackgroundMode(RawMemory.getInt(address + 16L))
        set(value) = RawMemory.putInt(address + 16L, value.value)
}
