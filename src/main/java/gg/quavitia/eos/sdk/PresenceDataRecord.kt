package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Used as input when writing key-value data to rich presence information
 */
@JvmInline
value class PresenceDataRecord(val address: Long) {

    /**
     * Layout: int API version at offset 0, then two 8-byte string pointers, key at offset 8 and
     * value at 16, for 24 bytes.
     */
    companion object {

        /**
         * The size of a [PresenceDataRecord] instance, in bytes
         */
        const val SIZE: Long = 24L

        /**
         * The `NULL` constant for a [PresenceDataRecord] instance
         */
        val NULL: PresenceDataRecord = PresenceDataRecord(0L)

        /**
         * Allocate a new instance
         */
        fun allocate(arena: Arena): PresenceDataRecord =
            PresenceDataRecord(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }
    }

    /**
     * The key segment
     */
    fun getKey(arena: Arena): String? = RawMemory.getLong(address + 8L)
        .let { ptr -> if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L) }

    /**
     * A null value stores a 0 pointer, which getKey reads back as null. Otherwise the string is
     * copied into arena, so the stored pointer is only valid while that arena is alive.
     */
    fun setKey(arena: Arena, value: String?) = RawMemory.putLong(
        address + 8L,
        if (value == null) 0L else arena.allocateFrom(value).address()
    )

    /**
     * The value segment
     */
    fun getValue(arena: Arena): String? = RawMemory.getLong(address + 16L)
        .let { ptr -> if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L) }

    /**
     * Same rule as setKey: null writes a 0 pointer, and a copied string lives only as long as
     * arena.
     */
    fun setValue(arena: Arena, value: String?) = RawMemory.putLong(
        address + 16L,
        if (value == null) 0L else arena.allocateFrom(value).address()
    )
}
