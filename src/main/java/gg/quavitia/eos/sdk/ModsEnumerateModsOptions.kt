/*
 * Views a 24-byte native options record at a raw address; each property reads or writes that
 * memory directly, so nothing is cached and records come from allocate.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsEnumerateModsOptions(val address: Long) {

    companion object {
        const val SIZE = 24L
        val NULL: ModsEnumerateModsOptions = ModsEnumerateModsOptions(0L)
        fun allocate(arena: Arena): ModsEnumerateModsOptions {
            val s = ModsEnumerateModsOptions(arena.allocate(SIZE).address())
            // Only offset 0 is set here; localUserId and type must still be written by the caller.
            RawMemory.putInt(s.address + 0, 1)
            return s
        }
    }

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var type: EModEnumerationType
        get() = EModEnumerationType(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

}
