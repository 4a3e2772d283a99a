/*
 * Wraps the address of a 16-byte native options record: an int at offset 0, which allocate sets to
 * 1, and a string pointer at offset 8 that the setter fills from the caller's arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AntiCheatCommonSetGameSessionIdOptions(val address: Long) {
    fun getGameSessionId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8L)
        // A zero pointer yields null; otherwise the segment is widened to the maximum size so that
        // getString is not limited by a segment length.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    fun setGameSessionId(arena: Arena, value: String?) { RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address()) }
    companion object {
        fun allocate(arena: Arena): AntiCheatCommonSetGameSessionIdOptions {
            val self = AntiCheatCommonSetGameSessionIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(self.address + 0L, 1)
            return self
        }
        val NULL: AntiCheatCommonSetGameSessionIdOptions = AntiCheatCommonSetGameSessionIdOptions(0L)
        const val SIZE: Long = 16L
    }
}
