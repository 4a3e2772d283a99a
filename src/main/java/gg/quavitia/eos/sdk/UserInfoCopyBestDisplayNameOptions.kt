/*
 * Builds a 24-byte options struct in native memory. allocate writes 1 into the int at offset 0,
 * and the two id properties store the addresses of EpicAccountId values at offsets 8 and 16.
 * Because only addresses are stored, both ids must stay alive while the struct is read.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class UserInfoCopyBestDisplayNameOptions public constructor(public val address: Long) {

    public var localUserId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 8))

        set(value) = RawMemory.putLong(this.address + 8, value.address)

    public var targetUserId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 16))

        set(value) = RawMemory.putLong(this.address + 16, value.address)

    public companion object {

        public const val SIZE: Long = 24L

        public val NULL: UserInfoCopyBestDisplayNameOptions = UserInfoCopyBestDisplayNameOptions(0L)

        public fun allocate(arena: Arena): UserInfoCopyBestDisplayNameOptions {
            val struct = UserInfoCopyBestDisplayNameOptions(address = arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
