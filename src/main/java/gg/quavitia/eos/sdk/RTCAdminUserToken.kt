package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Used as inputs to the EOS_RTCAdmin_UpdateReceiving and EOS_RTCAdmin_UpdateSending functions to allow those calls to affect other users in the same room
 */
@JvmInline
value class RTCAdminUserToken(val address: Long) {
    /**
     * The Individual whose token is provided
     */
    var productUserId: ProductUserId
        get() {
            return ProductUserId(RawMemory.getLong(address + 8))
        }
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /**
     * The encoded representation of the RTC Admin Token of the above User Id
     */
    context(arena: Arena)
    var token: String?
        get() {
            return RawMemory.getLong(address + 16).let { address ->
                if (address == 0L) {
                    null
                } else {
                    // Reads up to the terminating zero byte, since the pointer carries no length.
                    MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
                }
            }
        }
        set(value) {
            // Only the address of the arena copy is stored, so the arena must outlive native use
            // of this struct; null stores 0.
            RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0)
        }

    override fun toString(): String = "RTCAdminUserToken(address=$address)"

    @Suppress("NOTHING_TO_INLINE")
    companion object {
        /**
         * Version int at 0 padded to 8, user id at 8, token pointer at 16; 24 bytes.
         */
        const val SIZE = 24L
        val NULL = RTCAdminUserToken(0)

        fun allocate(arena: Arena): RTCAdminUserToken {
            return RTCAdminUserToken(arena.allocate(SIZE).address()).also { struct ->
                // first field: structure version
                RawMemory.putInt(struct.address + 0, 1)
            }
        }
    }
}
