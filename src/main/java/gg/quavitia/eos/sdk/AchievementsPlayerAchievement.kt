/*
 * Gives typed access to an 80-byte native struct whose address is held as a plain Long, reading
 * and writing each field at a fixed byte offset through RawMemory. String fields hold pointers. A
 * getter returns null for a stored 0 and otherwise reads the text at that pointer. A setter copies
 * the text into the given arena and stores its address, so the arena must stay open while native
 * code reads the struct. allocate reserves SIZE bytes and writes the version int at offset 0. It
 * writes no other field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsPlayerAchievement(public val address: Long) {
    fun getAchievementId(arena: Arena): String? {
        val pAchievementId = address + 8L
        val valueId = RawMemory.getLong(pAchievementId)
        // Reinterpreting with Long.MAX_VALUE lifts the size bound on the segment, so getString can
        // read up to the string's terminator even though the struct stores no length.
        return if (valueId == 0L) null else MemorySegment.ofAddress(valueId).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setAchievementId(arena: Arena, value: String?) {
        val pId = address + 8L
        // A null value stores 0, which the getter maps back to null. Any other value gets a new
        // arena copy on each call, and earlier copies stay in the arena until it closes.
        RawMemory.putLong(pId, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    var progress: Double
        get() = RawMemory.getDouble(address + 16L)
        set(value) = RawMemory.putDouble(address + 16L, value)
    /**
     * The Long at offset 24 fills bytes 24 to 31, so the Int count that follows starts at 32.
     */
    var unlockTime: Long
        get() = RawMemory.getLong(address + 24L)
        set(value) = RawMemory.putLong(address + 24L, value)
    var statInfoCount: Int
        get() = RawMemory.getInt(address + 32L)
        set(value) = RawMemory.putInt(address + 32L, value)
    /**
     * Bytes 36 to 39 are unused, which keeps this pointer at the 8-aligned offset 40. The getter
     * only wraps the stored address and does not read through it, so a stored 0 gives a value
     * equal to AchievementsPlayerStatInfo.NULL.
     */
    var statInfo: AchievementsPlayerStatInfo
        get() = AchievementsPlayerStatInfo(RawMemory.getLong(address + 40L))
        set(value) = RawMemory.putLong(address + 40L, value.address)

    fun getDisplayName(arena: Arena): String? {
        val pDisplayName = address + 48L
        val valueDisplayName = RawMemory.getLong(pDisplayName)
        return if (valueDisplayName == 0L) null else MemorySegment.ofAddress(valueDisplayName).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setDisplayName(arena: Arena, value: String?) {
        val pDisplayName = address + 48L
        RawMemory.putLong(pDisplayName, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getDescription(arena: Arena): String? {
        val pDescription = address + 56L
        val valueDescription = RawMemory.getLong(pDescription)
        return if (valueDescription == 0L) null else MemorySegment.ofAddress(valueDescription).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setDescription(arena: Arena, value: String?) {
        val pDescription = address + 56L
        RawMemory.putLong(pDescription, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getIconURL(arena: Arena): String? {
        val pIconURL = address + 64L
        val valueIconURL = RawMemory.getLong(pIconURL)
        return if (valueIconURL == 0L) null else MemorySegment.ofAddress(valueIconURL).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setIconURL(arena: Arena, value: String?) {
        val pIconURL = address + 64L
        RawMemory.putLong(pIconURL, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getFlavorText(arena: Arena): String? {
        val pFlavorText = address + 72L
        val valueFlavorText = RawMemory.getLong(pFlavorText)
        return if (valueFlavorText == 0L) null else MemorySegment.ofAddress(valueFlavorText).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setFlavorText(arena: Arena, value: String?) {
        val pFlavorText = address + 72L
        RawMemory.putLong(pFlavorText, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    companion object {
        /**
         * The last pointer field starts at 72 and takes 8 bytes: 72 + 8 = 80.
         */
        const val SIZE: Long = 80L

        /**
         * Wraps address 0 to stand for an absent struct, matching the 0 that pointer fields hold
         * when empty.
         */
        public val NULL: AchievementsPlayerAchievement = AchievementsPlayerAchievement(0L)

        fun allocate(arena: Arena): AchievementsPlayerAchievement {
            // The block comes from the caller's arena, so the struct lives exactly as long as that
            // arena.
            val struct = AchievementsPlayerAchievement(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
