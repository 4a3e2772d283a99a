/*
 * Wraps a 24-byte native options record by its address. allocate writes version 1 into the int at
 * offset 0. The user handle and the index live at offsets 8 and 16, and no accessor touches
 * offsets 4 to 7.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct layout: KWSCopyPermissionByIndexOptions
 */
@JvmInline
value class KWSCopyPermissionByIndexOptions(val address: Long) {
    companion object {
        /** Size of the struct in bytes. */
        const val SIZE = 24L

        /** A null/zero instance. */
        val NULL = KWSCopyPermissionByIndexOptions(0L)

        /** Allocate a new instance. */
        fun allocate(arena: Arena): KWSCopyPermissionByIndexOptions {
            val ptr = KWSCopyPermissionByIndexOptions(arena.allocate(SIZE).address())
            // Set _apiVersion field
            RawMemory.putInt(ptr.address + 0L, 1)
            return ptr
        }
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    /**
     * A 4-byte int at offset 16; with SIZE 24, bytes 20 to 23 are not touched by any accessor.
     */
    var index: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)

    override fun toString(): String = "KWSCopyPermissionByIndexOptions(address=$address)"
}
