/*
 * Overlays a 32-byte native record delivered to a session update callback and reads its fields in
 * place on each access. The record holds an int result at 0, a client data value at 8 and two
 * string pointers at 16 and 24. Unlike the options records, allocate writes nothing, so every
 * field starts as whatever the arena hands back. Strings are decoded fresh on every get, and a set
 * copies the text into the caller's arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class SessionsUpdateSessionCallbackInfo(public val address: Long) {

    public companion object {
        public const val SIZE: Long = 32L
        public val NULL: SessionsUpdateSessionCallbackInfo = SessionsUpdateSessionCallbackInfo(0L)

        public fun allocate(arena: Arena): SessionsUpdateSessionCallbackInfo {
            val struct = SessionsUpdateSessionCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    public var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    public fun getSessionName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 16)
        // A zero pointer gives null. Any other pointer is read as a zero-terminated string from
        // memory of unbounded length.
        return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setSessionName(arena: Arena, value: String?) {
        // A null value clears the pointer to 0, and otherwise the string copy is owned by the
        // arena passed in.
        val p = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 16, p)
    }

    public fun getSessionId(arena: Arena): String? {
        val p = RawMemory.getLong(address + 24)
        return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setSessionId(arena: Arena, value: String?) {
        val p = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 24, p)
    }

    override fun toString(): String = "SessionsUpdateSessionCallbackInfo(address=$address)"
}
