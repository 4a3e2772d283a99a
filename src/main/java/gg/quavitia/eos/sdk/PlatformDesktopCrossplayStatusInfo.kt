/*
 * Views an 8-byte native block as two 32-bit ints: a crossplay status at offset 0 and a service
 * init result at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class PlatformDesktopCrossplayStatusInfo(val address: Long) {
    companion object {
        val NULL = PlatformDesktopCrossplayStatusInfo(0L)
        const val SIZE: Long = 8L

        fun allocate(arena: Arena): PlatformDesktopCrossplayStatusInfo {
            val struct = PlatformDesktopCrossplayStatusInfo(arena.allocate(SIZE).address())
            return struct
        }

    }
    /**
     * The raw int is wrapped on read, and the wrapper's value is written back on write.
     */
    var status: EDesktopCrossplayStatus
        get() = EDesktopCrossplayStatus(RawMemory.getInt(address + 0L))
        set(value: EDesktopCrossplayStatus) = RawMemory.putInt(address + 0L, value.value)
    var serviceInitResult: Int
        get() = RawMemory.getInt(address + 4L)
        set(value: Int) = RawMemory.putInt(address + 4L, value)
}
