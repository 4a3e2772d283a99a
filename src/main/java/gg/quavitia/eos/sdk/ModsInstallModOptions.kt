/*
 * Views a 32-byte native options record at a raw address whose fields are read and written in
 * place; allocate sets the int at offset 0 to 1 and leaves the user, mod and flag to the caller.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsInstallModOptions(val address: Long) {

    companion object {
        const val SIZE = 32L
        val NULL: ModsInstallModOptions = ModsInstallModOptions(0L)
        fun allocate(arena: Arena): ModsInstallModOptions {
            val s = ModsInstallModOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address + 0, 1)
            return s
        }
    }

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var mod: ModIdentifier
        get() = ModIdentifier(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * Kept as a 4-byte int: any nonzero value reads as true, and the setter writes 1 or 0.
     */
    var removeAfterExit: Boolean
        get() = RawMemory.getInt(address + 24) != 0
        set(value) = RawMemory.putInt(address + 24, if (value) 1 else 0)

}
