/*
 * Views a 56-byte native struct at a raw address, and reads and writes each field in place through
 * RawMemory at a fixed offset. Booleans are stored as ints. The bucket id is a pointer to text
 * copied into a caller-supplied Arena, and the permission level is stored as the int held in its
 * wrapper.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class SessionDetailsSettings(public val address: Long) {
    public fun getBucketId(arena: Arena): String? =
        RawMemory.getLong(address + 8L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setBucketId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public var numPublicConnections: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) {
            RawMemory.putInt(address + 16L, value)
        }

    /**
     * Any nonzero int reads as true, and the setter writes only 1 or 0.
     */
    public var allowJoinInProgress: Boolean
        get() = RawMemory.getInt(address + 20L) != 0
        set(value) {
            RawMemory.putInt(address + 20L, if (value) 1 else 0)
        }

    public var permissionLevel: EOnlineSessionPermissionLevel
        get() = EOnlineSessionPermissionLevel(RawMemory.getInt(address + 24L))
        set(value) {
            RawMemory.putInt(address + 24L, value.value)
        }

    public var invitesAllowed: Boolean
        get() = RawMemory.getInt(address + 28L) != 0
        set(value) {
            RawMemory.putInt(address + 28L, if (value) 1 else 0)
        }

    public var sanctionsEnabled: Boolean
        get() = RawMemory.getInt(address + 32L) != 0
        set(value) {
            RawMemory.putInt(address + 32L, if (value) 1 else 0)
        }

    /**
     * This is kept as a raw Long at 40, after a 4-byte gap from 36. Its setter does not touch
     * allowedPlatformIdsCount, and that setter does not touch this field.
     */
    public var allowedPlatformIds: Long
        get() = RawMemory.getLong(address + 40L)
        set(value) {
            RawMemory.putLong(address + 40L, value)
        }

    public var allowedPlatformIdsCount: Int
        get() = RawMemory.getInt(address + 48L)
        set(value) {
            RawMemory.putInt(address + 48L, value)
        }

    public companion object {
        /**
         * The last field ends at byte 52, and the size rounds up to 56, a multiple of 8.
         */
        public const val SIZE: Long = 56L

        public val NULL: SessionDetailsSettings = SessionDetailsSettings(0L)

        public fun allocate(arena: Arena): SessionDetailsSettings {
            val struct = SessionDetailsSettings(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 4)
            return struct
        }
    }
}
