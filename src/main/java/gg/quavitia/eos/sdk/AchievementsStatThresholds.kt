/*
 * Views a 24-byte native struct holding a version int at offset 0, a name pointer at 8 and an int
 * at 16. The name setter copies text into the caller's arena and stores its address, while null
 * stores 0. allocate stamps version 1 and returns the view.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsStatThresholds(public val address: Long) {
    fun getName(arena: Arena): String? {
        val pName = address + 8L
        val valueId = RawMemory.getLong(pName)
        // A 0 pointer yields null. Otherwise the text is read from the pointer until its
        // terminator.
        return if (valueId == 0L) null else MemorySegment.ofAddress(valueId).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setName(arena: Arena, value: String?) {
        val pId = address + 8L
        // The copy lives in the arena passed here, not in the struct's own arena, so that arena
        // must stay open as long as the struct is read.
        RawMemory.putLong(pId, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    var threshold: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)
    companion object {
        // The int at 16 ends at 20, and 4 trailing bytes bring the size to 24.
        const val SIZE: Long = 24L

        public val NULL: AchievementsStatThresholds = AchievementsStatThresholds(0L)

        fun allocate(arena: Arena): AchievementsStatThresholds {
            val struct = AchievementsStatThresholds(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
