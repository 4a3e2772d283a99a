/*
 * Views a 16-byte native options struct whose first int is an API version; allocate reserves the
 * block in an arena and writes version 1 before returning, and the user id is then set through
 * localUserId.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Mirrors EOS_UI_HideFriendsOptions. */
@JvmInline
value class UIHideFriendsOptions(val address: Long) {

    /**
     * Offset 8 skips the version int that allocate writes at offset 0.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8,value.address) }

    companion object {
        val NULL: UIHideFriendsOptions = UIHideFriendsOptions(0L)
        const val SIZE: Long = 16

            fun allocate(arena: Arena): UIHideFriendsOptions {
                val struct = UIHideFriendsOptions(arena.allocate(SIZE).address())
                // API version
                RawMemory.putInt(struct.address, 1)
                return struct
            }
    }
}
