/*
 * Gives typed access to a 96-byte native achievement-definition record at a raw address, reading
 * and writing each field at a fixed byte offset through RawMemory. allocate reserves the record in
 * an Arena and writes version 1 into its first int, and every accessor then works from that
 * address. String fields are stored as pointers: setters copy the text into the arena passed to
 * them and store its address, getters follow the pointer back, and 0 stands for null. Text written
 * by a setter belongs to that setter's arena, so that arena must stay open while the field is
 * read.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * As an inline value class, the wrapper usually compiles down to the bare Long address, so it
 * carries no bounds or lifetime of its own.
 */
@JvmInline
value class AchievementsDefinition(
    val address: Long
) {
    companion object {
        /**
         * Wraps address 0, the same value the string setters write for a null string.
         */
        val NULL: AchievementsDefinition = AchievementsDefinition(0L)

        /**
         * Layout: version int at 0, nine string pointers at 8 through 72, hidden flag at 80,
         * threshold count at 84 and thresholds pointer at 88; 88 + 8 gives 96.
         */
        const val SIZE: Long = 96L

        fun allocate(arena: Arena): AchievementsDefinition {
            val memorySegment = arena.allocate(SIZE)
            // Only the version is written here; every other field holds whatever the arena's
            // allocation contains until a setter runs.
            val address = memorySegment.address()

            // The first field holds the struct's API version
            RawMemory.putInt(address, 1)

            return AchievementsDefinition(address)
        }
    }

    fun getAchievementId(arena: Arena): String? {
        // Reads the 8-byte pointer; the other string getters repeat this pattern at their own
        // offsets.
        val ptr = RawMemory.getLong(address + 8)

        return if (ptr == 0L) {
            null
        } else {
            // The native pointer carries no length, so the segment is widened to the largest size
            // and getString reads from offset 0 up to the string's terminator.
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setAchievementId(arena: Arena, value: String?) {
        // A null value stores 0L, which getAchievementId turns back into null; a non-null value is
        // copied into arena memory, and only its address goes into the record.
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 8, ptr)
    }

    fun getDisplayName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setDisplayName(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 16, ptr)
    }

    fun getDescription(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setDescription(arena: Arena, value: String?) {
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

    fun getHiddenDescription(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 48)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setHiddenDescription(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 48, ptr)
    }

    fun getCompletionDescription(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 56)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setCompletionDescription(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 56, ptr)
    }

    fun getUnlockedIconId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 64)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setUnlockedIconId(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 64, ptr)
    }

    fun getLockedIconId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 72)

        return if (ptr == 0L) {
            null
        } else {
            MemorySegment.ofAddress(ptr)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
    }

    fun setLockedIconId(arena: Arena, value: String?) {
        val ptr = value?.let { arena.allocateFrom(it).address() } ?: 0L

        RawMemory.putLong(address + 72, ptr)
    }

    /**
     * Any nonzero int reads as true, so a 2 written by native code still counts as hidden.
     */
    fun isHidden(): Boolean {
        return RawMemory.getInt(address + 80) != 0
    }

    fun setHidden(value: Boolean) {
        // The flag is a 4-byte int and is written as exactly 1 or 0.
        val intValue = if (value) {
            1
        } else {
            0
        }

        RawMemory.putInt(address + 80, intValue)
    }

    /**
     * This count is separate from the pointer at 88; neither setter changes the other, so callers
     * keep the two in step.
     */
    fun getStatThresholdsCount(): Int {
        return RawMemory.getInt(address + 84)
    }

    fun setStatThresholdsCount(value: Int) {
        RawMemory.putInt(address + 84, value)
    }

    /**
     * Wraps the stored pointer as-is, 0 included; no thresholds are copied or counted here.
     */
    fun getStatThresholds(): AchievementsStatThresholds {
        return AchievementsStatThresholds(address = RawMemory.getLong(address + 88))
    }

    /**
     * Only the address is stored, so the thresholds memory must stay alive as long as this record
     * is read.
     */
    fun setStatThresholds(value: AchievementsStatThresholds) {
        RawMemory.putLong(address + 88, value.address)
    }
}
