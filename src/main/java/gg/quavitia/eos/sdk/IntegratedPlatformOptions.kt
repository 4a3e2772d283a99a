/*
 * Views a 32-byte native struct by its base address, reading and writing each field at a fixed
 * byte offset through RawMemory; allocate obtains the memory from an Arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class IntegratedPlatformOptions(val address: Long) {
    override fun toString(): String = "IntegratedPlatformOptions(address=$address)"

    var type: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * Read as an Int at offset 16, so it spans four bytes, and bytes 20 to 23 are touched by no
     * accessor before initOptions at 24.
     */
    var flags: EIntegratedPlatformManagementFlags
        get() = EIntegratedPlatformManagementFlags(RawMemory.getInt(address + 16L))
        set(value) = RawMemory.putInt(address + 16L, value.value)

    var initOptions: Long
        get() = RawMemory.getLong(address + 24L)
        set(value) = RawMemory.putLong(address + 24L, value)

    companion object {
        const val SIZE = 32L

        val NULL: IntegratedPlatformOptions = IntegratedPlatformOptions(0L)

        // Writes the Int 1 into bytes 0 to 3 before returning the wrapper.
        fun allocate(arena: Arena): IntegratedPlatformOptions {
            val struct = IntegratedPlatformOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
