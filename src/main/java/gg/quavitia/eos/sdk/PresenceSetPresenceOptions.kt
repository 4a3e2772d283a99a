/*
 * Wraps the address of a 24-byte options block that pairs an account id at offset 8 with a
 * modification handle at offset 16. allocate reserves the block in the given arena and writes 1
 * into its first int, and callers fill the two fields afterwards.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class PresenceSetPresenceOptions(
    val address: Long
) {
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
    /**
     * Stores the handle's raw value rather than an address, and the getter rebuilds
     * HPresenceModification from that same long.
     */
    var presenceModificationHandle: HPresenceModification
        get() = HPresenceModification(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.handle)

    companion object {
        const val SIZE: Long = 24L
        val NULL = PresenceSetPresenceOptions(0L)

        fun allocate(arena: Arena): PresenceSetPresenceOptions =
            PresenceSetPresenceOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1)
            }
    }
}
