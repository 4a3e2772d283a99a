/*
 * Provides two RTC helpers, join and watch, that the other RTC tests use too, and checks the room
 * lifecycle: joining, seeing the other participants, blocking, room and global settings, leaving,
 * and the refusals for bad users, double joins, unknown tokens and invalid setting values.
 * Notifications are registered before the actions they report, and completions only fire during
 * platform ticks.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** Joins user to room through this platform's RTC, ticking until the completion; its result. */
internal fun HPlatform.join(user: ProductUserId, room: String, token: String? = null): EosResult {
    // The result stays null until a tick runs the join completion, so tickUntil loops until it is
    // set; a null token is handed to setParticipantToken unchanged.
    var result: EosResult? = null
    Arena.ofConfined().use { arena ->
        getRTCInterface().joinRoom(RTCJoinRoomOptions(arena) {
            localUserId = user
            setRoomName(arena, room)
            setParticipantToken(arena, token)
        }) { result = it.resultCode }
    }
    tickUntil { result != null }
    return result!!
}

/** Watches room for user: the participant statuses it is told of, and its disconnection. */
internal fun HRTC.watch(user: ProductUserId, room: String, status: (RTCParticipantStatusChangedCallbackInfo) -> Unit,
                        disconnected: (EosResult) -> Unit = {}) = Arena.ofConfined().use { arena ->
    addNotifyParticipantStatusChanged(RTCAddNotifyParticipantStatusChangedOptions(arena) {
        localUserId = user
        setRoomName(arena, room)
    }, status)
    // The disconnected callback is given only the result code, so callers compare it with a single
    // EosResult.
    addNotifyDisconnected(RTCAddNotifyDisconnectedOptions(arena) {
        localUserId = user
        setRoomName(arena, room)
    }) { disconnected(it.resultCode) }
}

class RTCTest {
    private val platform = TestPlatform.create()
    private val rtc = platform.getRTCInterface()
    private val alice = ProductUserId.fromString("alice")
    private val bob = ProductUserId.fromString("bob")

    /**
     * Sets DisableDtx for one user in one room, returning the synchronous result; the value is a
     * string and these tests use "True" and "False".
     */
    private fun roomSetting(user: ProductUserId, room: String, value: String): EosResult = Arena.ofConfined().use { arena ->
        rtc.setRoomSetting(RTCSetRoomSettingOptions(arena) {
            localUserId = user
            setRoomName(arena, room)
            setSettingName(arena, "DisableDtx")
            setSettingValue(arena, value)
        })
    }

    @Test
    fun `two users join a room, see each other, block, set settings and leave`() {
        val seen = mutableListOf<String>()
        var disconnected: EosResult? = null
        // Both users watch lobby-1 before anyone joins so that no status change is missed; only
        // bob's disconnection is kept.
        for (user in listOf(alice, bob))
            rtc.watch(user, "lobby-1", { seen += "${it.localUserId} sees ${it.participantId} ${it.participantStatus.value}" }) {
                if (user == bob) disconnected = it
            }
        assertEquals(EosResult.Success, platform.join(alice, "lobby-1"))
        assertEquals(EosResult.Success, platform.join(bob, "lobby-1"))
        platform.tick()
        // After both joins and a tick, each user sees the other with status value 0, with bob's
        // entry recorded first.
        assertEquals(listOf("bob sees alice 0", "alice sees bob 0"), seen)

        var block: Pair<String, Boolean>? = null
        Arena.ofConfined().use { arena ->
            rtc.blockParticipant(RTCBlockParticipantOptions(arena) {
                localUserId = alice
                setRoomName(arena, "lobby-1")
                participantId = bob
                blocked = true
            }) { block = it.participantId.toString() to it.blocked }
            assertEquals(EosResult.Success, rtc.setSetting(RTCSetSettingOptions(arena) {
                setSettingName(arena, "DisableDtx")
                setSettingValue(arena, "True")
            }))
        }
        // The room setting is applied after the block call but before any tick, so the block
        // completion still arrives later, inside tickUntil.
        assertEquals(EosResult.Success, roomSetting(alice, "lobby-1", "False"))
        platform.tickUntil { block != null }
        assertEquals("bob" to true, block)

        var left: EosResult? = null
        Arena.ofConfined().use { arena ->
            rtc.leaveRoom(RTCLeaveRoomOptions(arena) {
                localUserId = bob
                setRoomName(arena, "lobby-1")
            }) { left = it.resultCode }
        }
        platform.tickUntil { disconnected != null }
        assertEquals(EosResult.Success, left)
        assertEquals(EosResult.Success, disconnected)
        // After bob leaves, the last status alice sees for him is value 1, and his own watcher
        // reports the disconnection as Success.
        assertEquals("alice sees bob 1", seen.last())
    }

    @Test
    fun `joining with an invalid user or twice, and settings out of range, are refused`() {
        assertEquals(EosResult.InvalidUser, platform.join(ProductUserId.fromString(""), "lobby-1"))
        assertEquals(EosResult.Success, platform.join(alice, "lobby-2"))
        // A second join by the same user to the same room is InvalidState, and an arbitrary token
        // string for bob is InvalidAuth.
        assertEquals(EosResult.InvalidState, platform.join(alice, "lobby-2"))
        assertEquals(EosResult.InvalidAuth, platform.join(bob, "lobby-2", token = "forged"))
        // bob never joined lobby-2, so a room setting for him there is NotFound.
        assertEquals(EosResult.NotFound, roomSetting(bob, "lobby-2", "True"))
        Arena.ofConfined().use { arena ->
            assertEquals(EosResult.InvalidParameters, rtc.setSetting(RTCSetSettingOptions(arena) {
                setSettingName(arena, "DisableDtx")
                // Only "True" and "False" are accepted as DisableDtx values in these tests;
                // "maybe" is InvalidParameters.
                setSettingValue(arena, "maybe")
            }))
        }
    }
}
