/*
 * Views a 16-byte native options block: allocate writes 1 into the leading int, and the local user
 * id sits as a long at offset 8, read and written in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class UIGetFriendsVisibleOptions(val address: Long) {
    var localUserId: EpicAccountId
        get() {
            // Offset 8 follows the 4-byte leading int so the long stays 8-byte aligned.
            return EpicAccountId(RawMemory.getLong(address + 8))
        }
        set(value) {
            // Only the id's address is copied into the block.
            RawMemory.putLong(address + 8, value.address)
        }

    companion object {
        const val SIZE: Long = 16
        val NULL: UIGetFriendsVisibleOptions = UIGetFriendsVisibleOptions(0)
        fun allocate(arena: Arena): UIGetFriendsVisibleOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return UIGetFriendsVisibleOptions(ptr.address())
        }
    }
}
