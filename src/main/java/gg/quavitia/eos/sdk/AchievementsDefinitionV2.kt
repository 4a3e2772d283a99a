/*
 * Gives typed access to the 88-byte version-2 native achievement-definition record at a raw
 * address, using RawMemory reads and writes at fixed offsets. allocate reserves the record in an
 * Arena and writes 2 into the leading version int. Compared with AchievementsDefinition, the
 * string slots are renamed and there is one fewer, so the hidden flag, threshold count and
 * thresholds pointer sit 8 bytes earlier. Strings travel as pointers: setters copy text into the
 * given arena and store its address, getters read it back, and 0 stands for null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsDefinitionV2(
    val address: Long
) {
    companion object {
        val NULL: AchievementsDefinitionV2 = AchievementsDefinitionV2(0L)

        /**
         * Layout: version int at 0, eight string pointers at 8 through 64, hidden flag at 72,
         * threshold count at 76 and thresholds pointer at 80; 80 + 8 gives 88.
         */
        const val SIZE: Long = 88L

        fun allocate(arena: Arena): AchievementsDefinitionV2 {
            val memorySegment = arena.allocate(SIZE)
            // Only the version is written; the value 2 is what separates this layout from
            // AchievementsDefinition, which writes 1 at the same offset.
            val address = memorySegment.address()

            // The first field holds the struct's API version
            RawMemory.putInt(address, 2)

            return AchievementsDefinitionV2(address)
        }
    }

    fun getAchievementId(arena: Arena): String? {
        // Each string getter reads an 8-byte pointer and returns null when it is 0.
        val ptr = RawMemory.getLong(address + 8)

        return if (ptr == 0L) {
            null
        } else {
            // Widening to Long.MAX_VALUE lets getString scan for the terminator, because the
            // native pointer gives no length.
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setAchievementId(arena: Arena, value: String?) {
        // The copied text lives in the arena rather than in this record, so the stored pointer
        // stops being valid once that arena is closed.
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 8, ptr)
    }

    fun getUnlockedDisplayName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setUnlockedDisplayName(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 16, ptr)
    }

    fun getUnlockedDescription(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setUnlockedDescription(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 24, ptr)
    }

    fun getLockedDisplayName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setLockedDisplayName(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 32, ptr)
    }

    fun getLockedDescription(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 40)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setLockedDescription(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 40, ptr)
    }

    fun getFlavorText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 48)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setFlavorText(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 48, ptr)
    }

    fun getUnlockedIconURL(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 56)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setUnlockedIconURL(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 56, ptr)
    }

    fun getLockedIconURL(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 64)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setLockedIconURL(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 64, ptr)
    }

    fun isHidden(): Boolean {
        // Nonzero reads as true, matching the 1/0 encoding used by setHidden.
        return RawMemory.getInt(address + 72) != 0
    }

    fun setHidden(value: Boolean) {
        val intValue = if (value) {
            1
        } else {
            0
        }

        RawMemory.putInt(address + 72, intValue)
    }

    /**
     * The count at 76 and the pointer at 80 are written independently, so a caller setting
     * thresholds also sets this count.
     */
    fun getStatThresholdsCount(): Int {
        return RawMemory.getInt(address + 76)
    }

    fun setStatThresholdsCount(value: Int) {
        RawMemory.putInt(address + 76, value)
    }

    /**
     * Wraps the stored pointer unchanged, 0 included.
     */
    fun getStatThresholds(): AchievementsStatThresholds {
        return AchievementsStatThresholds(address = RawMemory.getLong(address + 80))
    }

    /**
     * Stores only the address; the thresholds memory must outlive any use of this record.
     */
    fun setStatThresholds(value: AchievementsStatThresholds) {
        RawMemory.putLong(address + 80, value.address)
    }
}
