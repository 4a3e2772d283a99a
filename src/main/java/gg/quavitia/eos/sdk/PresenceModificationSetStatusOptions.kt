/*
 * Presents a native address as the 8-byte options struct for EOS_PresenceModification_SetStatus,
 * with an int version at offset 0 and the status int at offset 4. allocate writes version 1. The
 * status property wraps and unwraps the raw int through PresenceEStatus, with no check on its
 * value.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the [EOS_PresenceModification_SetStatus] function.
 */
@JvmInline
value class PresenceModificationSetStatusOptions(
    val address: Long,
) {
    /**
     * Status of the local user
     */
    var status: PresenceEStatus
        get() = PresenceEStatus(RawMemory.getInt(address + 4))
        set(value) = RawMemory.putInt(address + 4, value.value)

    override fun toString(): String =
        "PresenceModificationSetStatusOptions(address=$address)"

    companion object {
        const val SIZE: Long = 8L
        val NULL: PresenceModificationSetStatusOptions = PresenceModificationSetStatusOptions(0L)

        fun allocate(arena: Arena): PresenceModificationSetStatusOptions {
            val struct = PresenceModificationSetStatusOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
