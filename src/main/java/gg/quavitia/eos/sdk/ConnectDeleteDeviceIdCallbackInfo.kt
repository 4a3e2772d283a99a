package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct `EOS_Connect_DeleteDeviceIdCallbackInfo` (SIZEOF = 16).
 * Output parameters for the EOS_Connect_DeleteDeviceId Function.
 *
 * Fields:
 * - [ResultCode]: the SDK operation result
 * - [ClientData]: The client-specified data passed into EOS_Connect_DeleteDeviceId
 */
@JvmInline
public value class ConnectDeleteDeviceIdCallbackInfo(public val address: Long) {
    /**
     * the SDK operation result
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }


    /**
     * The client-specified data passed into EOS_Connect_DeleteDeviceId
     */
    public var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }




    public companion object {
        /**
         * Result code int at 0, then 4 padding bytes, then client data at 8: 16 bytes.
         */
        public const val SIZE: Long = 16
        public val NULL: ConnectDeleteDeviceIdCallbackInfo = ConnectDeleteDeviceIdCallbackInfo(0L)
        /**
         * No version write, because this callback struct has no ApiVersion field. Offset 0 is the
         * result code.
         */
        public fun allocate(arena: Arena): ConnectDeleteDeviceIdCallbackInfo = ConnectDeleteDeviceIdCallbackInfo(arena.allocate(SIZE).address())
    }
}
