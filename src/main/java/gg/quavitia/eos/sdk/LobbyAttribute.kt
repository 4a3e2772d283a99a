package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * data holds only an address, so the LobbyAttributeData it names must stay allocated while this
 * struct is used.
 */
@JvmInline
public value class LobbyAttribute(val address: Long) {
    /**
     * Data associated with an attribute applied to a [Lobby].
     */
    public var data: LobbyAttributeData
        get() = LobbyAttributeData(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * [ELobbyAttributeVisibility] value indicating the visibility setting for a lobby attribute.
     */
    public var visibility: ELobbyAttributeVisibility
        get() = ELobbyAttributeVisibility(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    public companion object {
        // 8 for the version and padding, 8 for the data pointer, 4 for visibility and 4 trailing
        // padding make 24.
        public const val SIZE: Long = 24

        public val NULL: LobbyAttribute = LobbyAttribute(0)

        public fun allocate(arena: Arena): LobbyAttribute {
            val struct = LobbyAttribute(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
