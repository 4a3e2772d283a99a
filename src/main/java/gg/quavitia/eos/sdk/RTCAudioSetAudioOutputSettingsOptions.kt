/*
 * Wraps a 32-byte native output-settings struct by its raw address and accesses its fields in
 * place. allocate writes the version at offset 0. The user pointer is at 8, the device-id string
 * pointer at 16 and the float volume at 24, leaving 4 trailing bytes inside SIZE.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Native audio output settings options struct; [Companion.allocate] writes API version 1.
 */
@JvmInline
public value class RTCAudioSetAudioOutputSettingsOptions(val address: Long) {
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getDeviceId(arena: Arena): String? {
        val stringAddress = RawMemory.getLong(address + 16)
        return if (stringAddress == 0L) null else MemorySegment.ofAddress(stringAddress).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    public fun setDeviceId(arena: Arena, value: String?) {
        // Stores 0 for null; a non-null id is copied into the arena and only its address is kept,
        // so the arena must outlive the native call.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public var volume: Float
        get() = RawMemory.getFloat(address + 24)
        set(value) = RawMemory.putFloat(address + 24, value)

    public companion object {
        public const val SIZE: Long = 32L
        public val NULL: RTCAudioSetAudioOutputSettingsOptions = RTCAudioSetAudioOutputSettingsOptions(0L)
        public fun allocate(arena: Arena): RTCAudioSetAudioOutputSettingsOptions = RTCAudioSetAudioOutputSettingsOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
