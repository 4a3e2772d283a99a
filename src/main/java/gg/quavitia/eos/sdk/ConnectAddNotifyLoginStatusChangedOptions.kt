/*
 * Wraps a native options struct holding nothing but a 4-byte ApiVersion int, which allocate sets
 * to 1 in arena memory; the type offers no field accessors.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectAddNotifyLoginStatusChangedOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4L
        val NULL: ConnectAddNotifyLoginStatusChangedOptions = ConnectAddNotifyLoginStatusChangedOptions(0L)
        fun allocate(arena: Arena): ConnectAddNotifyLoginStatusChangedOptions {
            val ptr = arena.allocate(SIZE).address()
            RawMemory.putInt(ptr, 1) // ApiVersion
            return ConnectAddNotifyLoginStatusChangedOptions(ptr)
        }
    }
}
