/*
 * Views a 24-byte native options struct in place through its address. It holds a version int at 0,
 * the local user ID at 8 and the room name pointer at 16, and allocate writes version 1 before
 * use.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioAddNotifyAudioBeforeSendOptions(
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
                    // The unbounded reinterpret lets getString read up to the NUL terminator,
                    // since the raw pointer carries no length of its own.
                    MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
                }
            }
        }
        set(value) {
            // A null name stores a zero pointer; otherwise the copy is placed in the caller's
            // arena.
            RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0)
        }

    override fun toString(): String = "RTCAudioAddNotifyAudioBeforeSendOptions(address=$address)"

    @Suppress("NOTHING_TO_INLINE")
    companion object {
        /**
         * Three 8-byte slots: the version int padded to 8, then two pointers.
         */
        const val SIZE = 24L
        val NULL = RTCAudioAddNotifyAudioBeforeSendOptions(0)

        fun allocate(arena: Arena): RTCAudioAddNotifyAudioBeforeSendOptions {
            return RTCAudioAddNotifyAudioBeforeSendOptions(arena.allocate(SIZE).address()).also { struct ->
                // first field: structure version
                RawMemory.putInt(struct.address + 0, 1)
            }
        }
    }
}
