/*
 * Views 16 bytes of native memory: an int at offset 0 that allocate sets, and the local user id
 * stored as its address at offset 8. The getter reads that id back by wrapping the stored long in
 * a new ProductUserId.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class RTCAddNotifyRoomBeforeJoinOptions(
    val address: Long,
) {
    var localUserId: ProductUserId
        get() =
            ProductUserId(
                RawMemory.getLong(address + 8),
            )
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        // The 8-byte address at offset 8 ends at byte 16.
        const val SIZE = 16L

        val NULL =
            RTCAddNotifyRoomBeforeJoinOptions(0L)

        fun allocate(
            arena: Arena,
        ): RTCAddNotifyRoomBeforeJoinOptions {
            val instance =
                RTCAddNotifyRoomBeforeJoinOptions(arena.allocate(SIZE).address())
            // The field at offset 0 starts out as 1
            RawMemory.putInt(instance.address, 1)
            return instance
        }
    }
}
