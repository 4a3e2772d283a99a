/*
 * Views 24 bytes of native memory. It holds an int at offset 0, a ProductUserId stored as its
 * address at offset 8, and a room name pointer at offset 16 that refers to a separately allocated
 * string.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAddNotifyDisconnectedOptions(
    val address: Long,
) {
    var localUserId: ProductUserId
        get() =
            ProductUserId(
                RawMemory.getLong(address + 8),
            )
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        // A zero pointer comes back as null, which matches what setRoomName stores for null.
        // Otherwise the segment is widened to Long.MAX_VALUE so the string can be read from the
        // pointer.
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * The string is allocated in [arena].
     */
    fun setRoomName(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())

    companion object {
        const val SIZE = 24L

        val NULL =
            RTCAddNotifyDisconnectedOptions(0L)

        fun allocate(
            arena: Arena,
        ): RTCAddNotifyDisconnectedOptions {
            val instance =
                RTCAddNotifyDisconnectedOptions(arena.allocate(SIZE).address())
            // The field at offset 0 starts out as 1
            RawMemory.putInt(instance.address, 1)
            return instance
        }
    }
}
