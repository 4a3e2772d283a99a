/*
 * Wraps a 32-byte native input-device struct by its raw address and accesses its fields in place.
 * allocate writes the version at offset 0. The user pointer is at 8, the device-id string pointer
 * at 16 and a 4-byte int flag at 24, so the last 4 bytes of SIZE are untouched by these accessors.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Native input device settings options struct; [Companion.allocate] writes API version 1.
 */
@JvmInline
public value class RTCAudioSetInputDeviceSettingsOptions(val address: Long) {
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getRealDeviceId(arena: Arena): String? {
        val stringAddress = RawMemory.getLong(address + 16)
        // Returns null for a zero pointer; otherwise the string is read from the widened address
        // segment.
        return if (stringAddress == 0L) null else MemorySegment.ofAddress(stringAddress).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    public fun setRealDeviceId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public var platformAEC: Boolean
        get() = RawMemory.getInt(address + 24) != 0
        set(value) = RawMemory.putInt(address + 24, if (value) 1 else 0)

    public companion object {
        public const val SIZE: Long = 32L
        public val NULL: RTCAudioSetInputDeviceSettingsOptions = RTCAudioSetInputDeviceSettingsOptions(0L)
        public fun allocate(arena: Arena): RTCAudioSetInputDeviceSettingsOptions = RTCAudioSetInputDeviceSettingsOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
