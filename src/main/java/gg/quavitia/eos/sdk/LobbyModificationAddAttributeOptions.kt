package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the Lobby Modification Add Attribute function.
 */
@JvmInline value class LobbyModificationAddAttributeOptions(val address: Long) {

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
        // Layout is version int at 0, padding, attribute pointer at 8, visibility int at 16; the
        // 20 bytes used round up to 24 for 8-byte alignment.
        const val SIZE = 24L
        val NULL = LobbyModificationAddAttributeOptions(0L)

        fun allocate(arena: Arena): LobbyModificationAddAttributeOptions {
            return LobbyModificationAddAttributeOptions(arena.allocate(SIZE).address()).apply {
                // Only the version is written here; callers set the other fields.
                RawMemory.putInt(address, 2) // API version
            }
        }


    }
}
