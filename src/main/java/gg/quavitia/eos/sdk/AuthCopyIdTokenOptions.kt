/*
 * Views a 16-byte native struct whose only field, at offset 8, stores the address of an
 * EpicAccountId, and allocate sets the leading int to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AuthCopyIdTokenOptions(val address: Long) {
    /**
     * Only the address is stored, so the getter wraps whatever value sits at offset 8, zero
     * included.
     */
    var accountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    companion object {
        const val SIZE = 16L
        val NULL = AuthCopyIdTokenOptions(0L)

        fun allocate(arena: Arena): AuthCopyIdTokenOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return AuthCopyIdTokenOptions(ptr.address())
        }
    }
}
