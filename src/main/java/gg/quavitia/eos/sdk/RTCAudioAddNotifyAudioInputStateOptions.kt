/*
 * Wraps the raw address of a 24-byte native options record and reads or writes its fields in
 * place, at fixed offsets from that address. allocate reserves the record in an arena and stamps
 * it. The caller then sets the user id and room name.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioAddNotifyAudioInputStateOptions(public val address: Long) {
    public companion object {
        public const val SIZE: Long = 24L

        public val NULL: RTCAudioAddNotifyAudioInputStateOptions = RTCAudioAddNotifyAudioInputStateOptions(0L)

        public fun allocate(arena: Arena): RTCAudioAddNotifyAudioInputStateOptions {
            val struct = arena.allocate(SIZE)
            // Only the int at offset 0 is set here (to 1). The id and room-name slots are left for
            // the setters to fill.
            RawMemory.putInt(struct.address() + 0, 1)
            return RTCAudioAddNotifyAudioInputStateOptions(struct.address())
        }
    }

    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getRoomName(arena: Arena): String? {
        val it = RawMemory.getLong(address + 16)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setRoomName(arena: Arena, value: String?) {
        // A non-null name is copied into arena memory and only its address is stored, so the arena
        // must stay open while the record is in use. Null stores 0, which getRoomName reads back
        // as null.
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
}
