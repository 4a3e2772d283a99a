package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Data containing updates for a participant audio status changes
 */
@JvmInline
value class RTCAudioParticipantUpdatedCallbackInfo(
    /** Native address of the struct. */
    val address: Long
) {
    /* Field declarations */

    /** Client data pointer. */
    var clientData: Long
        get() = RawMemory.getLong(address + 0L)
        set(value) = RawMemory.putLong(address + 0L, value)

    /** Calling local user for the operation */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    /** Room name this update is being sent for */
    fun getRoomName(arena: Arena): String? =
        RawMemory.getLong(address + 16L).let { pointerAddr ->
            if (pointerAddr == 0L) null else MemorySegment.ofAddress(pointerAddr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setRoomName(
        arena: Arena,
        value: String?
    ) {
        // Only the pointer is stored, so the copied string lives only as long as arena. Null is
        // stored as zero.
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /** Participant this update is being sent for */
    var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24L))
        set(value) = RawMemory.putLong(address + 24L, value.address)

    /** Voice activity status */
    var speaking: Boolean
        get() = RawMemory.getInt(address + 32L) != 0
        set(value) = RawMemory.putInt(address + 32L, if (value) 1 else 0)

    /** Status of the participant audio */
    var audioStatus: ERTCAudioStatus
        get() = ERTCAudioStatus(RawMemory.getInt(address + 36L))
        set(value) = RawMemory.putInt(address + 36L, value.value)

    companion object {
        // No version header here. clientData and localUserId are 8-byte values at 0 and 8,
        // roomName at 16 and participantId at 24, then two 4-byte ints at 32 and 36, ending at 40.
        const val SIZE: Long = 40L

        val NULL: RTCAudioParticipantUpdatedCallbackInfo = RTCAudioParticipantUpdatedCallbackInfo(0L)

        /* Struct allocation */

        /** Allocates a [RTCAudioParticipantUpdatedCallbackInfo] using the given [Arena]. */
        fun allocate(arena: Arena): RTCAudioParticipantUpdatedCallbackInfo {
            // Unlike the option structs, no version field is written here. Every field keeps
            // whatever the allocation left until it is set.
            return RTCAudioParticipantUpdatedCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
