/*
 * Wraps a 24-byte native struct whose two fields after the version int are pointers to
 * NUL-terminated strings. Setters copy a Kotlin string into the given arena and store its address,
 * or 0 for null. Getters turn 0 back into null and otherwise read the string from that address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class ConnectUserLoginInfo(
    val address: Long,
) {
    /**
     * The segment is widened to Long.MAX_VALUE because a bare address carries no length, and the
     * read stops at the string's terminator.
     */
    fun getDisplayName(arena: Arena): String? =
        RawMemory.getLong(address + DISPLAY_NAME_OFFSET)
            .takeIf { it != 0L }
            ?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

    fun setDisplayName(arena: Arena, value: String?) {
        // The copy belongs to arena, so the stored pointer is only usable while that arena stays
        // open.
        RawMemory.putLong(address + DISPLAY_NAME_OFFSET, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getNsaIdToken(arena: Arena): String? =
        RawMemory.getLong(address + NSA_ID_TOKEN_OFFSET)
            .takeIf { it != 0L }
            ?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

    fun setNsaIdToken(arena: Arena, value: String?) {
        RawMemory.putLong(address + NSA_ID_TOKEN_OFFSET, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        const val SIZE = 24L

        private const val API_VERSION_OFFSET = 0L
        private const val DISPLAY_NAME_OFFSET = 8L
        private const val NSA_ID_TOKEN_OFFSET = 16L

        val NULL = ConnectUserLoginInfo(0L)

        fun allocate(arena: Arena): ConnectUserLoginInfo {
            val struct = ConnectUserLoginInfo(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + API_VERSION_OFFSET, 2)
            return struct
        }
    }
}
