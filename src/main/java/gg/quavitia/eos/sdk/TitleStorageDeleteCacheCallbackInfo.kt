package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the title storage delete cache callback.
 */
@JvmInline
public value class TitleStorageDeleteCacheCallbackInfo(public val address: Long) {
    /**
     * The Product User ID of the local user who initiated this request
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)

    /**
     * Client-specified data passed into the requesting function
     */
    public var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * The [EosResult] code for the operation.
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    public companion object {
        // The result code int is at 0, the client data at 8 and the user ID at 16, giving 24
        // bytes.
        public const val SIZE: Long = 24

        public val NULL: TitleStorageDeleteCacheCallbackInfo = TitleStorageDeleteCacheCallbackInfo(0L)

        public fun allocate(arena: Arena): TitleStorageDeleteCacheCallbackInfo {
            // No version is written because offset 0 holds the result code. Every field stays as
            // allocated until it is set.
            val address = arena.allocate(SIZE).address()

            return TitleStorageDeleteCacheCallbackInfo(address)
        }
    }
}
