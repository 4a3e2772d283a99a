/*
 * Exercises the RTC admin interface: one query fetches join tokens for two users of a room, the
 * tokens are copied out by index and by user id and used to join the room, and then a hard mute
 * and a kick are checked through the audio and room notifications. Each asynchronous step
 * completes only during platform ticks, so the test registers its callbacks first and then ticks
 * until a captured result is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RTCAdminTest {
    private val platform = TestPlatform.create()
    private val admin = platform.getRTCAdminInterface()
    private val alice = ProductUserId.fromString("alice")
    private val bob = ProductUserId.fromString("bob")

    /** Queries tokens of alice and bob for "match-7"; the completion's base URL, query id and count. */
    private fun query(): Triple<String?, Int, Int> {
        var done: Triple<String?, Int, Int>? = null
        Arena.ofConfined().use { arena ->
            val ids = arena.allocate(16).address()
            RawMemory.putLong(ids, alice.address)
            RawMemory.putLong(ids + 8, bob.address)
            admin.queryJoinRoomToken(RTCAdminQueryJoinRoomTokenOptions(arena) {
                localUserId = alice
                setRoomName(arena, "match-7")
                targetUserIds = ids
                targetUserIdsCount = 2
            }) { done = Triple(it.getClientBaseUrl(arena), it.queryId, it.tokenCount) }
        }
        platform.tickUntil { done != null }
        return done!!
    }

    /**
     * Formats a copied token as "<user> <token>" and releases the native copy only after that
     * string has been built from it.
     */
    private fun token(user: RTCAdminUserToken): String = Arena.ofConfined().use { arena ->
        "${user.productUserId} ${with(arena) { user.token }}".also { EosSdk.rTCAdminUserTokenRelease(user.address) }
    }

    @Test
    fun `tokens let users join, a hard mute shows to the others and a kick disconnects`() {
        val (url, queryId, count) = query()
        assertEquals("stub://rtc/match-7", url)
        assertEquals(2, count)
        // Index 1 is bob because the query listed alice then bob; the pair holds the by-index copy
        // first and the by-user copy for alice second.
        val (bobToken, aliceToken) = Arena.ofConfined().use { arena ->
            token(admin.copyUserTokenByIndex(RTCAdminCopyUserTokenByIndexOptions(arena) {
                userTokenIndex = 1
                this.queryId = queryId
            })) to token(admin.copyUserTokenByUserId(RTCAdminCopyUserTokenByUserIdOptions(arena) {
                targetUserId = alice
                this.queryId = queryId
            }))
        }
        assertEquals("bob tok:match-7:bob", bobToken)
        assertEquals("alice tok:match-7:alice", aliceToken)
        // substringAfter(' ') strips the "<user> " prefix that token() added, leaving only the
        // token itself.
        assertEquals(EosResult.Success, platform.join(alice, "match-7", aliceToken.substringAfter(' ')))
        assertEquals(EosResult.Success, platform.join(bob, "match-7", bobToken.substringAfter(' ')))

        val seen = mutableListOf<String>()
        var disconnected: EosResult? = null
        val rtc = platform.getRTCInterface()
        Arena.ofConfined().use { arena ->
            rtc.getAudioInterface().addNotifyParticipantUpdated(RTCAudioAddNotifyParticipantUpdatedOptions(arena) {
                localUserId = alice
                setRoomName(arena, "match-7")
            }) { seen += "audio ${it.participantId} ${it.audioStatus.value}" }
            // Alice records every status change she is told of, while the watch on bob below keeps
            // only his disconnection result.
            rtc.watch(alice, "match-7", { seen += "status ${it.participantId} ${it.participantStatus.value}" })
            rtc.watch(bob, "match-7", {}) { disconnected = it }
            admin.setParticipantHardMute(RTCAdminSetParticipantHardMuteOptions(arena) {
                with(arena) { roomName = "match-7" }
                targetUserId = bob
                mute = true
            }) { seen += "muted ${it.resultCode}" }
            admin.kick(RTCAdminKickOptions(arena) {
                setRoomName(arena, "match-7")
                targetUserId = bob
            }) { seen += "kicked ${it.resultCode}" }
        }
        platform.tickUntil { disconnected != null }
        // The order shows each admin completion before the notification it causes: the mute
        // completes before bob's audio update with status value 3, and the kick completes before
        // his status change to value 1.
        assertEquals(listOf("muted Success", "audio bob 3", "kicked Success", "status bob 1"), seen)
        assertEquals(EosResult.RTCUserKicked, disconnected)
    }

    @Test
    fun `a token past the query's count is not found`() {
        val (_, queryId, _) = query()
        val error = assertThrows<EosException> {
            Arena.ofConfined().use { arena ->
                admin.copyUserTokenByIndex(RTCAdminCopyUserTokenByIndexOptions(arena) {
                    // The query holds two tokens, so index 2 is one past the end; the copy throws
                    // EosException rather than returning a result code.
                    userTokenIndex = 2
                    this.queryId = queryId
                })
            }
        }
        assertEquals(EosResult.NotFound, error.result)
    }
}
