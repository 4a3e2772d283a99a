/*
 * Views a 24-byte native struct at a raw address, with client data at offset 0, a local user
 * handle at offset 8 and a 64-bit UI event id at offset 16. Unlike the options structs, it has no
 * leading int to set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsJoinSessionAcceptedCallbackInfo(val address: Long) {
    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var uiEventId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    companion object {
        val NULL: SessionsJoinSessionAcceptedCallbackInfo =
            SessionsJoinSessionAcceptedCallbackInfo(0L)
        const val SIZE: Long = 24L

        fun allocate(arena: Arena): SessionsJoinSessionAcceptedCallbackInfo {
            // No field is written after allocating, so every value is whatever the arena returned
            // until it is set.
            val result =
                SessionsJoinSessionAcceptedCallbackInfo(arena.allocate(SIZE).address())
            return result
        }
    }
}
