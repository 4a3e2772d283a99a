/*
 * Views a 24-byte native options struct with local and target account handles; allocate writes 1
 * into the int at offset 0 before it returns, so the header value is always set on a new struct.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import kotlin.jvm.JvmInline

@JvmInline
value class UIShowReportPlayerOptions(val address: Long) {
    /**
     * Offset 8 leaves bytes 4 to 7, after the 4-byte header int, unused by this class.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        // The two 8-byte handles end at offset 24.
        const val SIZE = 24L
        val NULL = UIShowReportPlayerOptions(0L)

        fun allocate(arena: Arena): UIShowReportPlayerOptions {
            val struct = UIShowReportPlayerOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
