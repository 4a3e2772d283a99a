/*
 * Views a 16-byte native options struct by raw address: an int API version at offset 0 and a
 * user-id handle at offset 8. allocate writes version 1; targetUserId then stores the id's raw
 * address, and the getter wraps whatever long sits there.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyDetailsGetMemberAttributeCountOptions private constructor(
    public val address: Long,
) {
    public var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(this.address + 8))
        set(value) {
            RawMemory.putLong(this.address + 8,
                    value.address)
        }

    override fun toString(): String = "LobbyDetailsGetMemberAttributeCountOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsGetMemberAttributeCountOptions = LobbyDetailsGetMemberAttributeCountOptions(0L)

        /**
         * 4-byte version, 4 bytes of padding, 8-byte handle.
         */
        public const val SIZE: Long = 16L

        public fun allocate(arena: Arena): LobbyDetailsGetMemberAttributeCountOptions {
            val struct = LobbyDetailsGetMemberAttributeCountOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
