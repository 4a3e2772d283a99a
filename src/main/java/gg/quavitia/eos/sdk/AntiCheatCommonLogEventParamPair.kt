/*
 * Views a 24-byte native record by raw address: a type tag at offset 0 and one value slot at
 * offset 8 that every typed accessor shares. A write through any accessor replaces the others, so
 * paramValueType should name the one in use.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AntiCheatCommonLogEventParamPair(val address: Long) {

    var paramValueType: EAntiCheatCommonEventParamType
        get() = EAntiCheatCommonEventParamType(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var clientHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    fun getString(arena: Arena): String? {
        val it = RawMemory.getLong(address + 8)
        // Zero reads as null; otherwise the pointer is given unbounded length and read up to its
        // terminator.
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setString(arena: Arena, value: String?) {
        // The copy lives in the arena, so the pointer is valid only while that arena is open; null
        // stores 0.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(value).address() } ?: 0)
    }

    /**
     * Same bytes as int32; unsigned values above Int.MAX_VALUE come back negative, e.g. 4294967295
     * reads as -1.
     */
    var uInt32: Int
        get() = RawMemory.getInt(address + 8)
        set(value) = RawMemory.putInt(address + 8, value)

    var int32: Int
        get() = RawMemory.getInt(address + 8)
        set(value) = RawMemory.putInt(address + 8, value)

    var uInt64: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var int64: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    val vec3f: AntiCheatCommonVec3f
        get() = AntiCheatCommonVec3f(address + 8)

    val quat: AntiCheatCommonQuat
        get() = AntiCheatCommonQuat(address + 8)

    var float: Float
        get() = RawMemory.getFloat(address + 8)
        set(value) = RawMemory.putFloat(address + 8, value)

    companion object {
        internal const val SIZE = 24L

        val NULL = AntiCheatCommonLogEventParamPair(0)

        // Writes no field, so the tag and slot hold whatever the arena supplied until they are
        // set.
        fun allocate(arena: Arena): AntiCheatCommonLogEventParamPair {
            val struct = AntiCheatCommonLogEventParamPair(arena.allocate(SIZE).address())

            return struct
        }
    }
}
