/*
 * Exposes a 32-byte native audio-buffer record at a raw address as typed fields: a frames value
 * and three ints. allocate stamps offset 0 with 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class RTCAudioAudioBuffer(public val address: Long) {
    public companion object {
        public const val SIZE: Long = 32L

        public val NULL: RTCAudioAudioBuffer = RTCAudioAudioBuffer(0L)

        public fun allocate(arena: Arena): RTCAudioAudioBuffer {
            val struct = arena.allocate(SIZE)
            RawMemory.putInt(struct.address() + 0, 1)
            return RTCAudioAudioBuffer(struct.address())
        }
    }

    /**
     * frames is kept as a raw 64-bit value and is not wrapped in any type here.
     */
    public var frames: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    public var framesCount: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    public var sampleRate: Int
        get() = RawMemory.getInt(address + 20)
        set(value) = RawMemory.putInt(address + 20, value)

    /**
     * channels ends the used bytes at 28. SIZE 32 leaves 4 trailing bytes, rounding the record to
     * a multiple of 8.
     */
    public var channels: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)
}
