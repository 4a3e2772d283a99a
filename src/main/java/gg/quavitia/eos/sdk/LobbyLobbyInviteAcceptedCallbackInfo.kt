/*
 * Exposes a 40-byte native lobby-invite-accepted callback record at the wrapped address as Kotlin
 * properties. Four fields are raw 8-byte slots. inviteId is a string pointer at offset 8, so that
 * property needs an Arena in context. allocate reserves SIZE bytes and writes nothing.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Native lobby-invite-accepted callback info struct, 40 bytes.
 *
 * Offsets:
 * - `+0x00`: `ClientData`
 * - `+0x08`: `InviteId` (string)
 * - `+0x10`: `LocalUserId` (`ProductUserId`)
 * - `+0x18`: `TargetUserId` (`ProductUserId`)
 * - `+0x20`: `LobbyId`
 */
@JvmInline
value class LobbyLobbyInviteAcceptedCallbackInfo(val address: Long) {

    var clientData: Long
        inline get() = RawMemory.getLong(address)
        inline set(value) { RawMemory.putLong(address, value) }

    context(arena: Arena)
    var inviteId: String?
        get() {
            // A zero pointer maps to null. Otherwise the segment is widened to Long.MAX_VALUE
            // bytes because the raw address carries no length, which lets getString read from
            // offset 0 to the string's end.
            val pointer = RawMemory.getLong(address + 8)
            return if (pointer == 0L) null else MemorySegment.ofAddress(pointer)
                .reinterpret(Long.MAX_VALUE)
                .getString(0L)
        }
        set(value) {
            // Each non-null set stores the address of a new copy allocated in the context arena,
            // valid only while that arena is open. Null stores 0, which the getter reads back as
            // null.
            RawMemory.putLong(address + 8, value?.let { string -> arena.allocateFrom(string).address() } ?: 0L)
        }

    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16))
        inline set(value) { RawMemory.putLong(address + 16, value.value) }

    var targetUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 24))
        inline set(value) { RawMemory.putLong(address + 24, value.value) }

    var lobbyId: Long
        inline get() = RawMemory.getLong(address + 32)
        inline set(value) { RawMemory.putLong(address + 32, value) }

    companion object {

        const val SIZE: Long = 40

        val NULL = LobbyLobbyInviteAcceptedCallbackInfo(0)

        fun allocate(arena: Arena): LobbyLobbyInviteAcceptedCallbackInfo {
            val self = LobbyLobbyInviteAcceptedCallbackInfo(arena.allocate(SIZE).address())
            return self
        }
    }
}
