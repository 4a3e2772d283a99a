package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ContinuanceToken
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about the result of a login call.
 * @property resultCode result code for the operation
 * @property clientData The client data passed into the login call
 * @property localUserId The local product user ID
 * @property continuanceToken The continuance token returned by the login call
 */
@JvmInline
value class ConnectLoginCallbackInfo(val address: Long) {
    /**
     * The result code occupies offset 0, so this struct has no leading version int and allocate
     * writes no field.
     */
    var resultCode: EosResult
    get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
    set(value) = RawMemory.putInt(address + 0L, value.value)
    var clientData: Long
    get() = RawMemory.getLong(address + 8L)
    set(value) = RawMemory.putLong(address + 8L, value)
    var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 16L))
    set(value) = RawMemory.putLong(address + 16L, value.address)
    /**
     * Last field at 24, so SIZE is 32; unlike the options structs, allocate does not initialise
     * it.
     */
    var continuanceToken: ContinuanceToken
    get() = ContinuanceToken(address = RawMemory.getLong(address + 24L))
    set(value) = RawMemory.putLong(address + 24L, value.address)
    /**
     * Prints only the address, so it never reads native memory and can be called on NULL.
     */
    override fun toString(): String = "ConnectLoginCallbackInfo(address=$address)"

    companion object {
        const val SIZE: Long = 32

        val NULL = ConnectLoginCallbackInfo(address = 0L)

        fun allocate(arena: Arena): ConnectLoginCallbackInfo
        {
            val struct = ConnectLoginCallbackInfo(address = arena.allocate(SIZE).address())
            return struct
        }
    }
}
