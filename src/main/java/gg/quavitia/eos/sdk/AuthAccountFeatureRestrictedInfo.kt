/*
 * Views a 16-byte native struct whose field at offset 8 is a string pointer, and converts between
 * that pointer and a Kotlin String.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AuthAccountFeatureRestrictedInfo(val address: Long) {
    fun getVerificationURI(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 8)
        // A zero pointer means no string. Otherwise the address gets an unbounded length, so the
        // string can be read without knowing its size.
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setVerificationURI(arena: Arena, value: String?) {
        // A null value stores a zero pointer. Otherwise the string is copied into the arena, so
        // the stored pointer is usable only while that arena lives.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        const val SIZE = 16L
        val NULL = AuthAccountFeatureRestrictedInfo(0L)

        fun allocate(arena: Arena): AuthAccountFeatureRestrictedInfo {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return AuthAccountFeatureRestrictedInfo(ptr.address())
        }
    }
}
