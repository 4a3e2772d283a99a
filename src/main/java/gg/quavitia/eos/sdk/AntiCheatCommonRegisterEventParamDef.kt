/*
 * Views a 16-byte native record by address: a string pointer at offset 0 and an enum int at offset
 * 8, all read and written through RawMemory. The value class holds only the address, so nothing is
 * copied, and allocate reserves the bytes in an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AntiCheatCommonRegisterEventParamDef(val address: Long) {
    fun getParamName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0L)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    /**
     * A null value stores address 0, which getParamName reads back as null; any other string is
     * copied into the arena, so the stored pointer is valid only while that arena lives.
     */
    fun setParamName(arena: Arena, value: String?) { RawMemory.putLong(address + 0L, if (value == null) 0L else arena.allocateFrom(value).address()) }
    fun getParamType(): EAntiCheatCommonEventParamType = EAntiCheatCommonEventParamType(RawMemory.getInt(address + 8L))
    fun setParamType(value: EAntiCheatCommonEventParamType) { RawMemory.putInt(address + 8L, value.value) }
    companion object {
        fun allocate(arena: Arena): AntiCheatCommonRegisterEventParamDef = AntiCheatCommonRegisterEventParamDef(arena.allocate(SIZE).address())
        val NULL: AntiCheatCommonRegisterEventParamDef = AntiCheatCommonRegisterEventParamDef(0L)
        const val SIZE: Long = 16L
    }
}
