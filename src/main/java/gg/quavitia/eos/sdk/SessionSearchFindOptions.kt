/*
 * Wraps the address of a native 16-byte options record: allocate stores 2 in the int at offset 0,
 * and localUserId keeps a ProductUserId as the long at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionSearchFindOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 16

        fun allocate(arena: Arena): SessionSearchFindOptions {
            val struct = SessionSearchFindOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2)

            return struct
        }

        val NULL: SessionSearchFindOptions = SessionSearchFindOptions(0)
    }

    var localUserId
        get() = RawMemory.getLong(address + 8)
            .let { ProductUserId(it) }
        set(value) {
            // Only the id's raw long is written, and the getter wraps the long it reads back in a
            // new ProductUserId.
            RawMemory.putLong(address + 8, value.value)
        }

}
