/*
 * Wraps a 40-byte native record holding three string pointers at offsets 8, 16 and 24 and two ints
 * at 32 and 36. Each string getter turns a zero pointer into null and otherwise reads an
 * unbounded, terminator-ended string. Each setter copies the string into the caller's arena and
 * stores its address, or 0 for null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AntiCheatCommonLogGameRoundStartOptions(val address: Long) {

    fun getSessionIdentifier(arena: Arena): String? {
        val it = RawMemory.getLong(address + 8)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setSessionIdentifier(arena: Arena, value: String?) {
        // The stored pointer is valid only while the passed arena is open, so that arena must
        // outlive any native use of this record.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(value).address() } ?: 0)
    }

    fun getLevelName(arena: Arena): String? {
        val it = RawMemory.getLong(address + 16)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setLevelName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(value).address() } ?: 0)
    }

    fun getModeName(arena: Arena): String? {
        val it = RawMemory.getLong(address + 24)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setModeName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, value?.let { arena.allocateFrom(value).address() } ?: 0)
    }

    var roundTimeSeconds: Int
        get() = RawMemory.getInt(address + 32)
        set(value) = RawMemory.putInt(address + 32, value)

    var competitionType: EAntiCheatCommonGameRoundCompetitionType
        get() = EAntiCheatCommonGameRoundCompetitionType(RawMemory.getInt(address + 36))
        set(value) = RawMemory.putInt(address + 36, value.value)

    companion object {
        internal const val SIZE = 40L

        val NULL = AntiCheatCommonLogGameRoundStartOptions(0)

        fun allocate(arena: Arena): AntiCheatCommonLogGameRoundStartOptions {
            val struct = AntiCheatCommonLogGameRoundStartOptions(arena.allocate(SIZE).address())
            // Unlike the other option records here, the leading int is stamped with 2.
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
