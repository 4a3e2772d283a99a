/*
 * Wraps a 24-byte native options block. allocate writes version 1 at offset 0, and the caller then
 * sets the user id at offset 8 and the enumeration type at offset 16. Bytes 20 to 23 are left
 * unused.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsCopyModInfoOptions(val address: Long) {
    companion object {
        val NULL = ModsCopyModInfoOptions(0L)
        const val SIZE: Long = 24L
        fun allocate(arena: Arena): ModsCopyModInfoOptions {
            val struct = ModsCopyModInfoOptions(arena.allocate(SIZE).address())
            // API version field
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)
    var type: EModEnumerationType
        get() = EModEnumerationType(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)
}
