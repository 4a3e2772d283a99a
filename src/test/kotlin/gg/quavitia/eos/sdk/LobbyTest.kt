/*
 * Tests the lobby interface end to end. It creates lobbies, changes their attributes through
 * modification handles, finds them by attribute search, joins, invites, leaves and destroys them,
 * and checks the membership and ownership rules. Lobby ids are raw pointers to native strings read
 * with text(). The extension helpers allocate their options in the test's arena and wait on
 * platform.await or tickUntil for callbacks. Handles from copy and modification calls are released
 * in the tests once they are used.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.await
import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LobbyTest {
    private val platform = TestPlatform.create()
    private val lobby = platform.getLobbyInterface()

    /**
     * This reads the NUL-terminated text at a raw address, which is how lobby ids and info fields
     * come back.
     */
    private fun text(pointer: Long) = MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)

    /**
     * The defaults are four members, public advertised and invites allowed. The caller's block
     * runs last, so it can override any of them or set extra fields. It asserts success and
     * returns the new lobby id pointer.
     */
    private fun Arena.create(owner: ProductUserId, max: Int = 4, block: LobbyCreateLobbyOptions.() -> Unit = {}): Long {
        val (rc, id) = platform.await { done ->
            lobby.createLobby(LobbyCreateLobbyOptions(this) {
                localUserId = owner
                maxLobbyMembers = max
                permissionLevel = ELobbyPermissionLevel.PUBLICADVERTISED
                allowInvites = true
                block()
            }) { done(it.resultCode to it.lobbyId) }
        }
        assertEquals(EosResult.Success, rc)
        return id
    }

    /**
     * This builds public add-attribute options with the given key. The block sets the value and
     * its valueType, and the raw address is returned because addAttribute takes an address.
     */
    private fun Arena.attribute(key: String, block: LobbyAttributeData.() -> Unit) =
        LobbyModificationAddAttributeOptions.allocate(this).apply {
            attribute = LobbyAttributeData.allocate(this@attribute).apply { with(this@attribute) { this@apply.key = key }; block() }
            visibility = ELobbyAttributeVisibility.PUBLIC
        }.address

    /**
     * Searches for up to ten lobbies whose attribute key equals the string value. It asserts that
     * setting the parameter and running the find both succeed, then returns the search handle with
     * its results.
     */
    private fun Arena.search(user: ProductUserId, key: String, value: String): HLobbySearch {
        val search = lobby.createLobbySearch(LobbyCreateLobbySearchOptions(this) { maxResults = 10 })
        val parameter = LobbyAttributeData.allocate(this).apply {
            with(this@search) { this@apply.key = key; asUtf8 = value }
            valueType = 3
        }
        assertEquals(EosResult.Success, search.setParameter(LobbySearchSetParameterOptions.allocate(this).apply {
            this.parameter = parameter
            comparisonOp = EComparisonOp.EQUAL
        }.address))
        assertEquals(EosResult.Success, platform.await { done -> search.find(LobbySearchFindOptions(this) { localUserId = user }) { done(it.resultCode) } })
        return search
    }

    /**
     * This copies the lobby's details as seen by member and returns its member count.
     */
    private fun Arena.memberCount(id: Long, member: ProductUserId): Int =
        lobby.copyLobbyDetailsHandle(LobbyCopyLobbyDetailsHandleOptions(this) { lobbyId = id; localUserId = member })
            .getMemberCount(LobbyDetailsGetMemberCountOptions(this))

    @Test
    fun `a lobby is created, changed, found, joined, invited to, left and destroyed`() = Arena.ofConfined().use { arena ->
        val a = ProductUserId.fromString("lobbyJobA")
        val b = ProductUserId.fromString("lobbyJobB")
        val updated = mutableListOf<Long>()
        val memberUpdated = mutableListOf<Pair<Long, ProductUserId>>()
        val invited = mutableListOf<Triple<String, ProductUserId, ProductUserId>>()
        lobby.addNotifyLobbyUpdateReceived(LobbyAddNotifyLobbyUpdateReceivedOptions(arena)) { updated += it.lobbyId }
        lobby.addNotifyLobbyMemberUpdateReceived(LobbyAddNotifyLobbyMemberUpdateReceivedOptions(arena)) { memberUpdated += it.lobbyId to it.targetUserId }
        lobby.addNotifyLobbyInviteReceived(LobbyAddNotifyLobbyInviteReceivedOptions(arena)) {
            invited += Triple(it.getInviteId(arena)!!, it.localUserId, it.targetUserId)
        }

        // The returned id points to non-empty text generated by the platform.
        val id = arena.create(a)
        assertTrue(text(id).isNotEmpty())
        val modification = lobby.updateLobbyModification(LobbyUpdateLobbyModificationOptions(arena) { localUserId = a; lobbyId = id })
        assertEquals(EosResult.Success, modification.addAttribute(arena.attribute("mode") { with(arena) { asUtf8 = "ctf" }; valueType = 3 }))
        assertEquals(EosResult.Success, modification.addAttribute(arena.attribute("level") { asInt64 = 3; valueType = 1 }))
        val update = platform.await { done -> lobby.updateLobby(LobbyUpdateLobbyOptions(arena) { lobbyModificationHandle = modification }) { done(it.resultCode) } }
        modification.release()
        assertEquals(EosResult.Success, update)
        // The test waits until the update notification for this lobby arrives, so the search below
        // sees the new attributes.
        platform.tickUntil { id in updated }

        val search = arena.search(b, "mode", "ctf")
        assertEquals(1, search.getSearchResultCount(LobbySearchGetSearchResultCountOptions(arena)))
        val details = search.copySearchResultByIndex(LobbySearchCopySearchResultByIndexOptions(arena) { lobbyIndex = 0 })
        assertEquals(a, details.getLobbyOwner(LobbyDetailsGetLobbyOwnerOptions(arena)))
        val info = details.copyInfo(LobbyDetailsCopyInfoOptions(arena))
        assertEquals(text(id), text(info.lobbyId))
        assertEquals(4, info.maxMembers)
        // Three slots are left: the maximum of 4 minus the owner.
        assertEquals(3, info.availableSlots)
        EosSdk.lobbyDetailsInfoRelease(info.address)
        assertEquals(2, details.getAttributeCount(LobbyDetailsGetAttributeCountOptions(arena)))
        val mode = details.copyAttributeByKey(LobbyDetailsCopyAttributeByKeyOptions(arena) { setAttrKey(arena, "mode") })
        // The attribute's data is read back with the same accessor and type used to set it.
        assertEquals("ctf", with(arena) { mode.data.asUtf8 })
        EosSdk.lobbyAttributeRelease(mode.address)
        val level = details.copyAttributeByKey(LobbyDetailsCopyAttributeByKeyOptions(arena) { setAttrKey(arena, "level") })
        assertEquals(3L, level.data.asInt64)
        EosSdk.lobbyAttributeRelease(level.address)

        // Joining uses the details handle from the search, which is released only after the join
        // completes.
        val joined = platform.await { done -> lobby.joinLobby(LobbyJoinLobbyOptions(arena) { lobbyDetailsHandle = details; localUserId = b }) { done(it.resultCode) } }
        details.release()
        assertEquals(EosResult.Success, joined)
        // The join is observed through the member-update notification naming b in this lobby.
        platform.tickUntil { (id to b) in memberUpdated }
        assertEquals(2, arena.memberCount(id, a))

        val second = arena.create(a)
        val sent = platform.await { done -> lobby.sendInvite(LobbySendInviteOptions(arena) { lobbyId = second; localUserId = a; targetUserId = b }) { done(it.resultCode) } }
        assertEquals(EosResult.Success, sent)
        platform.tickUntil { invited.isNotEmpty() }
        // The listener stored localUserId before targetUserId, so the recipient b comes first and
        // the sender a second.
        val (inviteId, to, from) = invited.single()
        assertEquals(b to a, to to from)
        // The query callback echoes back the user whose invites were queried.
        assertEquals(b, platform.await { done -> lobby.queryInvites(LobbyQueryInvitesOptions(arena) { localUserId = b }) { done(it.localUserId) } })
        assertEquals(1, lobby.getInviteCount(LobbyGetInviteCountOptions(arena) { localUserId = b }))
        assertEquals(inviteId, lobby.getInviteIdByIndex(LobbyGetInviteIdByIndexOptions(arena) { localUserId = b; index = 0 }))

        val left = platform.await { done -> lobby.leaveLobby(LobbyLeaveLobbyOptions(arena) { localUserId = b; lobbyId = id }) { done(it.resultCode) } }
        assertEquals(EosResult.Success, left)
        // After b leaves, only the owner remains.
        assertEquals(1, arena.memberCount(id, a))

        for (each in listOf(id, second)) {
            val destroyed = platform.await { done -> lobby.destroyLobby(LobbyDestroyLobbyOptions(arena) { localUserId = a; lobbyId = each }) { done(it.resultCode) } }
            assertEquals(EosResult.Success, destroyed)
        }
        // After both lobbies are destroyed, the same search finds nothing.
        assertEquals(0, arena.search(b, "mode", "ctf").getSearchResultCount(LobbySearchGetSearchResultCountOptions(arena)))
    }

    @Test
    fun `a long RTC room name comes through the retry loop`() = Arena.ofConfined().use { arena ->
        val a = ProductUserId.fromString("lobbyRtcA")
        val long = "r".repeat(300)
        // The lobby id is supplied as 300 "r" characters, and an RTC room is enabled.
        val id = arena.create(a) { lobbyId = arena.allocateFrom(long).address(); enableRTCRoom = true }
        val name = lobby.getRTCRoomName(LobbyGetRTCRoomNameOptions(arena) { lobbyId = id; localUserId = a })
        // The room name is longer than 300 characters and ends with the lobby id.
        assertTrue(name.length > 300 && name.endsWith(long), name)

        val plain = arena.create(a)
        // A lobby created without an RTC room has no room name, so NotFound is thrown.
        val error = assertThrows<EosException> { lobby.getRTCRoomName(LobbyGetRTCRoomNameOptions(arena) { lobbyId = plain; localUserId = a }) }
        assertEquals(EosResult.NotFound, error.result)
    }

    @Test
    fun `a search with no results has no result 0`() = Arena.ofConfined().use { arena ->
        val search = arena.search(ProductUserId.fromString("lobbySeeker"), "mode", "nosuchmode")
        assertEquals(0, search.getSearchResultCount(LobbySearchGetSearchResultCountOptions(arena)))
        // With zero results, index 0 is out of range and NotFound is thrown.
        val error = assertThrows<EosException> { search.copySearchResultByIndex(LobbySearchCopySearchResultByIndexOptions(arena) { lobbyIndex = 0 }) }
        assertEquals(EosResult.NotFound, error.result)
    }

    @Test
    fun `only members change a lobby, only its owner its attributes, and a full lobby takes no one`() = Arena.ofConfined().use { arena ->
        val a = ProductUserId.fromString("lobbyRuleA")
        val b = ProductUserId.fromString("lobbyRuleB")
        val c = ProductUserId.fromString("lobbyRuleC")
        // The maximum of 2 is filled by the owner and one joiner. enableJoinById allows the
        // joinLobbyById calls below.
        val id = arena.create(a, max = 2) { enableJoinById = true }
        val outsider = assertThrows<EosException> {
            // b is not a member yet, so getting a modification handle throws NotFound.
            lobby.updateLobbyModification(LobbyUpdateLobbyModificationOptions(arena) { localUserId = b; lobbyId = id })
        }
        assertEquals(EosResult.NotFound, outsider.result)

        fun join(user: ProductUserId) = platform.await { done -> lobby.joinLobbyById(LobbyJoinLobbyByIdOptions(arena) { lobbyId = id; localUserId = user }) { done(it.resultCode) } }
        assertEquals(EosResult.Success, join(b))
        // a and b already fill both places, so c gets LimitExceeded.
        assertEquals(EosResult.LimitExceeded, join(c))

        // Once b is a member, the modification handle is granted.
        val modification = lobby.updateLobbyModification(LobbyUpdateLobbyModificationOptions(arena) { localUserId = b; lobbyId = id })
        assertEquals(EosResult.Success, modification.addAttribute(arena.attribute("map") { with(arena) { asUtf8 = "dust" }; valueType = 3 }))
        // An attribute with valueType 9 is refused with InvalidParameters when it is added.
        assertEquals(EosResult.InvalidParameters, modification.addAttribute(arena.attribute("bad") { valueType = 9 }))
        val update = platform.await { done -> lobby.updateLobby(LobbyUpdateLobbyOptions(arena) { lobbyModificationHandle = modification }) { done(it.resultCode) } }
        modification.release()
        // b is a member but not the owner, so applying the attribute change must not succeed. The
        // exact failing result is not checked.
        assertTrue(update != EosResult.Success, update.toString())
    }
}
