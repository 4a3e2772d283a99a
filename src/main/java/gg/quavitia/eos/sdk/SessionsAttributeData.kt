/*
 * Reads and writes a 32-byte native attribute record in place: a key string pointer at offset 8,
 * one 8-byte value slot at offset 16 seen as a long, double, flag or string pointer, and an int at
 * offset 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsAttributeData(
    val address: Long
) {
    companion object {
        const val SIZE: Long = 32L
        val NULL = SessionsAttributeData(0L)

        fun allocate(arena: Arena): SessionsAttributeData {
            val struct = SessionsAttributeData(
                arena.allocate(SIZE).address()
            )
            // leading int field of the struct starts at 1
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
    /**
     * A zero pointer yields null; any other pointer is read as a string with no length bound,
     * since the segment is widened to Long.MAX_VALUE.
     */
    fun getKey(arena: Arena): String? {
        return RawMemory.getLong(address + 8).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }
    /**
     * Null stores a zero pointer; otherwise the string is written into arena memory and that
     * address is stored.
     */
    fun setKey(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
    /**
     * All four value accessors use offset 16, so a write through any of them replaces what the
     * others return.
     */
    var AsInt64: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)
    var AsDouble: Double
        get() = RawMemory.getDouble(address + 16)
        set(value) = RawMemory.putDouble(address + 16, value)
    /**
     * Only the first 4 bytes of the slot are touched, so the other 4 keep whatever was stored
     * before.
     */
    var AsBool: Boolean
        get() = RawMemory.getInt(address + 16) != 0
        set(value) = RawMemory.putInt(address + 16, if (value) 1 else 0)
    fun getAsUtf8(arena: Arena): String? {
        return RawMemory.getLong(address + 16).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }
    fun setAsUtf8(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
    var ValueType: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)
}
