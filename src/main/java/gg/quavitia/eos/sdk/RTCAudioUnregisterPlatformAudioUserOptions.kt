/*
 * Wraps a 16-byte native struct by its raw address. Its only field after the version int is a
 * string pointer at offset 8, and allocate writes the version at offset 0 before that pointer is
 * set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Native unregister-platform-audio-user options struct; [Companion.allocate] writes API version 1.
 */
@JvmInline
public value class RTCAudioUnregisterPlatformAudioUserOptions(val address: Long) {
    public fun getUserId(arena: Arena): String? {
        val value = RawMemory.getLong(address + 8)
        // A zero pointer yields null; otherwise the string is read from the widened address with
        // no known length.
        return if (value == 0L) null else MemorySegment.ofAddress(value).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    public fun setUserId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public companion object {
        public const val SIZE: Long = 16L
        public val NULL: RTCAudioUnregisterPlatformAudioUserOptions = RTCAudioUnregisterPlatformAudioUserOptions(0L)
        public fun allocate(arena: Arena): RTCAudioUnregisterPlatformAudioUserOptions = RTCAudioUnregisterPlatformAudioUserOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
