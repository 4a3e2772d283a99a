/*
 * Views a native 16-byte options record through its raw address: allocate takes the bytes from an
 * arena and stores 1 in the int at offset 0, and hostAddress maps the pointer at offset 8 to and
 * from a Kotlin string.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionModificationSetHostAddressOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 16

        fun allocate(arena: Arena): SessionModificationSetHostAddressOptions {
            val struct = SessionModificationSetHostAddressOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)

            return struct
        }

        /**
         * Address 0, which hostAddress also uses as the null pointer in both directions.
         */
        val NULL: SessionModificationSetHostAddressOptions = SessionModificationSetHostAddressOptions(0)
    }

    // The arena owns the native copy of the string written by the setter
    context(arena: Arena)
    var hostAddress
        get() = RawMemory.getLong(address + 8)
            .let { if (it == NULL.address) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
        set(value) {
            // A null value writes 0, which the getter turns back into null.
            RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: NULL.address)
        }

}
