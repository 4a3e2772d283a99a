/*
 * Wraps a 24-byte native struct. allocate writes 1 at offset 0, parameter is a pointer at offset 8
 * and comparisonOp is an int at offset 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionSearchSetParameterOptions(
    val address: Long,
) {

    /**
     * Only the address of the SessionsAttributeData is kept, not a copy, so that data must outlive
     * this struct. A stored 0 comes back as a wrapper over 0, not as null.
     */
    var parameter: SessionsAttributeData
        get() = SessionsAttributeData(RawMemory.getLong(this.address + 8))
        set(value) {
            RawMemory.putLong(this.address + 8, value.address)
        }

    var comparisonOp: Int
        get() = RawMemory.getInt(this.address + 16)
        set(value) {
            RawMemory.putInt(this.address + 16, value)
        }

    companion object {
        const val SIZE: Long = 24

        val NULL: SessionSearchSetParameterOptions = SessionSearchSetParameterOptions(0L)

        fun allocate(arena: Arena): SessionSearchSetParameterOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionSearchSetParameterOptions(segment.address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
