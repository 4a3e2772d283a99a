/*
 * Uses the same layout approach as UserInfo for a 48-byte struct: the id at 8, three string
 * pointers at 16, 24 and 32, and an int platform type at 40. allocate writes 1 into the int at
 * offset 0 and leaves every other field as the arena's allocation returns it. Each string setter
 * copies its text into the context arena, so stored pointers stay valid only while that arena is
 * open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class UserInfoBestDisplayName public constructor(public val address: Long) {

    public var userId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 8))

        set(value) = RawMemory.putLong(this.address + 8, value.address)

    context(arena: Arena)
    public var displayName: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 16)
            // A zero pointer reads as null. Otherwise bytes are read up to the first zero, with no
            // length bound.
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    context(arena: Arena)
    public var displayNameSanitized: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 24)
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    context(arena: Arena)
    public var nickname: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 32)
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    public var platformType: Int
        get() = RawMemory.getInt(this.address + 40)

        set(value) = RawMemory.putInt(this.address + 40, value)

    public companion object {

        // The int at 40 takes 4 bytes and ends at 44, and SIZE rounds that up to 48, a multiple of
        // 8.
        public const val SIZE: Long = 48L

        public val NULL: UserInfoBestDisplayName = UserInfoBestDisplayName(0L)

        public fun allocate(arena: Arena): UserInfoBestDisplayName {
            val struct = UserInfoBestDisplayName(address = arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
