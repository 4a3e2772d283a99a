/*
 * Exposes a 24-byte native options block where an int id and two string pointers follow the
 * leading int. Strings cross as pointers: setters copy the text into an arena and store its
 * address, and getters read the NUL-terminated text back. In both directions 0 stands for null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class ProgressionSnapshotAddProgressionOptions(
    val address: Long
) {
    /**
     * Uses bytes 4 to 7, the space the other layouts leave between the leading int and the first
     * 8-byte field.
     */
    var snapshotId: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) = RawMemory.putInt(address + 4L, value)
    /**
     * Reinterprets the pointer with an unbounded length because the text's size is unknown until
     * its terminator is found.
     */
    fun getKey(arena: Arena): String? =
        RawMemory.getLong(address + 8L).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    /**
     * The copy lives only as long as the arena passed in, so that arena must outlast any native
     * use of the block.
     */
    fun setKey(arena: Arena, value: String?) =
        RawMemory.putLong(address + 8L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    fun getValue(arena: Arena): String? =
        RawMemory.getLong(address + 16L).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    fun setValue(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    companion object {
        const val SIZE: Long = 24L
        val NULL = ProgressionSnapshotAddProgressionOptions(0L)

        fun allocate(arena: Arena): ProgressionSnapshotAddProgressionOptions =
            ProgressionSnapshotAddProgressionOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1)
            }
    }
}
