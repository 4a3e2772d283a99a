/*
 * Views a 24-byte native options struct by raw address: an int API version at 0, a user-id handle
 * at 8 and a key-string pointer at 16. allocate writes version 1, and targetUserId and setAttrKey
 * fill the remaining fields before address goes to native code.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class LobbyDetailsCopyMemberAttributeByKeyOptions private constructor(
    public val address: Long,
) {
    public var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(this.address + 8))
        set(value) {

            RawMemory.putLong(this.address + 8,
                    value.address)
        }

    // The arena is only needed when writing; reading takes it to keep both accessors alike.
    public fun getAttrKey(arena: Arena): String? {
        val address = RawMemory.getLong(this.address + 16)
        // A zero pointer reads back as null rather than as an empty string.
        if (address == 0L) return null
        return MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setAttrKey(arena: Arena, value: String?) {

        // Null writes a zero pointer; otherwise the key is copied into the given arena, so this
        // struct must not be used after that arena closes.
        RawMemory.putLong(this.address + 16,
                value?.let { arena.allocateFrom(it) }?.address() ?: 0L)
    }

    override fun toString(): String = "LobbyDetailsCopyMemberAttributeByKeyOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsCopyMemberAttributeByKeyOptions = LobbyDetailsCopyMemberAttributeByKeyOptions(0L)

        /**
         * 4-byte version, 4 bytes of padding, 8-byte handle, 8-byte key pointer.
         */
        public const val SIZE: Long = 24L

        public fun allocate(arena: Arena): LobbyDetailsCopyMemberAttributeByKeyOptions {
            val struct = LobbyDetailsCopyMemberAttributeByKeyOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
