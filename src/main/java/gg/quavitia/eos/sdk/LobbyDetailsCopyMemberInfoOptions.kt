/*
 * Views a 16-byte native options struct by raw address: an int API version at offset 0 and a
 * user-id handle at offset 8. allocate writes version 1, and targetUserId is set before address is
 * passed on.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyDetailsCopyMemberInfoOptions private constructor(
    public val address: Long,
) {
    /**
     * The 8-byte handle starts after the 4 bytes of padding that follow the version.
     */
    public var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(this.address + 8))
        set(value) {
            RawMemory.putLong(this.address + 8,
                    value.address)
        }

    override fun toString(): String = "LobbyDetailsCopyMemberInfoOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsCopyMemberInfoOptions = LobbyDetailsCopyMemberInfoOptions(0L)

        public const val SIZE: Long = 16L

        public fun allocate(arena: Arena): LobbyDetailsCopyMemberInfoOptions {
            val struct = LobbyDetailsCopyMemberInfoOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
