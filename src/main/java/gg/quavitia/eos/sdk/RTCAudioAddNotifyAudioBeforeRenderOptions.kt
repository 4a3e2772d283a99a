/*
 * Views a 32-byte native options struct through its address, reading and writing each field in
 * place. Allocate sets version 1 at offset 0. The local user ID handle sits at 8, the room name
 * pointer at 16 and the unmixed flag, stored as an int, at 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioAddNotifyAudioBeforeRenderOptions(
    val address: Long
) {
    /**
     * The logged-in local user ID.
     */
    var localUserId: ProductUserId
        get() {
            return ProductUserId(RawMemory.getLong(address + 8))
        }
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /**
     * The room name of the audio stream.
     */
    context(arena: Arena)
    var roomName: String?
        get() {
            return RawMemory.getLong(address + 16).let { address ->
                if (address == 0L) {
                    null
                } else {
                    // Reinterpreting to Long.MAX_VALUE removes the size bound so getString can
                    // scan to the NUL terminator; a zero pointer gives null instead.
                    MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
                }
            }
        }
        set(value) {
            // Null stores a zero pointer; otherwise a NUL-terminated copy is placed in the
            // caller's arena.
            RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0)
        }

    /**
     * Whether to request unmixed audio for all participants or not.
     */
    var unmixedAudio: Boolean
        get() {
            // Any nonzero int reads as true.
            return RawMemory.getInt(address + 24) != 0
        }
        set(value) {
            RawMemory.putInt(address + 24, if (value) 1 else 0)
        }

    override fun toString(): String = "RTCAudioAddNotifyAudioBeforeRenderOptions(address=$address)"

    @Suppress("NOTHING_TO_INLINE")
    companion object {
        const val SIZE = 32L
        val NULL = RTCAudioAddNotifyAudioBeforeRenderOptions(0)

        fun allocate(arena: Arena): RTCAudioAddNotifyAudioBeforeRenderOptions {
            return RTCAudioAddNotifyAudioBeforeRenderOptions(arena.allocate(SIZE).address()).also { struct ->
                // first field: structure version
                RawMemory.putInt(struct.address + 0, 1)
            }
        }
    }
}
