/*
 * Views a 32-byte native callback record at a raw address and reads or writes its four fields in
 * place, each slot starting on an 8-byte boundary. allocate only reserves the memory and sets no
 * field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsUninstallModCallbackInfo(val address: Long) {

    companion object {
        const val SIZE = 32L
        val NULL: ModsUninstallModCallbackInfo = ModsUninstallModCallbackInfo(0L)
        fun allocate(arena: Arena): ModsUninstallModCallbackInfo {
            val s = ModsUninstallModCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }

    /**
     * Read as a raw int and converted with EosResult.fromValue each time it is accessed.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var clientData: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    /**
     * Wraps the pointer stored in the last 8 bytes.
     */
    var mod: ModIdentifier
        get() = ModIdentifier(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

}
