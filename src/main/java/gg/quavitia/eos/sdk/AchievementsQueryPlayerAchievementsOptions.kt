/*
 * Views a 24-byte options struct holding two user id handles at offsets 8 and 16 after the version
 * int. allocate reserves SIZE bytes and stamps version 2. Each setter writes only the handle's
 * address, so both handles must stay valid while the struct is used.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsQueryPlayerAchievementsOptions(public val address: Long) {
    /**
     * The getter wraps whatever address is stored and does no check, so an unset field yields an
     * id built from that raw value.
     */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)
    companion object {
        // The second handle starts at offset 16 and takes 8 bytes: 16 + 8 = 24.
        const val SIZE: Long = 24L

        public val NULL: AchievementsQueryPlayerAchievementsOptions = AchievementsQueryPlayerAchievementsOptions(0L)

        fun allocate(arena: Arena): AchievementsQueryPlayerAchievementsOptions {
            val struct = AchievementsQueryPlayerAchievementsOptions(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
