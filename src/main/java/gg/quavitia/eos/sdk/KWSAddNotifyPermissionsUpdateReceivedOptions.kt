package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct layout: KWSAddNotifyPermissionsUpdateReceivedOptions
 */
@JvmInline
value class KWSAddNotifyPermissionsUpdateReceivedOptions(val address: Long) {
    companion object {
        /** Size of the struct in bytes. */
        const val SIZE = 4L

        /** A null/zero instance. */
        val NULL = KWSAddNotifyPermissionsUpdateReceivedOptions(0L)

        /** Allocate a new instance. */
        fun allocate(arena: Arena): KWSAddNotifyPermissionsUpdateReceivedOptions {
            // SIZE 4 covers only the int _apiVersion, set to 1 here. The struct has no other
            // fields.
            val ptr = KWSAddNotifyPermissionsUpdateReceivedOptions(arena.allocate(SIZE).address())
            // Set _apiVersion field
            RawMemory.putInt(ptr.address + 0L, 1)
            return ptr
        }
    }

    /**
     * Prints only the address and never reads memory, so it also works on NULL.
     */
    override fun toString(): String = "KWSAddNotifyPermissionsUpdateReceivedOptions(address=$address)"
}
