/*
 * Wraps the address of a 40-byte native block that is allocated from an arena, and reads a name
 * string stored inside that block.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class P2PSocketId(val address: Long) {
    companion object {
        val NULL = P2PSocketId(0L)
        const val SIZE: Long = 40L

        fun allocate(arena: Arena): P2PSocketId {
            val struct = P2PSocketId(arena.allocate(SIZE).address())
            // The int 1 is written at offset 0 before the block is returned.
            RawMemory.putInt(struct.address, 1)
            return struct
        }

    }
    /**
     * Reads from offset 4 through a 33-byte view, which stays inside the 40-byte block.
     */
    val socketName: String
        get() = MemorySegment.ofAddress(address + 4).reinterpret(33L).getString(0L)
}
