package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the EOS_RTCAdmin_SetParticipantHardMute function.
 */
@JvmInline
value class RTCAdminSetParticipantHardMuteOptions(
    val address: Long
) {
    /**
     * The name of the room you want to forcefully mute a participant in.
     */
    context(arena: Arena)
    var roomName: String?
        get() {
            return RawMemory.getLong(address + 8).let { address ->
                if (address == 0L) {
                    null
                } else {
                    // The pointer carries no length, so the segment is widened fully and read up
                    // to the terminating zero byte.
                    MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
                }
            }
        }
        set(value) {
            // Copies the string into arena memory and stores only its address, so the arena must
            // outlive native use of this struct; null stores 0.
            RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0)
        }

    /**
     * The product user id that you want to enforce a forced mute on
     */
    var targetUserId: ProductUserId
        get() {
            return ProductUserId(RawMemory.getLong(address + 16))
        }
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    /**
     * If true, mutes the user. If false, unmutes them.
     */
    var mute: Boolean
        get() {
            return RawMemory.getInt(address + 24) != 0
        }
        set(value) {
            RawMemory.putInt(address + 24, if (value) 1 else 0)
        }

    override fun toString(): String = "RTCAdminSetParticipantHardMuteOptions(address=$address)"

    @Suppress("NOTHING_TO_INLINE")
    companion object {
        /**
         * Version int at 0, room name at 8, user id at 16, mute int at 24, padded to 32.
         */
        const val SIZE = 32L
        val NULL = RTCAdminSetParticipantHardMuteOptions(0)

        fun allocate(arena: Arena): RTCAdminSetParticipantHardMuteOptions {
            return RTCAdminSetParticipantHardMuteOptions(arena.allocate(SIZE).address()).also { struct ->
                // first field: structure version
                RawMemory.putInt(struct.address + 0, 1)
            }
        }
    }
}
