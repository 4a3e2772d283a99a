package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Represents the key and value of the metadata for a room participant
 */
@JvmInline
value class RTCParticipantMetadata(val address: Long) {
    companion object {
        /**
         * SIZE 24: the API version int at 0, 4 padding bytes, then the key pointer at 8 and the
         * value pointer at 16.
         */
        const val SIZE = 24L

        val NULL = RTCParticipantMetadata(0L)

        /**
         * As a metadata array element, entry i sits at base + i * SIZE. For example, the third
         * entry is at base + 48.
         */
        fun allocate(arena: Arena): RTCParticipantMetadata {
            val struct = RTCParticipantMetadata(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /**
     * Key name of the metadata to add
     * type: String
     *
     * field offset: 8
     * field size: 8
     * field alignment: 8
     */
    fun getKey(arena: Arena): String? {
        val v = RawMemory.getLong(address + 8)
        if (v == 0L) {
            return null
        }
        // A zero pointer yields null rather than an empty string. Otherwise the string is read up
        // to its terminator.
        return MemorySegment.ofAddress(v).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Key name of the metadata to add
     * type: String
     *
     * field offset: 8
     * field size: 8
     * field alignment: 8
     */
    fun setKey(arena: Arena, value: String?) {
        val v = if (value == null) {
            0L
        } else {
            // The struct stores only the address of this copy, so arena must stay open while the
            // struct is used.
            arena.allocateFrom(value).address()
        }
        RawMemory.putLong(address + 8, v)
    }

    /**
     * Value to set for the provided metadata key
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun getValue(arena: Arena): String? {
        val v = RawMemory.getLong(address + 16)
        if (v == 0L) {
            return null
        }
        return MemorySegment.ofAddress(v).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Value to set for the provided metadata key
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun setValue(arena: Arena, value: String?) {
        val v = if (value == null) {
            0L
        } else {
            // This works like setKey: null is written as 0, and otherwise the string is owned by
            // arena.
            arena.allocateFrom(value).address()
        }
        RawMemory.putLong(address + 16, v)
    }
}
