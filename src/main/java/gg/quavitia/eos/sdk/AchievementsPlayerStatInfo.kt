/*
 * Views a 24-byte native struct at a raw address: a version int at offset 0, a name pointer at 8,
 * and two ints at 16 and 20. The name is read from its pointer or copied into the caller's arena.
 * allocate reserves SIZE bytes and stamps version 1 before returning.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsPlayerStatInfo(public val address: Long) {
    fun getName(arena: Arena): String? {
        val pName = address + 8L
        val valueId = RawMemory.getLong(pName)
        // A stored 0 means no name and returns null. Otherwise the text is read from the pointer
        // until its terminator.
        return if (valueId == 0L) null else MemorySegment.ofAddress(valueId).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setName(arena: Arena, value: String?) {
        val pId = address + 8L
        RawMemory.putLong(pId, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    var currentValue: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)
    var thresholdValue: Int
        get() = RawMemory.getInt(address + 20L)
        set(value) = RawMemory.putInt(address + 20L, value)
    companion object {
        // The second int sits at offset 20 and takes 4 bytes: 20 + 4 = 24.
        const val SIZE: Long = 24L

        public val NULL: AchievementsPlayerStatInfo = AchievementsPlayerStatInfo(0L)

        fun allocate(arena: Arena): AchievementsPlayerStatInfo {
            val struct = AchievementsPlayerStatInfo(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
