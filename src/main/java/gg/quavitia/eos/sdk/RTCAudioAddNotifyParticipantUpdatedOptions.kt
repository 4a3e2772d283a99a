/*
 * Reads and writes a 24-byte native options record through its raw address, holding no JVM-side
 * copy of the fields. allocate reserves the memory from an arena and marks offset 0. The user id
 * and the room name are then written by the caller.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioAddNotifyParticipantUpdatedOptions(public val address: Long) {
    public companion object {
        public const val SIZE: Long = 24L

        public val NULL: RTCAudioAddNotifyParticipantUpdatedOptions = RTCAudioAddNotifyParticipantUpdatedOptions(0L)

        public fun allocate(arena: Arena): RTCAudioAddNotifyParticipantUpdatedOptions {
            val struct = arena.allocate(SIZE)
            RawMemory.putInt(struct.address() + 0, 1)
            return RTCAudioAddNotifyParticipantUpdatedOptions(struct.address())
        }
    }

    /**
     * Layout: int at 0, 4 gap bytes, 8-byte id at 8, 8-byte name pointer at 16, 24 bytes in all.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getRoomName(arena: Arena): String? {
        val it = RawMemory.getLong(address + 16)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setRoomName(arena: Arena, value: String?) {
        // The copied name lives in the given arena, not in this record. Closing that arena leaves
        // a stale pointer at offset 16.
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
}
