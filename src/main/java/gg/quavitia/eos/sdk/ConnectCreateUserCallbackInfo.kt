package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct `EOS_Connect_CreateUserCallbackInfo` (SIZEOF = 24).
 * The data for the EOS_Connect_CreateUser callback.
 *
 * Fields:
 * - [ResultCode]: The SDK operation result.
 * - [ClientData]: The client-specified data passed into EOS_Connect_CreateUser.
 * - [LocalUserId]: The Product User ID of the user who was just logged in.
 */
@JvmInline
public value class ConnectCreateUserCallbackInfo(public val address: Long) {
    /**
     * The SDK operation result.
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }


    /**
     * The client-specified data passed into EOS_Connect_CreateUser.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            // Opaque 64-bit value, stored and read back unchanged.
            RawMemory.putLong(address + 8, value)
        }


    /**
     * The Product User ID of the user who was just logged in.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }




    public companion object {
        /**
         * Layout: int result code at 0, then 4 padding bytes, client data at 8 and user ID handle
         * at 16, so 8 + 8 + 8 = 24.
         */
        public const val SIZE: Long = 24
        public val NULL: ConnectCreateUserCallbackInfo = ConnectCreateUserCallbackInfo(0L)
        /**
         * No version is written because this callback struct has no ApiVersion field. Offset 0
         * holds the result code.
         */
        public fun allocate(arena: Arena): ConnectCreateUserCallbackInfo = ConnectCreateUserCallbackInfo(arena.allocate(SIZE).address())
    }
}
