package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/** Modifiable struct that contains a presence data record ID pair */
@JvmInline
value class PresenceModificationDataRecordId(val address: Long) {
    /** The record key */
    context(arena: Arena)
    var key: String?
        get() {
            val p = RawMemory.getLong(address + 8)
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            // The key copy belongs to the given arena, and writing null stores a zero pointer.
            RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /**
     * Version int at 0, four padding bytes, then the key pointer at 8, which gives SIZE 16.
     */
    companion object {
        val NULL = PresenceModificationDataRecordId(0L)
        const val SIZE: Long = 16

        /** Allocates the struct and writes its API version into the first field. */
        context(arena: Arena)
        fun allocate() = PresenceModificationDataRecordId(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
