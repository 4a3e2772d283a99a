/*
 * Gives typed in-place access to a 24-byte native options record at a raw address. The record
 * holds an int at 0, a user id at 8 and a room-name pointer at 16. Create it with allocate, then
 * fill it through the property and the name setter, since each field lives only in native memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioAddNotifyAudioOutputStateOptions(public val address: Long) {
    public companion object {
        public const val SIZE: Long = 24L

        public val NULL: RTCAudioAddNotifyAudioOutputStateOptions = RTCAudioAddNotifyAudioOutputStateOptions(0L)

        public fun allocate(arena: Arena): RTCAudioAddNotifyAudioOutputStateOptions {
            val struct = arena.allocate(SIZE)
            RawMemory.putInt(struct.address() + 0, 1)
            return RTCAudioAddNotifyAudioOutputStateOptions(struct.address())
        }
    }

    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * A stored 0 yields null. Otherwise the pointer is widened to an unbounded segment so that
     * getString can scan forward from offset 0 to the string's terminator.
     */
    public fun getRoomName(arena: Arena): String? {
        val it = RawMemory.getLong(address + 16)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
}
