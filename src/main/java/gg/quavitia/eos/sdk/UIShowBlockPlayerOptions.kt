/*
 * Views a 24-byte native options struct that holds two account handles. allocate takes the bytes
 * from an arena and writes 1 at offset 0, and the properties then read and write each field
 * through RawMemory on every access.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import kotlin.jvm.JvmInline

@JvmInline
value class UIShowBlockPlayerOptions(val address: Long) {
    /**
     * The field is at offset 8, not 4, so bytes 4 to 7 after the header int are left unused by
     * this class; the setter stores only value.address.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        // The header slot takes 8 bytes, followed by two 8-byte handles at offsets 8 and 16, which
        // gives 24.
        const val SIZE = 24L
        val NULL = UIShowBlockPlayerOptions(0L)

        fun allocate(arena: Arena): UIShowBlockPlayerOptions {
            val struct = UIShowBlockPlayerOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
