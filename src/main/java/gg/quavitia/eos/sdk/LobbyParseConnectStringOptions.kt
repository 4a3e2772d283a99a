/*
 * Reads and writes a 16-byte native struct whose 8-byte slot at offset 8 points to a connect
 * string. allocate reserves the struct and writes 1 at offset 0. setConnectString then stores a
 * pointer to an arena copy of the text.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LobbyParseConnectStringOptions(
    val address: Long,
) {
    /**
     * A zero pointer yields null. Otherwise the text is read from the stored address, which is
     * first resized to the largest length so the read is not bounded by the segment's size.
     */
    fun getConnectString(arena: Arena): String? =
        RawMemory.getLong(address + 8).takeIf { it != 0L }?.let {
            MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setConnectString(arena: Arena, value: String?) {
        // The copy is allocated in the given arena, so the stored pointer refers to memory that
        // arena owns. A null value stores a zero pointer.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 16L
        val NULL: LobbyParseConnectStringOptions = LobbyParseConnectStringOptions(0L)

        fun allocate(arena: Arena): LobbyParseConnectStringOptions {
            val struct = LobbyParseConnectStringOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
