package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Result details for an Auth_Login request containing an Auth_PinGrantCode resultCode.
 */
@JvmInline
value class AuthPinGrantInfo(val address: Long) {
    /**
     * The short code the user must enter in the browser.
     */
    fun getUserCode(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 8)
        // A zero pointer gives null. Otherwise the bound is widened to Long.MAX_VALUE so getString
        // reads up to the terminating NUL.
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setUserCode(arena: Arena, value: String?) {
        // The string is placed in arena, so the stored pointer is valid only while that arena
        // lives. A null value stores 0.
        RawMemory.putLong(address + 8, if (value != null) arena.allocateFrom(value).address() else 0L)
    }

    /**
     * The URL where the user should go to enter the user code and pin grant
     */
    fun getVerificationURI(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 16)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setVerificationURI(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value != null) arena.allocateFrom(value).address() else 0L)
    }

    /**
     * The number of seconds (since now) that the grant is valid
     */
    var expiresIn: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    /**
     * The full URL with user code included that the user can go to, or null.
     */
    fun getVerificationURIComplete(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 32)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setVerificationURIComplete(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, if (value != null) arena.allocateFrom(value).address() else 0L)
    }

    companion object {
        /**
         * 40 bytes: version at 0, userCode at 8, verificationURI at 16, the expiresIn int at 24
         * padded to 8, and verificationURIComplete at 32.
         */
        const val SIZE = 40L

        val NULL = AuthPinGrantInfo(0L)

        fun allocate(arena: Arena): AuthPinGrantInfo {
            val s = AuthPinGrantInfo(arena.allocate(SIZE).address())
            // Offset 0 is the _apiVersion int, and the string pointers start at 8.
            RawMemory.putInt(s.address, 2) // _apiVersion
            return s
        }
    }
}
