/*
 * Wraps a 56-byte native options struct for registering a peer, with allocate writing API version
 * 3 at offset 0. Plain fields are read and written in place through RawMemory. The two string
 * fields are stored as pointers, and their getters and setters move text between Kotlin strings
 * and native memory. The peer user id is stored as a raw 8-byte value.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AntiCheatClientRegisterPeerOptions(val address: Long) {
    /**
     * Offsets 4 to 7 are never read or written, so peerHandle starts at 8 on an 8-byte boundary.
     */
    var peerHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    /**
     * The enum wrappers are stored as their int value, so clientType at 16 and clientPlatform at
     * 20 share one 8-byte slot.
     */
    var clientType: EAntiCheatCommonClientType
        get() = EAntiCheatCommonClientType(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)
    var clientPlatform: EAntiCheatCommonClientPlatform
        get() = EAntiCheatCommonClientPlatform(RawMemory.getInt(address + 20))
        set(value) = RawMemory.putInt(address + 20, value.value)
    var authenticationTimeout: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    fun getAccountId_DEPRECATED(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 32)
        // A zero pointer gives null. Otherwise the segment is widened to Long.MAX_VALUE so that
        // getString can read up to the string's terminator with no known length.
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setAccountId_DEPRECATED(arena: Arena, value: String?) {
        // A non-null value is copied into memory taken from the passed arena, and only the address
        // of that copy is stored. A null value stores 0.
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getIpAddress(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 40)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setIpAddress(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
    /**
     * Only the id's raw value is written, at 48, which is the last 8 bytes of the 56-byte struct.
     */
    var peerProductUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 48))
        set(value) = RawMemory.putLong(address + 48, value.value)

    companion object {
        const val SIZE = 56L
        val NULL = AntiCheatClientRegisterPeerOptions(0)

        fun allocate(arena: Arena): AntiCheatClientRegisterPeerOptions {
            val segment = arena.allocate(SIZE)
            val struct = AntiCheatClientRegisterPeerOptions(segment.address())
            // API version
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }
}
