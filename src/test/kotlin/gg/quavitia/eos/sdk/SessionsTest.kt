/*
 * Walks a session through its whole life on the test platform: host a builds a modification with a
 * map attribute and a host address and publishes it with updateSession, then guests find it by
 * attribute search, join it, are registered and unregistered, and receive an invite, while the
 * session goes from Pending to InProgress to Ended and is finally destroyed. Every asynchronous
 * call goes through platform.await, which ticks until the callback passes a value to done. Native
 * handles and copied info structs are released explicitly once they have been read.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.await
import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class SessionsTest {
    private val platform = TestPlatform.create()
    private val sessions = platform.getSessionsInterface()
    private val a = ProductUserId.fromString("sessionHostA")
    private val b = ProductUserId.fromString("sessionGuestB")
    private val c = ProductUserId.fromString("sessionGuestC")

    /**
     * Builds a string attribute key=value in this arena; ValueType is set to EAttributeType.STRING
     * to match the UTF-8 data set just before it.
     */
    private fun Arena.attribute(key: String, value: String) = SessionsAttributeData.allocate(this).apply {
        setKey(this@attribute, key)
        setAsUtf8(this@attribute, value)
        ValueType = EAttributeType.STRING.value
    }

    /** A creates a session [name] with attribute "map"=[map] and host address; returns the result and id. */
    private fun Arena.create(
        name: String, map: String, maxPlayers: Int = 8,
        advertise: ESessionAttributeAdvertisementType = ESessionAttributeAdvertisementType.Advertise,
    ): Pair<EosResult, String?> {
        // arena aliases the receiver so that the options builder lambdas, which have their own
        // receiver, can still allocate strings in it.
        val arena = this
        val modification = sessions.createSessionModification(SessionsCreateSessionModificationOptions(arena) {
            setSessionName(arena, name)
            setBucketId(arena, "eu")
            this.maxPlayers = maxPlayers
            localUserId = a
        })
        // The attribute and the host address are both applied to the modification before
        // updateSession, which creates the session from it.
        assertEquals(EosResult.Success, modification.addAttribute(SessionModificationAddAttributeOptions.allocate(arena).apply {
            sessionAttribute = attribute("map", map)
            advertisementType = advertise
        }))
        assertEquals(EosResult.Success, modification.setHostAddress(SessionModificationSetHostAddressOptions.allocate(arena).apply {
            hostAddress = "127.0.0.1:7777"
        }))
        // The completion must echo the requested name; its session id is null when the update
        // fails, as the duplicate-name test expects.
        val created = platform.await { done ->
            sessions.updateSession(SessionsUpdateSessionOptions(arena) { sessionModificationHandle = modification }) {
                assertEquals(name, it.getSessionName(arena))
                done(it.resultCode to it.getSessionId(arena))
            }
        }
        // Released only after await has returned, so the handle is never freed while the update is
        // still pending.
        modification.release()
        return created
    }

    private fun Arena.search(map: String): HSessionSearch {
        // Searches, on behalf of guest b, for up to 10 sessions whose map attribute equals map;
        // the caller must release the returned search.
        val search = sessions.createSessionSearch(SessionsCreateSessionSearchOptions(this) { maxSearchResults = 10 })
        assertEquals(EosResult.Success, search.setParameter(SessionSearchSetParameterOptions.allocate(this).apply {
            parameter = attribute("map", map)
            comparisonOp = EComparisonOp.EQUAL.value
        }))
        val found = platform.await<EosResult> { done -> search.find(SessionSearchFindOptions.allocate(this).apply { localUserId = b }) { done(it.resultCode) } }
        assertEquals(EosResult.Success, found)
        return search
    }

    /** Registers or unregisters [users] in "match1"; returns the result and how many changed. */
    private fun Arena.players(register: Boolean, users: List<ProductUserId>): Pair<EosResult, Int> {
        // Writes each user's raw value into its own 8-byte slot of a native array, so the count
        // field must equal users.size.
        val list = allocate(8L * users.size).address()
        users.forEachIndexed { i, user -> RawMemory.putLong(list + 8L * i, user.raw) }
        // Register and unregister report different count fields, and either one becomes the pair's
        // second value; registering b and c into an 8-player session gives Success to 2.
        return platform.await { done ->
            if (register) {
                sessions.registerPlayers(SessionsRegisterPlayersOptions(this) {
                    setSessionName(this@players, "match1"); playersToRegister = list; playersToRegisterCount = users.size
                }) { done(it.resultCode to it.registeredPlayersCount) }
            } else {
                sessions.unregisterPlayers(SessionsUnregisterPlayersOptions(this) {
                    setSessionName(this@players, "match1"); playersToUnregister = list; playersToUnregisterCount = users.size
                }) { done(it.resultCode to it.unregisteredPlayersCount) }
            }
        }
    }

    private fun isUserInSession(user: ProductUserId) = Arena.ofConfined().use { arena ->
        sessions.isUserInSession(SessionsIsUserInSessionOptions(arena) { setSessionName(arena, "match1"); targetUserId = user })
    }

    /**
     * Throws EosException with NotFound when no active session has the name, as the unknown-name
     * test shows.
     */
    private fun active(arena: Arena, name: String = "match1") =
        sessions.copyActiveSessionHandle(SessionsCopyActiveSessionHandleOptions(arena) { setSessionName(arena, name) })

    /**
     * Reads the state through a fresh active handle and a copied info struct, releasing both
     * before returning the copied state.
     */
    private fun state(arena: Arena): EOnlineSessionState {
        val handle = active(arena)
        val info = handle.copyInfo(ActiveSessionCopyInfoOptions.allocate(arena))
        val state = info.state
        EosSdk.activeSessionInfoRelease(info.address)
        handle.release()
        return state
    }

    @Test
    fun `a session is created, found, joined, played, shared by invite and destroyed`() = Arena.ofConfined().use { arena ->
        val (created, id) = arena.create("match1", "dust")
        assertEquals(EosResult.Success, created)

        val search = arena.search("dust")
        assertEquals(1, search.getSearchResultCount(SessionSearchGetSearchResultCountOptions.allocate(arena)))
        val details = search.copySearchResultByIndex(SessionSearchCopySearchResultByIndexOptions.allocate(arena))
        val info = details.copyInfo(SessionDetailsCopyInfoOptions(arena))
        assertEquals(id, info.getSessionId(arena))
        assertEquals("127.0.0.1:7777", info.getHostAddress(arena))
        assertEquals("eu", info.settings.getBucketId(arena))
        // numPublicConnections reports the maxPlayers given at creation, 8 by default in create.
        assertEquals(8, info.settings.numPublicConnections)
        EosSdk.sessionDetailsInfoRelease(info.address)
        val map = details.copySessionAttributeByKey(SessionDetailsCopySessionAttributeByKeyOptions(arena) { setAttrKey(arena, "map") })
        assertEquals("dust", map.data.getAsUtf8(arena))
        EosSdk.sessionDetailsAttributeRelease(map.address)
        val joined = platform.await<EosResult> { done ->
            sessions.joinSession(SessionsJoinSessionOptions(arena) { setSessionName(arena, "joined1"); sessionHandle = details; localUserId = b }) { done(it.resultCode) }
        }
        assertEquals(EosResult.Success, joined)
        val guestHandle = active(arena, "joined1")
        val guest = guestHandle.copyInfo(ActiveSessionCopyInfoOptions.allocate(arena))
        assertEquals(b, guest.localUserId)
        assertEquals(id, guest.sessionDetails.getSessionId(arena))
        EosSdk.activeSessionInfoRelease(guest.address)
        guestHandle.release()
        // details and search are released only after the join and the guest handle no longer need
        // them.
        details.release()
        search.release()

        // Registering b and c makes both count as members of match1 and lists them at indexes 0
        // and 1 in registration order.
        assertEquals(EosResult.Success to 2, arena.players(true, listOf(b, c)))
        assertEquals(EosResult.Success, isUserInSession(b))
        assertEquals(EosResult.Success, isUserInSession(c))
        val handle = active(arena)
        assertEquals(2, handle.getRegisteredPlayerCount(ActiveSessionGetRegisteredPlayerCountOptions.allocate(arena)))
        assertEquals(listOf(b, c), (0..1).map {
            handle.getRegisteredPlayerByIndex(ActiveSessionGetRegisteredPlayerByIndexOptions.allocate(arena).apply { playerIndex = it })
        })
        // Unregistering only c reports 1 change, and the handle still open from before already
        // shows count 1.
        assertEquals(EosResult.Success to 1, arena.players(false, listOf(c)))
        assertEquals(1, handle.getRegisteredPlayerCount(ActiveSessionGetRegisteredPlayerCountOptions.allocate(arena)))
        assertEquals(EosResult.NotFound, isUserInSession(c))
        handle.release()

        // The state is Pending before startSession, InProgress after it and Ended after
        // endSession; each state() call uses a fresh handle.
        assertEquals(EOnlineSessionState.Pending, state(arena))
        val started = platform.await<EosResult> { done -> sessions.startSession(SessionsStartSessionOptions(arena) { setSessionName(arena, "match1") }) { done(it.resultCode) } }
        assertEquals(EosResult.Success, started)
        assertEquals(EOnlineSessionState.InProgress, state(arena))
        val ended = platform.await<EosResult> { done -> sessions.endSession(SessionsEndSessionOptions(arena) { setSessionName(arena, "match1") }) { done(it.resultCode) } }
        assertEquals(EosResult.Success, ended)
        assertEquals(EOnlineSessionState.Ended, state(arena))

        var inviteId: String? = null
        // The invite listener is registered before sendInvite, filters on receiver b and sender a,
        // and is removed once the invite id has been captured.
        val notification = sessions.addNotifySessionInviteReceived(SessionsAddNotifySessionInviteReceivedOptions(arena)) {
            if (it.localUserId == b && it.targetUserId == a) inviteId = it.getInviteId(arena)
        }
        val sent = platform.await<EosResult> { done ->
            sessions.sendInvite(SessionsSendInviteOptions(arena) { setSessionName(arena, "match1"); localUserId = a; targetUserId = b }) { done(it.resultCode) }
        }
        assertEquals(EosResult.Success, sent)
        // The send completion and the invite notification are separate callbacks, so the test
        // ticks again until the invite id arrives.
        platform.tickUntil { inviteId != null }
        sessions.removeNotifySessionInviteReceived(notification)
        val invited = sessions.copySessionHandleByInviteId(SessionsCopySessionHandleByInviteIdOptions(arena) { setInviteId(arena, inviteId) })
        val invitedInfo = invited.copyInfo(SessionDetailsCopyInfoOptions(arena))
        assertEquals(id, invitedInfo.getSessionId(arena))
        EosSdk.sessionDetailsInfoRelease(invitedInfo.address)
        invited.release()

        val destroyed = platform.await<EosResult> { done -> sessions.destroySession(SessionsDestroySessionOptions(arena) { setSessionName(arena, "match1") }) { done(it.resultCode) } }
        assertEquals(EosResult.Success, destroyed)
        val after = arena.search("dust")
        assertEquals(0, after.getSearchResultCount(SessionSearchGetSearchResultCountOptions.allocate(arena)))
        after.release()
    }

    @Test
    fun `an unknown session name is not found`() = Arena.ofConfined().use { arena ->
        val error = assertThrows(EosException::class.java) { active(arena) }
        assertEquals(EosResult.NotFound, error.result)
        assertEquals(EosResult.NotFound, isUserInSession(b))
        val update = assertThrows(EosException::class.java) {
            sessions.updateSessionModification(SessionsUpdateSessionModificationOptions(arena) { setSessionName(arena, "match1") })
        }
        assertEquals(EosResult.NotFound, update.result)
    }

    @Test
    fun `a second session of one name and players past the maximum are refused`() = Arena.ofConfined().use { arena ->
        assertEquals(EosResult.Success, arena.create("match1", "mirage", maxPlayers = 2).first)
        // Creating match1 a second time is InvalidParameters with a null id, and the first session
        // keeps its 2-player maximum.
        assertEquals(EosResult.InvalidParameters to null, arena.create("match1", "mirage"))
        // Registering three players into a 2-player session is refused as a whole, LimitExceeded
        // with 0 registered, so not even a becomes a member.
        assertEquals(EosResult.LimitExceeded to 0, arena.players(true, listOf(a, b, c)))
        assertEquals(EosResult.NotFound, isUserInSession(a))
    }

    @Test
    fun `a search finds no unadvertised attribute, and past its results is NotFound`() = Arena.ofConfined().use { arena ->
        arena.create("quiet", "nuke", advertise = ESessionAttributeAdvertisementType.DontAdvertise)
        // The only session's map attribute is DontAdvertise, so the search finds 0 results and
        // copying index 0 throws NotFound.
        val search = arena.search("nuke")
        assertEquals(0, search.getSearchResultCount(SessionSearchGetSearchResultCountOptions.allocate(arena)))
        val error = assertThrows(EosException::class.java) {
            search.copySearchResultByIndex(SessionSearchCopySearchResultByIndexOptions.allocate(arena))
        }
        assertEquals(EosResult.NotFound, error.result)
        search.release()
    }
}
