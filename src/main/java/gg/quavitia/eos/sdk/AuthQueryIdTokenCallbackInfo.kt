/*
 * Reads and writes the fields of a native callback struct in place at a raw address, going to
 * memory on every access rather than holding a copy; allocate reserves SIZE bytes from an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Zero-copy accessor mapped to [EOS_Auth_QueryIdTokenCallbackInfo].
 */
@JvmInline
value class AuthQueryIdTokenCallbackInfo(
    val address: Long,
) {
    /**
     * The result code is a 4-byte int at 0x00 and clientData starts at 0x08, so bytes 0x04 to 0x07
     * are never read or written here.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0x00))
        set(value) = RawMemory.putInt(address + 0x00, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 0x08)
        set(value) = RawMemory.putLong(address + 0x08, value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 0x10))
        set(value) = RawMemory.putLong(address + 0x10, value.address)

    var targetAccountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 0x18))
        set(value) = RawMemory.putLong(address + 0x18, value.address)

    companion object {
        // 0x20 is 32 bytes, which is the last field's offset 0x18 plus its 8 bytes.
        const val SIZE: Long = 0x20L
        val NULL = AuthQueryIdTokenCallbackInfo(0L)

        fun allocate(arena: Arena): AuthQueryIdTokenCallbackInfo =
            AuthQueryIdTokenCallbackInfo(arena.allocate(SIZE).address())
    }
}
