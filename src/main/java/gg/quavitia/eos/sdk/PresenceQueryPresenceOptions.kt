/*
 * Views a 24-byte native options block through its address. Each property reads or writes a long
 * at a fixed offset. allocate reserves the block in an arena and writes 1 into its first int
 * before callers set the ids.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class PresenceQueryPresenceOptions(
    val address: Long
) {
    /**
     * Bytes 0 to 7 hold the leading int and unused space, so the first id starts at 8.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)

    companion object {
        const val SIZE: Long = 24L
        val NULL = PresenceQueryPresenceOptions(0L)

        fun allocate(arena: Arena): PresenceQueryPresenceOptions =
            PresenceQueryPresenceOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1)
            }
    }
}
