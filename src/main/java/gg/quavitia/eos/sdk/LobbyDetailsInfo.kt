/*
 * Maps an 88-byte native lobby-details record onto properties, each reading or writing a fixed
 * offset from address without caching anything. Booleans are 4-byte ints, and handles and pointers
 * are 8-byte longs; allocate reserves the block and writes 3 into the header int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LobbyDetailsInfo(val address: Long) {
    /**
     * Offset 8: the long follows the 4-byte header and 4 bytes of padding.
     */
    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }
    var lobbyOwnerUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }
    /**
     * Wraps the raw int without checking it against known levels.
     */
    var permissionLevel: ELobbyPermissionLevel
        get() = ELobbyPermissionLevel(RawMemory.getInt(address + 24))
        set(value) { RawMemory.putInt(address + 24, value.value) }
    var availableSlots: Int
        get() = RawMemory.getInt(address + 28)
        set(value) { RawMemory.putInt(address + 28, value) }
    var maxMembers: Int
        get() = RawMemory.getInt(address + 32)
        set(value) { RawMemory.putInt(address + 32, value) }
    /**
     * Any nonzero int reads as true; the setter writes only 1 or 0.
     */
    var allowInvites: Boolean
        get() = RawMemory.getInt(address + 36) != 0
        set(value) { RawMemory.putInt(address + 36, if (value) 1 else 0) }
    /**
     * A pointer of 0 yields null; otherwise the string is read from offset 0 of an unbounded view
     * at that address.
     */
    fun getBucketId(arena: Arena): String? { val p = RawMemory.getLong(address + 40); return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L) }
    /**
     * Null stores 0; otherwise the string is copied into a new arena allocation and its address is
     * stored.
     */
    fun setBucketId(arena: Arena, value: String?) { RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address()) }
    var allowHostMigration: Boolean
        get() = RawMemory.getInt(address + 48) != 0
        set(value) { RawMemory.putInt(address + 48, if (value) 1 else 0) }
    var RTCRoomEnabled: Boolean
        get() = RawMemory.getInt(address + 52) != 0
        set(value) { RawMemory.putInt(address + 52, if (value) 1 else 0) }
    var allowJoinById: Boolean
        get() = RawMemory.getInt(address + 56) != 0
        set(value) { RawMemory.putInt(address + 56, if (value) 1 else 0) }
    var rejoinAfterKickRequiresInvite: Boolean
        get() = RawMemory.getInt(address + 60) != 0
        set(value) { RawMemory.putInt(address + 60, if (value) 1 else 0) }
    var presenceEnabled: Boolean
        get() = RawMemory.getInt(address + 64) != 0
        set(value) { RawMemory.putInt(address + 64, if (value) 1 else 0) }
    /**
     * Offset 72 skips 4 padding bytes after presenceEnabled; this long and the count below are set
     * separately, so nothing keeps them in step.
     */
    var allowedPlatformIds: Long
        get() = RawMemory.getLong(address + 72)
        set(value) { RawMemory.putLong(address + 72, value) }
    var allowedPlatformIdsCount: Int
        get() = RawMemory.getInt(address + 80)
        set(value) { RawMemory.putInt(address + 80, value) }

    companion object {
        const val SIZE: Long = 88
        val NULL: LobbyDetailsInfo = LobbyDetailsInfo(0L)
        fun allocate(arena: Arena): LobbyDetailsInfo {
            val s = LobbyDetailsInfo(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 3)
            return s
        }
    }
}
