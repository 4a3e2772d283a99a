/*
 * Tests custom invites among three users: a payload is set, invites go out to several targets, one
 * invite is finalized, and a request to join is sent and accepted. complete is the common path for
 * calls with a completion. It starts the call in a fresh arena, closes the arena, then ticks until
 * the completion hands over its result. Notification handlers record what arrives, and the test
 * ticks until the expected count is reached before comparing.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CustomInvitesTest {
    private val platform = TestPlatform.create()
    private val invites = platform.getCustomInvitesInterface()
    private val a = ProductUserId.fromString("playerA")
    private val b = ProductUserId.fromString("playerB")
    private val c = ProductUserId.fromString("playerC")

    /** Starts a call in an arena and ticks until its completion hands over the result. */
    private fun complete(start: Arena.((EosResult) -> Unit) -> Unit): EosResult {
        // start runs with the arena as receiver and done as its argument. The arena closes before
        // the ticks, so the call must copy anything it needs from the options.
        var result: EosResult? = null
        Arena.ofConfined().use { arena -> arena.start { result = it } }
        platform.tickUntil { result != null }
        return result!!
    }

    /**
     * Targets go out as an array of raw 8-byte user ids, one slot per target; two targets take 16
     * bytes.
     */
    private fun send(from: ProductUserId, to: List<ProductUserId>) = complete { done ->
        val targets = allocate(8L * to.size).address()
        to.forEachIndexed { i, user -> RawMemory.putLong(targets + 8L * i, user.raw) }
        invites.sendCustomInvite(CustomInvitesSendCustomInviteOptions(this) {
            localUserId = from
            targetUserIds = targets
            targetUserIdsCount = to.size
        }.address) { done(it.resultCode) }
    }

    /**
     * The sender is always a and the receiver b, so this finalizes only invites from a to b. Its
     * result comes back at once, not through a completion.
     */
    private fun finalize(id: String) = Arena.ofConfined().use { arena ->
        invites.finalizeInvite(CustomInvitesFinalizeInviteOptions(arena) {
            targetUserId = a
            localUserId = b
            setCustomInviteId(arena, id)
            processingResult = EosResult.Success
        }.address)
    }

    private fun acceptRequest(local: ProductUserId, target: ProductUserId) = complete { done ->
        invites.acceptRequestToJoin(CustomInvitesAcceptRequestToJoinOptions(this) {
            localUserId = local
            targetUserId = target
        }.address) { done(it.resultCode) }
    }

    @Test
    fun `invites carry the payload to each target, are finalized once, and requests to join are answered`() {
        val received = mutableListOf<List<Any?>>()
        val accepted = mutableListOf<String?>()
        val requests = mutableListOf<Pair<ProductUserId, ProductUserId>>()
        val responses = mutableListOf<Triple<ProductUserId, ProductUserId, ERequestToJoinResponse>>()
        // This arena stays open for the whole test, because the handlers copy invite ids and
        // payloads into it while the ticks run inside this block.
        Arena.ofConfined().use { arena ->
            invites.addNotifyCustomInviteReceived(CustomInvitesAddNotifyCustomInviteReceivedOptions(arena).address) {
                // Each entry holds sender, receiver, invite id and payload, in that order.
                received += listOf(it.targetUserId, it.localUserId, it.getCustomInviteId(arena), it.getPayload(arena))
            }
            invites.addNotifyCustomInviteAccepted(CustomInvitesAddNotifyCustomInviteAcceptedOptions(arena).address) {
                accepted += it.getCustomInviteId(arena)
            }
            invites.addNotifyRequestToJoinReceived(CustomInvitesAddNotifyRequestToJoinReceivedOptions(arena).address) {
                requests += it.fromUserId to it.toUserId
            }
            invites.addNotifyRequestToJoinResponseReceived(CustomInvitesAddNotifyRequestToJoinResponseReceivedOptions(arena).address) {
                responses += Triple(it.fromUserId, it.toUserId, it.response)
            }
            assertEquals(EosResult.Success, invites.setCustomInvite(CustomInvitesSetCustomInviteOptions(arena) {
                localUserId = a
                setPayload(arena, "lobby=42")
            }.address))

            assertEquals(EosResult.Success, send(a, listOf(b, c)))
            platform.tickUntil { received.size == 2 }
            // Invites reach their targets in the order they were listed.
            assertEquals(listOf(a to b, a to c), received.map { it[0] to it[1] })
            assertEquals(listOf("lobby=42", "lobby=42"), received.map { it[3] })

            // This is the invite id given to the first target, used below for finalizing.
            val toB = received[0][2] as String
            assertEquals(EosResult.Success, finalize(toB))
            platform.tickUntil { accepted.isNotEmpty() }
            assertEquals(listOf(toB), accepted)
            // A finalized invite is gone, so finalizing it again gives NotFound.
            assertEquals(EosResult.NotFound, finalize(toB))

            assertEquals(EosResult.Success, complete { done ->
                invites.sendRequestToJoin(CustomInvitesSendRequestToJoinOptions(this) {
                    localUserId = b
                    targetUserId = a
                }.address) { done(it.resultCode) }
            })
            assertEquals(EosResult.Success, acceptRequest(a, b))
            platform.tickUntil { responses.isNotEmpty() }
            // The request is seen from requester to target, while the response runs from the
            // accepting user back to the requester.
            assertEquals(listOf(b to a), requests)
            assertEquals(listOf(Triple(a, b, ERequestToJoinResponse.ACCEPTED)), responses)
        }
    }

    @Test
    fun `an invite without a payload and an answer to no request are not found`() {
        // c never set a payload, so its invite gives NotFound; and no request from c exists for a
        // to accept.
        assertEquals(EosResult.NotFound, send(c, listOf(a)))
        assertEquals(EosResult.NotFound, acceptRequest(a, c))
    }
}
