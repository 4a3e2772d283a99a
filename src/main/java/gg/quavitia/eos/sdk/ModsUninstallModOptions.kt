/*
 * Views a 24-byte native options record at a raw address with fields read and written in place;
 * allocate sets only the int at offset 0 to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsUninstallModOptions(val address: Long) {

    companion object {
        const val SIZE = 24L
        val NULL: ModsUninstallModOptions = ModsUninstallModOptions(0L)
        fun allocate(arena: Arena): ModsUninstallModOptions {
            val s = ModsUninstallModOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address + 0, 1)
            return s
        }
    }

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Stores just the ModIdentifier's address, so the identifier's memory must outlive any use of
     * this record.
     */
    var mod: ModIdentifier
        get() = ModIdentifier(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

}
