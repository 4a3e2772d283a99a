/*
 * Views a 16-byte native options block: a leading int that allocate sets to 1, then a local user
 * id stored as a long at offset 8, which the property reads and writes in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class UIGetFriendsExclusiveInputOptions(val address: Long) {
    var localUserId: EpicAccountId
        get() {
            // Offset 8 rather than 4 keeps the long on an 8-byte boundary after the 4-byte leading
            // int.
            return EpicAccountId(RawMemory.getLong(address + 8))
        }
        set(value) {
            // Only the id's address is stored, not the id's contents.
            RawMemory.putLong(address + 8, value.address)
        }

    companion object {
        const val SIZE: Long = 16
        val NULL: UIGetFriendsExclusiveInputOptions = UIGetFriendsExclusiveInputOptions(0)
        fun allocate(arena: Arena): UIGetFriendsExclusiveInputOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return UIGetFriendsExclusiveInputOptions(ptr.address())
        }
    }
}
