/*
 * Checks the friends interface of a test platform on which alice, bob and carol are logged in. A
 * friends-update listener is registered when the test class is constructed, and it appends each
 * status change to updates as "local:target previous>current". The invite, accept and status
 * helpers each allocate their options in a short-lived confined arena. The tests then compare the
 * return codes, the directional statuses and the exact order of recorded updates.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.await
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.foreign.Arena
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FriendsTest {
    private val platform = TestPlatform.create()
    private val friends = platform.getFriendsInterface()
    /**
     * Only the second element of each pair from logIn is kept, and the login order is kept too, so
     * tests can destructure users as alice, bob, carol.
     */
    private val users = platform.logIn("alice", "bob", "carol").map { it.second }
    /**
     * JUnit makes a new instance of the class for each test method, so every test starts with an
     * empty list.
     */
    private val updates = mutableListOf<String>()
    /**
     * The handle is kept so a test can unregister the listener. An invite from alice to bob
     * records "alice:bob 0>1", with statuses written as their integer values.
     */
    private val notification = Arena.ofConfined().use { arena ->
        friends.addNotifyFriendsUpdate(FriendsAddNotifyFriendsUpdateOptions.allocate(arena)) { info ->
            updates += "${name(info.localUserId)}:${name(info.targetUserId)} ${info.previousStatus.value}>${info.currentStatus.value}"
        }
    }

    private fun name(id: EpicAccountId) = EosSdk.epicAccountIdToString(id.address)

    /**
     * This yields the result code that the completion callback passes to done, which is how await
     * turns the asynchronous call into a return value.
     */
    private fun invite(local: EpicAccountId, target: EpicAccountId) = platform.await { done ->
        Arena.ofConfined().use { arena ->
            friends.sendInvite(FriendsSendInviteOptions.allocate(arena).apply { localUserId = local; targetUserId = target }) { done(it.resultCode) }
        }
    }

    private fun accept(local: EpicAccountId, target: EpicAccountId) = platform.await { done ->
        Arena.ofConfined().use { arena ->
            friends.acceptInvite(FriendsAcceptInviteOptions.allocate(arena).apply { localUserId = local; targetUserId = target }) { done(it.resultCode) }
        }
    }

    /**
     * Reading a status takes no callback and returns its value straight away.
     */
    private fun status(local: EpicAccountId, target: EpicAccountId) = Arena.ofConfined().use { arena ->
        friends.getStatus(FriendsGetStatusOptions.allocate(arena).apply { localUserId = local; targetUserId = target })
    }

    @Test
    fun `alice invites bob and carol, who accept`() {
        val (alice, bob, carol) = users
        assertEquals(listOf(EosResult.Success, EosResult.Success), listOf(invite(alice, bob), invite(alice, carol)))
        // A status depends on direction: the sender sees InviteSent and the receiver sees
        // InviteReceived. This matches the 1 and 2 in the recorded updates.
        assertEquals(listOf(EFriendsStatus.InviteSent, EFriendsStatus.InviteReceived), listOf(status(alice, bob), status(bob, alice)))
        // Each invite adds two updates, the sender's 0>1 first and then the receiver's 0>2, so two
        // invites give four entries.
        assertEquals(listOf("alice:bob 0>1", "bob:alice 0>2", "alice:carol 0>1", "carol:alice 0>2"), updates)

        assertEquals(listOf(EosResult.Success, EosResult.Success), listOf(accept(bob, alice), accept(carol, alice)))
        // On acceptance the order reverses: the acceptor's 2>3 comes before the inviter's 1>3, and
        // 3 matches Friends.
        assertEquals(listOf("bob:alice 2>3", "alice:bob 1>3", "carol:alice 2>3", "alice:carol 1>3"), updates.drop(4))
        Arena.ofConfined().use { arena ->
            assertEquals(2, friends.getFriendsCount(FriendsGetFriendsCountOptions.allocate(arena).apply { localUserId = alice }))
            // Index 2 is one past alice's two friends. It returns EpicAccountId(0L) instead of
            // throwing, and friends are listed in invite order.
            val at = (0..2).map { i -> friends.getFriendAtIndex(FriendsGetFriendAtIndexOptions.allocate(arena).apply { localUserId = alice; index = i }) }
            assertEquals(listOf(bob, carol, EpicAccountId(0L)), at)
            assertEquals(List(4) { EFriendsStatus.Friends }, listOf(status(alice, bob), status(bob, alice), status(alice, carol), status(carol, alice)))

            // The data file blocks mallory for alice.
            assertEquals(1, friends.getBlockedUsersCount(FriendsGetBlockedUsersCountOptions.allocate(arena).apply { localUserId = alice }))
            val blocked = friends.getBlockedUserAtIndex(FriendsGetBlockedUserAtIndexOptions.allocate(arena).apply { localUserId = alice; index = 0 })
            assertEquals("mallory", name(blocked))
            // The blocked list belongs to each user, so mallory counts only for alice.
            assertEquals(0, friends.getBlockedUsersCount(FriendsGetBlockedUsersCountOptions.allocate(arena).apply { localUserId = bob }))
        }

        // Bob and carol never invited each other, so there is nothing to accept, and no update is
        // recorded for this.
        assertEquals(EosResult.NotFound, accept(bob, carol))
        assertEquals(EFriendsStatus.NotFriends, status(bob, carol))
        // There are eight updates: four from the invites and four from the accepts. The failed
        // accept added none.
        assertEquals(8, updates.size)
    }

    @Test
    fun `invites to oneself, strangers or twice are refused, and a rejected invite is gone`() {
        val (alice, bob) = users
        // An invite to oneself is refused with InvalidParameters, an unknown account gets
        // NotFound, and a repeated invite gets DuplicateNotAllowed. None of these refusals records
        // an update.
        assertEquals(EosResult.InvalidParameters, invite(alice, alice))
        assertEquals(EosResult.NotFound, invite(alice, EosSdk.epicAccountIdFromString("stranger")))
        assertEquals(EosResult.Success, invite(alice, bob))
        assertEquals(EosResult.DuplicateNotAllowed, invite(alice, bob))
        // The receiver rejecting the invite records its own 2>0 before the sender's 1>0.
        val rejected = platform.await { done ->
            Arena.ofConfined().use { arena ->
                friends.rejectInvite(FriendsRejectInviteOptions.allocate(arena).apply { localUserId = bob; targetUserId = alice }) { done(it.resultCode) }
            }
        }
        assertEquals(EosResult.Success, rejected)
        assertEquals(EFriendsStatus.NotFriends, status(alice, bob))
        // Once rejected, the invite no longer exists, so accepting it gives NotFound.
        assertEquals(EosResult.NotFound, accept(bob, alice))
        // After the listener is removed, the next invite still runs but adds nothing to updates,
        // which leaves exactly four entries.
        friends.removeNotifyFriendsUpdate(notification)
        invite(alice, bob)
        assertEquals(listOf("alice:bob 0>1", "bob:alice 0>2", "bob:alice 2>0", "alice:bob 1>0"), updates)
    }
}
