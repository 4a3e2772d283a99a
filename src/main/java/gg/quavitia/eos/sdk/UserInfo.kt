/*
 * Presents a 56-byte native struct through its raw address, without copying it into Kotlin: each
 * property reads or writes a fixed byte offset through RawMemory. The int at offset 0 is written
 * only by allocate, the account id sits at 8, and five string pointers fill 16 through 48. The
 * string properties need an Arena as a context parameter because each setter copies the text into
 * that arena and stores the copy's address, so the arena must outlive any native use of the
 * struct.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class UserInfo public constructor(public val address: Long) {

    /**
     * Only the id's address is stored, not its contents, so the referenced id must stay valid for
     * as long as the struct is read.
     */
    public var userId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 8))

        set(value) = RawMemory.putLong(this.address + 8, value.address)

    context(arena: Arena)
    public var country: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 16)
            // A zero pointer reads as null, and null is written as 0. Any other pointer is read up
            // to its first zero byte with no length bound, so the text must end in one. The getter
            // never uses the arena.
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    context(arena: Arena)
    public var displayName: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 24)
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    context(arena: Arena)
    public var preferredLanguage: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 32)
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    context(arena: Arena)
    public var nickname: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 40)
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 40, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    context(arena: Arena)
    public var displayNameSanitized: String?
        get() {
            val ptr = RawMemory.getLong(this.address + 48)
            return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

        set(value) = RawMemory.putLong(this.address + 48, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    public companion object {

        // Seven 8-byte slots: offset 0 plus the six fields at 8 through 48.
        public const val SIZE: Long = 56L

        public val NULL: UserInfo = UserInfo(0L)

        public fun allocate(arena: Arena): UserInfo {
            val struct = UserInfo(address = arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }
}
