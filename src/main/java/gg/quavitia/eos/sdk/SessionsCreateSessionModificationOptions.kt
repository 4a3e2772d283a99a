/*
 * Maps an 80-byte native record used to create a session. Each field sits at a fixed byte offset
 * from address. Strings are stored as pointers that the setters copy into the given arena and the
 * getters follow back. Flags are ints holding 0 or 1. The platform id list is a raw pointer paired
 * with its count, and allocate stamps version 5 before any field is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Options for creating a session modification, used to allocate a new session.
 */
@JvmInline
value class SessionsCreateSessionModificationOptions(
    val address: Long,
) {
    fun getSessionName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8)
        // A 0 pointer reads back as null; otherwise the pointer is reinterpreted as an unbounded
        // segment and the string is read from offset 0.
        return if (ptr == 0L) null else MemorySegment.Companion.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    /**
     * The copied string's pointer stays valid only while that arena is open; a null value writes a
     * 0 pointer.
     */
    fun setSessionName(arena: Arena, value: String?) { RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L) }
    fun getBucketId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr == 0L) null else MemorySegment.Companion.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    fun setBucketId(arena: Arena, value: String?) { RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L) }
    inline var maxPlayers: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)
    /**
     * Starts at 32, not 28: the int at 24 is followed by 4 padding bytes so this 8-byte pointer
     * stays aligned.
     */
    inline var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 32))
        set(value) = RawMemory.putLong(address + 32, value.address)
    /**
     * Any nonzero int reads as true, while the setter writes exactly 1 or 0.
     */
    inline var presenceEnabled: Boolean
        get() = RawMemory.getInt(address + 40) != 0
        set(value) = RawMemory.putInt(address + 40, if (value) 1 else 0)
    fun getSessionId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 48)
        return if (ptr == 0L) null else MemorySegment.Companion.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    fun setSessionId(arena: Arena, value: String?) { RawMemory.putLong(address + 48, value?.let { arena.allocateFrom(it).address() } ?: 0L) }
    inline var sanctionsEnabled: Boolean
        get() = RawMemory.getInt(address + 56) != 0
        set(value) = RawMemory.putInt(address + 56, if (value) 1 else 0)
    inline var allowedPlatformIds: Long
        get() = RawMemory.getLong(address + 64)
        set(value) = RawMemory.putLong(address + 64, value)
    /**
     * Holds the number of ids at allowedPlatformIds; this int at 72 plus 4 padding bytes gives the
     * SIZE of 80.
     */
    inline var allowedPlatformIdsCount: Int
        get() = RawMemory.getInt(address + 72)
        set(value) = RawMemory.putInt(address + 72, value)

    companion object {
        const val SIZE = 80L

        fun allocate(arena: Arena): SessionsCreateSessionModificationOptions {
            val struct = SessionsCreateSessionModificationOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 5) // ApiVersion = 5
            return struct
        }

        val NULL = SessionsCreateSessionModificationOptions(0L)
    }
}
