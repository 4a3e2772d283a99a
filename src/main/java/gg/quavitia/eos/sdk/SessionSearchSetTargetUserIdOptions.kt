/*
 * Wraps a 16-byte native struct. allocate sets the int at offset 0 to 1, and the address of the
 * targetUserId handle sits at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionSearchSetTargetUserIdOptions(
    val address: Long,
) {

    /**
     * Only the handle's address is copied in and out, so a ProductUserId read back is a new
     * wrapper over the same address.
     */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(this.address + 8))
        set(value) {
            RawMemory.putLong(this.address + 8, value.address)
        }

    companion object {
        const val SIZE: Long = 16

        val NULL: SessionSearchSetTargetUserIdOptions = SessionSearchSetTargetUserIdOptions(0L)

        fun allocate(arena: Arena): SessionSearchSetTargetUserIdOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionSearchSetTargetUserIdOptions(segment.address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
