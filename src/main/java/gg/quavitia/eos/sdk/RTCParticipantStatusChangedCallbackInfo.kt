package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Contains information about who is leaving the room context and what changes occurred
 */
@JvmInline
value class RTCParticipantStatusChangedCallbackInfo(val address: Long) {
    /**
     * participantMetadata points to participantMetadataCount consecutive 24-byte
     * RTCParticipantMetadata entries, so a count of 3 spans 72 bytes. participantInBlocklist reads
     * any nonzero int as true and writes only 1 or 0.
     */
    companion object {
        /**
         * SIZE 56: four 8-byte fields fill 0..31, status and count are 4-byte ints at 32 and 36,
         * the metadata pointer sits at 40, the blocklist int at 48, and 4 padding bytes keep the
         * size a multiple of 8.
         */
        const val SIZE = 56L

        val NULL = RTCParticipantStatusChangedCallbackInfo(0L)

        /**
         * No API version is written, because offset 0 is clientData.
         */
        fun allocate(arena: Arena): RTCParticipantStatusChangedCallbackInfo {
            return RTCParticipantStatusChangedCallbackInfo(arena.allocate(SIZE).address())
        }
    }

    /**
     * User-defined, optional data that will be passed back to the callback
     * type: Long
     *
     * field offset: 0
     * field size: 8
     * field alignment: 8
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    /**
     * User who is involved with the context of this callback
     * type: [ProductUserId]
     *
     * field offset: 8
     * field size: 8
     * field alignment: 8
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Null-terminated string corresponding to the name of the room that the local user joined
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun getRoomName(arena: Arena): String? {
        val v = RawMemory.getLong(address + 16)
        if (v == 0L) {
            return null
        }
        // A zero pointer yields null. Otherwise the unbounded view is read up to the string's
        // terminator.
        return MemorySegment.ofAddress(v).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Null-terminated string corresponding to the name of the room that the local user joined
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun setRoomName(arena: Arena, value: String?) {
        val v = if (value == null) {
            0L
        } else {
            // Only the address is stored, so the arena copy must outlive every use of this struct.
            arena.allocateFrom(value).address()
        }
        RawMemory.putLong(address + 16, v)
    }

    /**
     * [ProductUserId] of the participant who's state has changed
     * type: [ProductUserId]
     *
     * field offset: 24
     * field size: 8
     * field alignment: 8
     */
    var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * Status which defines the reason for this update to happen
     * @see ERTCParticipantStatus
     * type: ([ERTCParticipantStatus])
     *
     * field offset: 32
     * field size: 4
     * field alignment: 4
     */
    var participantStatus: ERTCParticipantStatus
        get() = ERTCParticipantStatus(RawMemory.getInt(address + 32))
        set(value) {
            RawMemory.putInt(address + 32, value.value)
        }

    /**
     * Number of metadata elements included with this participant
     * type: Int
     *
     * field offset: 36
     * field size: 4
     * field alignment: 4
     */
    var participantMetadataCount: Int
        get() = RawMemory.getInt(address + 36)
        set(value) = RawMemory.putInt(address + 36, value)

    /**
     * Metadata information that is relevant to the participants
     * type: [RTCParticipantMetadata]
     *
     * field offset: 40
     * field size: 8
     * field alignment: 8
     */
    var participantMetadata: RTCParticipantMetadata
        get() = RTCParticipantMetadata(RawMemory.getLong(address + 40))
        set(value) = RawMemory.putLong(address + 40, value.address)

    /**
     * Participant in block list
     * type: Boolean (32-bit integer)
     *
     * field offset: 48
     * field size: 4
     * field alignment: 4
     */
    var participantInBlocklist: Boolean
        get() = RawMemory.getInt(address + 48) != 0
        set(value) = RawMemory.putInt(address + 48, if (value) 1 else 0)
}
