/*
 * Views a native status-change callback record at a raw address. Unlike the options structs it has
 * no version field, so clientData starts at offset 0 and allocate writes nothing.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectLoginStatusChangedCallbackInfo(val address: Long) {
    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address, value) }
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }
    /**
     * The two status ints sit back to back at 16 and 20, so 16 + 4 + 4 gives SIZE 24 with no
     * padding.
     */
    var previousStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 16))
        set(value) { RawMemory.putInt(address + 16, value.value) }
    var currentStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 20))
        set(value) { RawMemory.putInt(address + 20, value.value) }

    companion object {
        fun allocate(arena: Arena): ConnectLoginStatusChangedCallbackInfo = ConnectLoginStatusChangedCallbackInfo(arena.allocate(SIZE).address())
        val NULL: ConnectLoginStatusChangedCallbackInfo = ConnectLoginStatusChangedCallbackInfo(0L)
        const val SIZE: Long = 24L
    }
}
