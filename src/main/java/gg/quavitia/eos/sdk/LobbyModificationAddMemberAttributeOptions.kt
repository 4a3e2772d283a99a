package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the Lobby Modification Add Member Attribute function.
 */
@JvmInline value class LobbyModificationAddMemberAttributeOptions(val address: Long) {

    /**
     * The attribute to add.
     */

    var attribute: LobbyAttributeData
        get() = LobbyAttributeData(RawMemory.getLong(this.address + 8))
        set(value) = RawMemory.putLong(this.address + 8, value.address)



    /**
     * The visibility of the attribute added.
     */

    var visibility: ELobbyAttributeVisibility
        get() = ELobbyAttributeVisibility(RawMemory.getInt(this.address + 16))
        set(value) = RawMemory.putInt(this.address + 16, value.value)

    companion object {
        const val SIZE = 24L
        // NULL wraps address 0, so reading or writing any property through it dereferences a null
        // pointer.
        val NULL = LobbyModificationAddMemberAttributeOptions(0L)

        fun allocate(arena: Arena): LobbyModificationAddMemberAttributeOptions {
            return LobbyModificationAddMemberAttributeOptions(arena.allocate(SIZE).address()).apply {
                // The version number, SIZE and the field offsets must change together.
                RawMemory.putInt(address, 2) // API version
            }
        }


    }
}
