/*
 * Views a 24-byte native options struct by raw address: an int API version at 0, a user-id handle
 * at 8 and an int attribute index at 16. allocate writes version 1, and the caller sets both
 * fields through the properties before passing address on.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyDetailsCopyMemberAttributeByIndexOptions private constructor(
    public val address: Long,
) {
    /**
     * Stores and reads back the id's raw address at offset 8.
     */
    public var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(this.address + 8))
        set(value) {

            RawMemory.putLong(this.address + 8,
                    value.address)
        }

    public var attrIndex: Int
        get() = RawMemory.getInt(this.address + 16)
        set(value) {

            RawMemory.putInt(this.address + 16,
                    value)
        }

    override fun toString(): String = "LobbyDetailsCopyMemberAttributeByIndexOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsCopyMemberAttributeByIndexOptions =
            LobbyDetailsCopyMemberAttributeByIndexOptions(0L)

        /**
         * The index ends at byte 20, and 4 trailing bytes round the size up to a multiple of 8.
         */
        public const val SIZE: Long = 24L

        public fun allocate(arena: Arena): LobbyDetailsCopyMemberAttributeByIndexOptions {
            val struct = LobbyDetailsCopyMemberAttributeByIndexOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
