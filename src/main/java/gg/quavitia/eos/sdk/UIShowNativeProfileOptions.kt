/*
 * Views a 24-byte native options struct that names a local and a target account; allocate writes 1
 * at offset 0, and the two handles are kept as raw addresses at offsets 8 and 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import kotlin.jvm.JvmInline

@JvmInline
value class UIShowNativeProfileOptions(val address: Long) {
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)
    /**
     * A write stores only value.address, not the EpicAccountId wrapper, and each read builds a new
     * wrapper around the same long.
     */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        const val SIZE = 24L
        // Wraps address 0 and owns no memory.
        val NULL = UIShowNativeProfileOptions(0L)

        fun allocate(arena: Arena): UIShowNativeProfileOptions {
            val struct = UIShowNativeProfileOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
