/*
 * Views a 24-byte native log record with two string pointers at offsets 0 and 8 and an int level
 * at offset 16, each read or written through RawMemory. The string getters decode the pointed-to
 * text on every call. The setters copy the text into the given arena and store its address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class LogMessage private constructor(
    public val address: Long,
) {
    public fun getCategory(arena: Arena): String? {
        val pointer = RawMemory.getLong(address)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setCategory(arena: Arena, value: String?) {
        // Null stores 0, so getCategory then returns null; otherwise the stored pointer refers to
        // memory taken from the arena.
        RawMemory.putLong(address, value?.let { arena.allocateFrom(value) }?.address() ?: 0)
    }

    public fun getMessage(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 8)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setMessage(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(value) }?.address() ?: 0)
    }

    public var level: ELogLevel
        get() = ELogLevel(RawMemory.getInt(address + 16))
        set(value) {
            RawMemory.putInt(address + 16, value.value)
        }

    public companion object {
        public const val SIZE: Long = 24

        public fun allocate(arena: Arena): LogMessage = LogMessage(arena.allocate(SIZE).address())

        public val NULL: LogMessage = LogMessage(0)
    }
}
