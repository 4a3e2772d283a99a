/*
 * Uses the same 24-byte layout as RTCAddNotifyDisconnectedOptions: an int that allocate writes at
 * offset 0, the local user id's address at offset 8, and a room name pointer at offset 16. Bytes 4
 * to 7 are never touched.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAddNotifyParticipantStatusChangedOptions(
    val address: Long,
) {
    var localUserId: ProductUserId
        get() =
            ProductUserId(
                RawMemory.getLong(address + 8),
            )
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Returns null for a zero pointer. Otherwise it reads the string starting at the pointer, with
     * the segment widened to Long.MAX_VALUE because its length is not known.
     */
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
        const val SIZE = 24L

        val NULL =
            RTCAddNotifyParticipantStatusChangedOptions(0L)

        fun allocate(
            arena: Arena,
        ): RTCAddNotifyParticipantStatusChangedOptions {
            val instance =
                RTCAddNotifyParticipantStatusChangedOptions(arena.allocate(SIZE).address())
            // The field at offset 0 starts out as 1
            RawMemory.putInt(instance.address, 1)
            return instance
        }
    }
}
