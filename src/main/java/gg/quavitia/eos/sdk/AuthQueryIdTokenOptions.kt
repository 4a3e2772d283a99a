/*
 * Reads and writes the two account-id fields of a native options struct in place at a raw address.
 * Only allocate writes the int at 0x00, so a wrapper built around any other address keeps whatever
 * that slot already held.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Zero-copy accessor mapped to [EOS_Auth_QueryIdTokenOptions].
 */
@JvmInline
value class AuthQueryIdTokenOptions(
    val address: Long,
) {
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 0x08))
        set(value) = RawMemory.putLong(address + 0x08, value.address)

    var targetAccountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 0x10))
        set(value) = RawMemory.putLong(address + 0x10, value.address)

    companion object {
        // 0x18 is 24 bytes: the int at 0x00 padded to 8, then two 8-byte ids.
        const val SIZE: Long = 0x18L
        val NULL = AuthQueryIdTokenOptions(0L)

        fun allocate(arena: Arena): AuthQueryIdTokenOptions =
            AuthQueryIdTokenOptions(arena.allocate(SIZE).address()).apply {
                // Stores 1 in the leading int, and no property reads or changes it later.
                RawMemory.putInt(address + 0x00, 1)
            }
    }
}
