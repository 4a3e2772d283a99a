/*
 * Represents a native options struct made up only of its 4-byte ApiVersion int, which is why SIZE
 * is 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectAddNotifyAuthExpirationOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4L
        val NULL: ConnectAddNotifyAuthExpirationOptions = ConnectAddNotifyAuthExpirationOptions(0L)
        fun allocate(arena: Arena): ConnectAddNotifyAuthExpirationOptions {
            val ptr = arena.allocate(SIZE).address()
            // Allocation writes 1 into ApiVersion, the only field, so the returned struct needs no
            // further setup.
            RawMemory.putInt(ptr, 1) // ApiVersion
            return ConnectAddNotifyAuthExpirationOptions(ptr)
        }
    }
}
