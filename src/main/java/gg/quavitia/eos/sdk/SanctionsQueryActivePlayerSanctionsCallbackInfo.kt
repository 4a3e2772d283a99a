/*
 * Maps the result record of an active-sanctions query onto native memory: result code at 0,
 * clientData at 8, target user at 16 and local user at 24. Each property reads or writes its fixed
 * offset on every access, so values are never cached in the wrapper.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SanctionsQueryActivePlayerSanctionsCallbackInfo(val address: Long) {

    /**
     * The 4-byte code is read as an int and mapped through EosResult.fromValue. A setter writes
     * the enum's raw value back.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    /**
     * Eight-byte field at 8, after the 4-byte result code and its padding.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The target id comes before the local id here, in the same order as in the options record.
     */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.value)

    companion object {
        /**
         * localUserId at 24 ends the struct: 24 + 8 = 32.
         */
        const val SIZE = 32L
        val NULL = SanctionsQueryActivePlayerSanctionsCallbackInfo(0L)

        // Reserves 32 bytes and writes nothing, because callback info has no version field to set.
        fun allocate(arena: Arena): SanctionsQueryActivePlayerSanctionsCallbackInfo {
            val seg = SanctionsQueryActivePlayerSanctionsCallbackInfo(arena.allocate(SIZE).address())
            return seg
        }
    }
}
