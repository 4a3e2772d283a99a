/*
 * Views a 16-byte native options struct by raw address: an int API version at offset 0 and a
 * key-string pointer at offset 8. Call allocate, which writes version 1, then setAttrKey, before
 * passing address to native code.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class LobbyDetailsCopyAttributeByKeyOptions private constructor(
    public val address: Long,
) {
    // The arena is only needed when writing; reading takes it to keep both accessors alike.
    public fun getAttrKey(arena: Arena): String? {
        val address = RawMemory.getLong(this.address + 8)
        // A zero pointer means no key was set, and it maps back to null.
        if (address == 0L) return null
        return MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setAttrKey(arena: Arena, value: String?) {

        // Null stores a zero pointer; otherwise the string is copied into arena memory, which
        // stays valid only while that arena is open.
        RawMemory.putLong(this.address + 8,
                value?.let { arena.allocateFrom(it) }?.address() ?: 0L)
    }

    override fun toString(): String = "LobbyDetailsCopyAttributeByKeyOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsCopyAttributeByKeyOptions = LobbyDetailsCopyAttributeByKeyOptions(0L)

        /**
         * 4-byte version, 4 bytes of padding, 8-byte pointer.
         */
        public const val SIZE: Long = 16L

        public fun allocate(arena: Arena): LobbyDetailsCopyAttributeByKeyOptions {
            val struct = LobbyDetailsCopyAttributeByKeyOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
