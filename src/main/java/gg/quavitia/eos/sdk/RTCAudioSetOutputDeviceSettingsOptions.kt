/*
 * Wraps a 24-byte native output-device struct by its raw address and reads or writes its fields in
 * place. allocate writes the version at offset 0. The user pointer at 8 and the device-id string
 * pointer at 16 then fill the block, so SIZE is 24 rather than 32.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Native output device settings options struct; [Companion.allocate] writes API version 1.
 */
@JvmInline
public value class RTCAudioSetOutputDeviceSettingsOptions(val address: Long) {
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getRealDeviceId(arena: Arena): String? {
        val stringAddress = RawMemory.getLong(address + 16)
        return if (stringAddress == 0L) null else MemorySegment.ofAddress(stringAddress).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setRealDeviceId(arena: Arena, value: String?) {
        // The arena owns the copied string and only its address goes into the struct; null becomes
        // 0.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public companion object {
        public const val SIZE: Long = 24L
        public val NULL: RTCAudioSetOutputDeviceSettingsOptions = RTCAudioSetOutputDeviceSettingsOptions(0L)
        public fun allocate(arena: Arena): RTCAudioSetOutputDeviceSettingsOptions = RTCAudioSetOutputDeviceSettingsOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
