/*
 * Views a native callback record at a raw address, with a result code int at 0, a clientData long
 * at 8 and a localUserId handle at 16, the same layout as the logout callback.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectQueryExternalAccountMappingsCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) { RawMemory.putInt(address + 0, value.value) }
    /**
     * clientData is handled as a plain Long and copied in and out without interpretation.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    companion object {
        /**
         * allocate writes no version field, so each field holds whatever the arena returned until
         * it is set.
         */
        fun allocate(arena: Arena): ConnectQueryExternalAccountMappingsCallbackInfo = ConnectQueryExternalAccountMappingsCallbackInfo(arena.allocate(SIZE).address())
        val NULL: ConnectQueryExternalAccountMappingsCallbackInfo = ConnectQueryExternalAccountMappingsCallbackInfo(0L)
        const val SIZE: Long = 24L
    }
}
