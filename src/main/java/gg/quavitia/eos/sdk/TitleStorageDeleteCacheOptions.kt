package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Used as input to EOS_TitleStorage_DeleteCache.
 */
@JvmInline
public value class TitleStorageDeleteCacheOptions(public val address: Long) {
    /**
     * The Product User ID of the local user whose data will be cleared
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    public companion object {
        // The version int is at 0 and the user ID at 8, giving 16 bytes in all.
        public const val SIZE: Long = 16

        public val NULL: TitleStorageDeleteCacheOptions = TitleStorageDeleteCacheOptions(0L)

        public fun allocate(arena: Arena): TitleStorageDeleteCacheOptions {
            // Only the version is written, so localUserId stays as allocated until it is set.
            val address = arena.allocate(SIZE).address()

            // struct API version
            RawMemory.putInt(address, 1)

            return TitleStorageDeleteCacheOptions(address)
        }
    }
}
