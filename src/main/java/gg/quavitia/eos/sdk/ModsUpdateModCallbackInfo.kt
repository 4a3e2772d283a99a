/*
 * Views a 32-byte native callback record at a raw address; each property reads or writes its slot
 * directly, so a value set here is seen by any other holder of the same address. allocate reserves
 * memory without setting any field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsUpdateModCallbackInfo(val address: Long) {

    companion object {
        const val SIZE = 32L
        val NULL: ModsUpdateModCallbackInfo = ModsUpdateModCallbackInfo(0L)
        fun allocate(arena: Arena): ModsUpdateModCallbackInfo {
            val s = ModsUpdateModCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }

    /**
     * Kept as a raw int; reads map it back through EosResult.fromValue.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * An untyped long copied in and out unchanged.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    var mod: ModIdentifier
        get() = ModIdentifier(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

}
