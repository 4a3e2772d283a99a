/*
 * Exposes a 96-byte native options record as typed properties, each reading or writing RawMemory
 * at a fixed offset from address. allocate reserves the block in an arena and stores 10 in the
 * leading int at offset 0. No property exposes that int, so a record made any other way lacks it.
 * Booleans are kept as 4-byte ints, and the bucket id is kept as a pointer to a string copied into
 * an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LobbyCreateLobbyOptions
    @UsedByGeneratedCode constructor(val address: Long)
{
    // Only the id's address is stored, and a new id value is built from that address on each read.
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) { RawMemory.putLong(address + 8L, value.address) }
    var maxLobbyMembers: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) { RawMemory.putInt(address + 16L, value) }
    var permissionLevel: ELobbyPermissionLevel
        get() = ELobbyPermissionLevel(RawMemory.getInt(address + 20L))
        set(value) { RawMemory.putInt(address + 20L, value.value) }
    // Any non-zero int reads as true, and the setter writes only 1 or 0.
    var presenceEnabled: Boolean
        get() = RawMemory.getInt(address + 24L) != 0
        set(value) { RawMemory.putInt(address + 24L, if (value) 1 else 0) }
    var allowInvites: Boolean
        get() = RawMemory.getInt(address + 28L) != 0
        set(value) { RawMemory.putInt(address + 28L, if (value) 1 else 0) }
    // A zero pointer gives null. Inside the lambda, address is the stored string pointer and not
    // this record's address. The string is read from it with an unbounded size.
    fun getBucketId(arena: Arena): String? = RawMemory.getLong(address + 32L).takeIf { it != 0L }?.let { address -> MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0L) }
    // The copy lives in the given arena, so that arena must outlive any use of this record. Null
    // stores 0.
    fun setBucketId(arena: Arena, value: String?) { RawMemory.putLong(address + 32L, value?.let { arena.allocateFrom(it).address() } ?: 0L) }
    var disableHostMigration: Boolean
        get() = RawMemory.getInt(address + 40L) != 0
        set(value) { RawMemory.putInt(address + 40L, if (value) 1 else 0) }
    var enableRTCRoom: Boolean
        get() = RawMemory.getInt(address + 44L) != 0
        set(value) { RawMemory.putInt(address + 44L, if (value) 1 else 0) }
    var localRTCOptions: LobbyLocalRTCOptions
        get() = LobbyLocalRTCOptions(RawMemory.getLong(address + 48L))
        set(value) { RawMemory.putLong(address + 48L, value.address) }
    var lobbyId: Long
        get() = RawMemory.getLong(address + 56L)
        set(value) { RawMemory.putLong(address + 56L, value) }
    var enableJoinById: Boolean
        get() = RawMemory.getInt(address + 64L) != 0
        set(value) { RawMemory.putInt(address + 64L, if (value) 1 else 0) }
    var rejoinAfterKickRequiresInvite: Boolean
        get() = RawMemory.getInt(address + 68L) != 0
        set(value) { RawMemory.putInt(address + 68L, if (value) 1 else 0) }
    // This is a raw address paired with the count at offset 80, and each of the two is set on its
    // own.
    var allowedPlatformIds: Long
        get() = RawMemory.getLong(address + 72L)
        set(value) { RawMemory.putLong(address + 72L, value) }
    var allowedPlatformIdsCount: Int
        get() = RawMemory.getInt(address + 80L)
        set(value) { RawMemory.putInt(address + 80L, value) }
    var crossplayOptOut: Boolean
        get() = RawMemory.getInt(address + 84L) != 0
        set(value) { RawMemory.putInt(address + 84L, if (value) 1 else 0) }
    var rTCRoomJoinActionType: ELobbyRTCRoomJoinActionType
        get() = ELobbyRTCRoomJoinActionType(RawMemory.getInt(address + 88L))
        set(value) { RawMemory.putInt(address + 88L, value.value) }

    companion object {
        /**
         * The last field, at 88, ends at byte 92, and SIZE leaves four more bytes after it.
         */
        internal const val SIZE = 96L

        fun allocate(arena: Arena): LobbyCreateLobbyOptions = LobbyCreateLobbyOptions(arena.allocate(SIZE).address()).also { RawMemory.putInt(it.address, 10) }

        val NULL: LobbyCreateLobbyOptions = LobbyCreateLobbyOptions(0L)
    }
}
