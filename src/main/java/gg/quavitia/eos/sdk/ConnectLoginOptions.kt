/*
 * Wraps a native login-options struct at a raw address and reads or writes its fields at fixed
 * byte offsets. allocate places the version int at offset 0, and each setter stores only the
 * address of the struct it is given.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectLoginOptions(val address: Long) {
    /**
     * Only the credentials struct's address is kept here, so that struct must stay alive for as
     * long as this one is used.
     */
    var credentials: ConnectCredentials
        get() = ConnectCredentials(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }
    var userLoginInfo: ConnectUserLoginInfo
        get() = ConnectUserLoginInfo(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    companion object {
        // Allocates the struct and writes its API version into the first field.
        fun allocate(arena: Arena): ConnectLoginOptions = ConnectLoginOptions(arena.allocate(SIZE).address()).also { RawMemory.putInt(it.address + 0, 2) }
        val NULL: ConnectLoginOptions = ConnectLoginOptions(0L)
        /**
         * SIZE 24 covers the version int at 0 plus two 8-byte pointers at 8 and 16.
         */
        const val SIZE: Long = 24L
    }
}
