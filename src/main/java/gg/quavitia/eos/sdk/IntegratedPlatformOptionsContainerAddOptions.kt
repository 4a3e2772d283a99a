/*
 * Wraps a 16-byte native struct whose only accessible field is a pointer at offset 8 to an
 * IntegratedPlatformOptions struct; allocate reserves it from an Arena and writes 1 into offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class IntegratedPlatformOptionsContainerAddOptions(val address: Long) {
    override fun toString(): String = "IntegratedPlatformOptionsContainerAddOptions(address=$address)"

    /**
     * Only the address of the referenced struct is stored, so that struct must stay allocated
     * while this one is used; assigning NULL writes 0.
     */
    var options: IntegratedPlatformOptions
        get() = IntegratedPlatformOptions(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    companion object {
        const val SIZE = 16L

        val NULL: IntegratedPlatformOptionsContainerAddOptions = IntegratedPlatformOptionsContainerAddOptions(0L)

        fun allocate(arena: Arena): IntegratedPlatformOptionsContainerAddOptions {
            val struct = IntegratedPlatformOptionsContainerAddOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
