/*
 * Wraps a 16-byte native options record: allocate reserves it in an Arena and writes version 1 at
 * offset 0, and the user id is read and written as an 8-byte value at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsGetPlayerAchievementCountOptions(
    val address: Long
) {
    companion object {
        val NULL: AchievementsGetPlayerAchievementCountOptions = AchievementsGetPlayerAchievementCountOptions(0L)

        const val SIZE: Long = 16L

        fun allocate(arena: Arena): AchievementsGetPlayerAchievementCountOptions {
            val memorySegment = arena.allocate(SIZE)
            val address = memorySegment.address()

            // The first field holds the struct's API version
            RawMemory.putInt(address, 1)

            return AchievementsGetPlayerAchievementCountOptions(address)
        }
    }

    /**
     * Wraps the raw 8-byte value at offset 8 as a ProductUserId without checking it.
     */
    fun getUserId(): ProductUserId {
        return ProductUserId(RawMemory.getLong(address + 8))
    }

    /**
     * Stores only the id's address; bytes 4 to 7, between the version int and this field, are
     * never written.
     */
    fun setUserId(value: ProductUserId) {
        RawMemory.putLong(address + 8, value.address)
    }
}
