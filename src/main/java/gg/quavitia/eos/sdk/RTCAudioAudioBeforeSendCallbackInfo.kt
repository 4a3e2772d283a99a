/*
 * Maps a 32-byte native callback record at a raw address onto typed properties. It holds client
 * data, the local user, a room-name pointer and a pointer to an audio buffer. It matches the
 * before-render record's first four slots but has no participant slot.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioAudioBeforeSendCallbackInfo(public val address: Long) {
    public companion object {
        public const val SIZE: Long = 32L

        public val NULL: RTCAudioAudioBeforeSendCallbackInfo = RTCAudioAudioBeforeSendCallbackInfo(0L)

        public fun allocate(arena: Arena): RTCAudioAudioBeforeSendCallbackInfo {
            val struct = arena.allocate(SIZE)
            return RTCAudioAudioBeforeSendCallbackInfo(struct.address())
        }
    }

    /**
     * clientData is carried as an opaque 64-bit value. This class never interprets it.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getRoomName(arena: Arena): String? {
        val it = RawMemory.getLong(address + 16)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setRoomName(arena: Arena, value: String?) {
        // Writing a name allocates a fresh copy in the arena on every call. Repeated sets keep
        // earlier copies alive until the arena closes.
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    /**
     * Setting buffer records only value.address. The buffer record itself must stay allocated for
     * as long as this pointer is read.
     */
    public var buffer: RTCAudioAudioBuffer
        get() = RTCAudioAudioBuffer(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)
}
