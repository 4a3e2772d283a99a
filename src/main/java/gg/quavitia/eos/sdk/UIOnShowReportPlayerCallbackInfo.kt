/*
 * Views a 32-byte native callback record through its raw address, with no Kotlin-side copy: each
 * property reads or writes a fixed offset through RawMemory on every access. Unlike the options
 * structs here, allocate writes no version int, because offset 0 holds the result code.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UIOnShowReportPlayerCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    /**
     * Offset 8, not 4: bytes 4 to 7 after the int result code are unused, so this 8-byte field
     * starts on an 8-byte boundary.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)

    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 24L))
        set(value) = RawMemory.putLong(address + 24L, value.address)

    companion object {
        const val SIZE = 32L
        val NULL = UIOnShowReportPlayerCallbackInfo(0L)

        fun allocate(arena: Arena): UIOnShowReportPlayerCallbackInfo {
            return UIOnShowReportPlayerCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
