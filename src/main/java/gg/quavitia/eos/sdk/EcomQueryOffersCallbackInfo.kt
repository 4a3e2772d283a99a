/*
 * Maps a native EOS_Ecom_QueryOffersCallbackInfo struct at a raw address to typed properties, each
 * reading or writing its fixed offset through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Memory-mapped struct for `EOS_Ecom_QueryOffersCallbackInfo`.
 *
 * ```
 * struct {
 *   EOS_EResult ResultCode;  // offset 0
 *   void* ClientData;        // offset 8
 *   EOS_EpicAccountId LocalUserId; // offset 16
 * }
 * ```
 * Total size: 24 bytes (with alignment padding).
 */
@JvmInline
value class EcomQueryOffersCallbackInfo(val address: Long) {

    /**
     * ResultCode is stored as a 4-byte int and converted through EosResult.fromValue, and padding
     * after it puts ClientData at offset 8.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        // LocalUserId is an 8-byte pointer at offset 16, so the size is 16 + 8 = 24.
        const val SIZE: Long = 24

        val NULL = EcomQueryOffersCallbackInfo(0L)

        // This layout has no ApiVersion field, so nothing is written after allocating.
        fun allocate(arena: Arena): EcomQueryOffersCallbackInfo {
            val seg = arena.allocate(SIZE)
            return EcomQueryOffersCallbackInfo(seg.address())
        }
    }
}
