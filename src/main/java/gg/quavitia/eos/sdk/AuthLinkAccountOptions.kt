package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ContinuanceToken
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * View over a 24-byte options struct: version int at 0 and flags int at 4 share the first 8 bytes.
 * The continuance token handle is at 8 and the local user id at 16.
 */
@JvmInline
value class AuthLinkAccountOptions(val address: Long) {
    /**
     * The flag arguments to this function.
     */
    var linkAccountFlags: ELinkAccountFlags
        get() = ELinkAccountFlags(RawMemory.getInt(address + 4))
        set(value) = RawMemory.putInt(address + 4, value.value)

    /**
     * Continuance token to link with.
     */
    var continuanceToken: ContinuanceToken
        get() = ContinuanceToken(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The Epic Account ID of the currently logged-in account that will be receiving the link to the new account
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        const val SIZE = 24L

        val NULL: AuthLinkAccountOptions = AuthLinkAccountOptions(0)

        fun allocate(arena: Arena): AuthLinkAccountOptions {
            // Only the int at 0 is set here; flags at 4 keep whatever allocate left until set.
            val s = AuthLinkAccountOptions(arena.allocate(SIZE).address()).apply {
                // API version field
                RawMemory.putInt(address, 1)
            }

            return s
        }
    }
}
