/*
 * Wraps a 4-byte native struct reached through a raw Long address. allocate takes SIZE bytes from
 * the arena and writes the int 1 at offset 0, which is the struct's only field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionSearchGetSearchResultCountOptions(
    val address: Long,
) {

    companion object {
        const val SIZE: Long = 4

        val NULL: SessionSearchGetSearchResultCountOptions = SessionSearchGetSearchResultCountOptions(0L)

        fun allocate(arena: Arena): SessionSearchGetSearchResultCountOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionSearchGetSearchResultCountOptions(segment.address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
