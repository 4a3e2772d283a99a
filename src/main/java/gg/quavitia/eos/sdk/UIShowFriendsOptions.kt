/*
 * Views a 16-byte native options struct with one account handle; allocate writes 1 at offset 0 and
 * leaves the rest as the arena gave it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import kotlin.jvm.JvmInline

@JvmInline
value class UIShowFriendsOptions(val address: Long) {
    /**
     * The handle is stored as its address at offset 8, so SIZE 16 is the 8-byte header slot plus
     * this 8-byte field.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        const val SIZE = 16L
        val NULL = UIShowFriendsOptions(0L)

        fun allocate(arena: Arena): UIShowFriendsOptions {
            val struct = UIShowFriendsOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
