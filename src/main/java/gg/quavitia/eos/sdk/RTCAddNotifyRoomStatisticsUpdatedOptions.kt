/*
 * Views 24 bytes of native memory with the same fields as the other room notify options. The local
 * user id address sits at offset 8 and the room name pointer at offset 16, and both are read and
 * written in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAddNotifyRoomStatisticsUpdatedOptions(
    val address: Long,
) {
    var localUserId: ProductUserId
        get() =
            ProductUserId(
                RawMemory.getLong(address + 8),
            )
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * The string is allocated in [arena].
     */
    fun setRoomName(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())

    companion object {
        // The size is three 8-byte slots: the int at offset 0 with 4 unused bytes after it, the
        // user id address, and the room name pointer.
        const val SIZE = 24L

        val NULL =
            RTCAddNotifyRoomStatisticsUpdatedOptions(0L)

        fun allocate(
            arena: Arena,
        ): RTCAddNotifyRoomStatisticsUpdatedOptions {
            val instance =
                RTCAddNotifyRoomStatisticsUpdatedOptions(arena.allocate(SIZE).address())
            // The field at offset 0 starts out as 1
            RawMemory.putInt(instance.address, 1)
            return instance
        }
    }
}
