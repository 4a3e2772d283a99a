/*
 * Wraps a 16-byte native struct that holds a result code as an int at offset 0 and an opaque
 * 64-bit clientData value at 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Typed view over a native struct located at [address]. */
@JvmInline
value class RTCAdminKickCompleteCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    companion object {
        val NULL = RTCAdminKickCompleteCallbackInfo(0L)
        const val SIZE: Long = 16L

        // Unlike the options structs, allocate writes no leading int, so offset 0 stays as
        // allocated until resultCode is set.
        fun allocate(arena: Arena): RTCAdminKickCompleteCallbackInfo {
            val s = RTCAdminKickCompleteCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }
}
