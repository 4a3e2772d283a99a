package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about the result of a link account call.
 * @property resultCode result code for the operation
 * @property clientData The client data passed into the link account call
 * @property localUserId Local Product User ID provided to the link account call
 */
@JvmInline
value class ConnectLinkAccountCallbackInfo(val address: Long) {
    /**
     * Offset 0 is the result code here, not a leading version int, so allocate writes nothing.
     */
    var resultCode: EosResult
    get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
    set(value) = RawMemory.putInt(address + 0L, value.value)
    /**
     * Opaque value stored and returned as-is; it is never dereferenced here.
     */
    var clientData: Long
    get() = RawMemory.getLong(address + 8L)
    set(value) = RawMemory.putLong(address + 8L, value)
    var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 16L))
    set(value) = RawMemory.putLong(address + 16L, value.address)
    override fun toString(): String = "ConnectLinkAccountCallbackInfo(address=$address)"

    companion object {
        /**
         * 24 = 4-byte result code padded to 8, then clientData at 8 and the user handle at 16.
         */
        const val SIZE: Long = 24

        val NULL = ConnectLinkAccountCallbackInfo(address = 0L)

        fun allocate(arena: Arena): ConnectLinkAccountCallbackInfo
        {
            val struct = ConnectLinkAccountCallbackInfo(address = arena.allocate(SIZE).address())
            return struct
        }
    }
}
