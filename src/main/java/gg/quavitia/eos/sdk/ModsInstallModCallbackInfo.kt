/*
 * Views a 32-byte native callback record at a raw address, reading and writing its four
 * 8-byte-aligned slots in place. Unlike the options records, allocate writes nothing, so each
 * field holds whatever the arena memory held until it is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsInstallModCallbackInfo(val address: Long) {

    companion object {
        const val SIZE = 32L
        val NULL: ModsInstallModCallbackInfo = ModsInstallModCallbackInfo(0L)
        fun allocate(arena: Arena): ModsInstallModCallbackInfo {
            val s = ModsInstallModCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }

    /**
     * Stored as a raw int and mapped back through EosResult.fromValue on each read.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * An opaque long passed through unchanged.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    var mod: ModIdentifier
        get() = ModIdentifier(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

}
