/*
 * Reads and writes a 12-byte native struct by fixed offsets from its address: a leading int at 0,
 * then userTokenIndex at 4 and queryId at 8, with no gaps between them.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Typed view over a native struct located at [address]. */
@JvmInline
value class RTCAdminCopyUserTokenByIndexOptions(val address: Long) {
    var userTokenIndex: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) = RawMemory.putInt(address + 4L, value)
    var queryId: Int
        get() = RawMemory.getInt(address + 8L)
        set(value) = RawMemory.putInt(address + 8L, value)

    companion object {
        val NULL = RTCAdminCopyUserTokenByIndexOptions(0L)
        const val SIZE: Long = 12L

        fun allocate(arena: Arena): RTCAdminCopyUserTokenByIndexOptions {
            val s = RTCAdminCopyUserTokenByIndexOptions(arena.allocate(SIZE).address())
            // Only offset 0 is written here, with the int 2; the other two fields stay as
            // allocated until they are set.
            RawMemory.putInt(s.address, 2)
            return s
        }
    }
}
