/*
 * Describes a 32-byte options struct. The local and target ids at 8 and 16 hold EpicAccountId
 * addresses, and offset 24 holds a pointer to the account id text. allocate writes 1 into the int
 * at offset 0 and returns a view over the arena's memory without touching the other fields.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class UserInfoCopyExternalUserInfoByAccountIdOptions public constructor(public val address: Long) {

    public var localUserId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 8))

        set(value) = RawMemory.putLong(this.address + 8, value.address)

    public var targetUserId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 16))

        set(value) = RawMemory.putLong(this.address + 16, value.address)

    /**
     * The setter copies the string into the context arena and stores the copy's address, and null
     * stores 0. The arena therefore has to outlive the struct's use.
     */
    context(arena: Arena)
    public var accountId: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 24)
            // Zero reads back as null. A nonzero pointer is read up to its first zero byte.
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    public companion object {

        public const val SIZE: Long = 32L

        public val NULL: UserInfoCopyExternalUserInfoByAccountIdOptions = UserInfoCopyExternalUserInfoByAccountIdOptions(0L)

        public fun allocate(arena: Arena): UserInfoCopyExternalUserInfoByAccountIdOptions {
            val struct = UserInfoCopyExternalUserInfoByAccountIdOptions(address = arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
