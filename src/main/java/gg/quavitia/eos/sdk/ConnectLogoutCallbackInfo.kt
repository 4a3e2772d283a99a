/*
 * Views a native logout callback record at a raw address, with the result code as an int at offset
 * 0 and the 8-byte fields aligned at 8 and 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectLogoutCallbackInfo(val address: Long) {
    /**
     * The getter maps the raw int through EosResult.fromValue, and the setter writes the enum's
     * value back.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) { RawMemory.putInt(address + 0, value.value) }
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    companion object {
        fun allocate(arena: Arena): ConnectLogoutCallbackInfo = ConnectLogoutCallbackInfo(arena.allocate(SIZE).address())
        val NULL: ConnectLogoutCallbackInfo = ConnectLogoutCallbackInfo(0L)
        const val SIZE: Long = 24L
    }
}
