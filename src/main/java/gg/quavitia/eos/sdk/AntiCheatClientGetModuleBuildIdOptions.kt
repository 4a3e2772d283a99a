/*
 * Provides a typed native address for module build ID query options; the record is one version
 * int, set to 1 by allocate, and NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for getting module build ID */
@JvmInline
value class AntiCheatClientGetModuleBuildIdOptions(val address: Long) {
    companion object {
        const val SIZE = 4L
        val NULL = AntiCheatClientGetModuleBuildIdOptions(0L)

        fun allocate(arena: Arena): AntiCheatClientGetModuleBuildIdOptions {
            val struct = AntiCheatClientGetModuleBuildIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
