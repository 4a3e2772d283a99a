/*
 * Views a 24-byte native struct at a raw address as three fields read and written through
 * RawMemory; it has no version field, and allocate only reserves the bytes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomSandboxIdItemOwnership(val address: Long) {

    var sandboxId: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    var ownedCatalogItemIds: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var ownedCatalogItemIdsCount: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    companion object {
        // The int count at 16 ends at 20, and 24 rounds that up to a multiple of 8.
        const val SIZE = 24L

        val NULL = EcomSandboxIdItemOwnership(0L)

        fun allocate(arena: Arena): EcomSandboxIdItemOwnership {
            val struct = EcomSandboxIdItemOwnership(arena.allocate(SIZE).address())
            return struct
        }
    }
}
