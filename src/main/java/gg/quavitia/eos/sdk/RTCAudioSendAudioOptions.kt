/*
 * Gives typed access to a 32-byte native options struct through its raw address, reading and
 * writing fields in place rather than copying them. allocate reserves the block in an arena and
 * writes the version at offset 0 before any field is set. Each accessor then works at a fixed
 * offset (8, 16, 24) through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Native send-audio options struct; [Companion.allocate] writes API version 1.
 */
@JvmInline
public value class RTCAudioSendAudioOptions(val address: Long) {
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getRoomName(arena: Arena): String? {
        val stringAddress = RawMemory.getLong(address + 16)
        return if (stringAddress == 0L) null else MemorySegment.ofAddress(stringAddress).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    public fun setRoomName(arena: Arena, value: String?) {
        // Only the address of the arena-allocated copy is stored, so the arena must stay open
        // while native code uses it; null writes 0.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public var buffer: RTCAudioAudioBuffer
        get() = RTCAudioAudioBuffer(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    public companion object {
        public const val SIZE: Long = 32L
        public val NULL: RTCAudioSendAudioOptions = RTCAudioSendAudioOptions(0L)
        public fun allocate(arena: Arena): RTCAudioSendAudioOptions = RTCAudioSendAudioOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
