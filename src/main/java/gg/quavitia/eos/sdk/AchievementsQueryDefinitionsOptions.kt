/*
 * Views a 40-byte options struct at a raw address. Id fields are stored as the wrapped handle's
 * address and are rewrapped on each read. allocate reserves SIZE bytes and writes version 3 at
 * offset 0. Every other field keeps whatever the arena's block held until a setter writes it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsQueryDefinitionsOptions(public val address: Long) {
    /**
     * The setter stores only value.address, so the id's native handle must stay valid for as long
     * as this struct is in use.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
    var epicUserId_DEPRECATED: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)
    /**
     * Holds a raw address as a Long. Reading and writing move the number unchanged, with no
     * allocation and no dereference.
     */
    var hiddenAchievementIds_DEPRECATED: Long
        get() = RawMemory.getLong(address + 24L)
        set(value) = RawMemory.putLong(address + 24L, value)
    var hiddenAchievementsCount_DEPRECATED: Int
        get() = RawMemory.getInt(address + 32L)
        set(value) = RawMemory.putInt(address + 32L, value)
    companion object {
        // The Int at offset 32 ends at 36, and the size is rounded up to 40.
        const val SIZE: Long = 40L

        public val NULL: AchievementsQueryDefinitionsOptions = AchievementsQueryDefinitionsOptions(0L)

        fun allocate(arena: Arena): AchievementsQueryDefinitionsOptions {
            val struct = AchievementsQueryDefinitionsOptions(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }
}
