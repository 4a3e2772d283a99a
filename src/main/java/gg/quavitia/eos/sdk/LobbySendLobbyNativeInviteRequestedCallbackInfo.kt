/*
 * Views a 48-byte native record at a raw address. Each property reads or writes one 8-byte slot,
 * at a fixed offset from 0 to 40, through RawMemory on every access, so the address must stay
 * valid while the view is in use. The string at offset 32 is stored as a pointer, and its setter
 * allocates the text in an arena the caller supplies.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class LobbySendLobbyNativeInviteRequestedCallbackInfo(
    public val address: Long,
) {
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) {
            RawMemory.putLong(address, value)
        }

    public var uiEventId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    public var targetNativeAccountType: Long
        get() = RawMemory.getLong(address + 24)
        set(value) {
            RawMemory.putLong(address + 24, value)
        }

    public fun getTargetUserNativeAccountId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 32)
        // A zero pointer gives null; otherwise the segment is widened to Long.MAX_VALUE so the
        // read from offset 0 is not bounded by a size.
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setTargetUserNativeAccountId(arena: Arena, value: String?) {
        // Null writes 0; a string is copied into arena memory and its address is stored.
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(value) }?.address() ?: 0)
    }

    public var lobbyId: Long
        get() = RawMemory.getLong(address + 40)
        set(value) {
            RawMemory.putLong(address + 40, value)
        }

    public companion object {
        public const val SIZE: Long = 48

        public fun allocate(arena: Arena): LobbySendLobbyNativeInviteRequestedCallbackInfo = LobbySendLobbyNativeInviteRequestedCallbackInfo(arena.allocate(SIZE).address())

        public val NULL: LobbySendLobbyNativeInviteRequestedCallbackInfo = LobbySendLobbyNativeInviteRequestedCallbackInfo(0)
    }
}
