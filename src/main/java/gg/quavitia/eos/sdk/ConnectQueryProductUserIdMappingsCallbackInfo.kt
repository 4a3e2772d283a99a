/*
 * Views a native callback record with the same 24-byte layout as the other query result: a result
 * int at 0, clientData at 8 and a localUserId handle at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectQueryProductUserIdMappingsCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) { RawMemory.putInt(address + 0, value.value) }
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }
    /**
     * Reads wrap the stored long in a ProductUserId, and writes store only that object's address.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    companion object {
        fun allocate(arena: Arena): ConnectQueryProductUserIdMappingsCallbackInfo = ConnectQueryProductUserIdMappingsCallbackInfo(arena.allocate(SIZE).address())
        val NULL: ConnectQueryProductUserIdMappingsCallbackInfo = ConnectQueryProductUserIdMappingsCallbackInfo(0L)
        /**
         * SIZE 24 is where the last field ends: its offset of 16 plus the 8-byte handle.
         */
        const val SIZE: Long = 24L
    }
}
