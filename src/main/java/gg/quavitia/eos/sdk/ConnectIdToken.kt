package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Token containing user's idToken information
 * @property productUserId Product User ID of the user that created this token
 */
@JvmInline
value class ConnectIdToken(val address: Long) {
    var productUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8L))
    set(value) = RawMemory.putLong(address + 8L, value.address)

    /** Json Web Token (JWT) associated with user's id token, or null if no string is set. */
    fun getJsonWebToken(arena: Arena): String? {
        // The field holds a pointer to a C string, not the text. A value stored by setJsonWebToken
        // stays valid only while that arena is open.
        val address = address + 16L
        val this_address = RawMemory.getLong(address)
        // Widening the zero-length segment lets getString read up to the NUL terminator; the
        // result is a Java String copy.
        return if (this_address == 0L) null else MemorySegment.ofAddress(this_address).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    /** Copies [value] into [arena] as a C string; null stores a null pointer. */
    fun setJsonWebToken(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    override fun toString(): String = "ConnectIdToken(address=$address)"

    companion object {
        /**
         * 24 = leading int padded to 8, then the user handle at 8 and the string pointer at 16.
         */
        const val SIZE: Long = 24

        val NULL = ConnectIdToken(address = 0L)

        fun allocate(arena: Arena): ConnectIdToken
        {
            val struct = ConnectIdToken(address = arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + 0L, 1)
            return struct
        }
    }
}
