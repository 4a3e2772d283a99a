/*
 * Wraps a 32-byte native input-settings struct by its raw address and reads or writes its fields
 * in place. allocate writes the version at offset 0. Pointers sit at 8 and 16, and then a float at
 * 24 and a 4-byte int flag at 28 fill the block exactly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Native audio input settings options struct; [Companion.allocate] writes API version 1.
 */
@JvmInline
public value class RTCAudioSetAudioInputSettingsOptions(val address: Long) {
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getDeviceId(arena: Arena): String? {
        val stringAddress = RawMemory.getLong(address + 16)
        // Zero maps to null; otherwise the pointer is widened to Long.MAX_VALUE so the string can
        // be read without a known length.
        return if (stringAddress == 0L) null else MemorySegment.ofAddress(stringAddress).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    public fun setDeviceId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public var volume: Float
        get() = RawMemory.getFloat(address + 24)
        set(value) = RawMemory.putFloat(address + 24, value)

    public var platformAEC: Boolean
        get() = RawMemory.getInt(address + 28) != 0
        set(value) = RawMemory.putInt(address + 28, if (value) 1 else 0)

    public companion object {
        public const val SIZE: Long = 32L
        public val NULL: RTCAudioSetAudioInputSettingsOptions = RTCAudioSetAudioInputSettingsOptions(0L)
        public fun allocate(arena: Arena): RTCAudioSetAudioInputSettingsOptions = RTCAudioSetAudioInputSettingsOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
