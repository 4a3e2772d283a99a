/*
 * Tests product users on the connect interface. A login with an external token first fails and
 * returns a continuance token, a user is created from that token, and a second login finds the
 * user. The test then looks up mappings between product users and their external account ids. Each
 * private helper starts one call with a completion in a short-lived arena, ticks until the
 * completion has stored a result, and returns it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ContinuanceToken
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectTest {
    private val platform = TestPlatform.create()
    private val connect = platform.getConnectInterface()

    /**
     * result stays null until the completion runs during a tick. tickUntil waits for it, so the !!
     * below holds once it returns.
     */
    private fun login(token: String, name: String): Triple<EosResult, ProductUserId, ContinuanceToken> {
        var result: Triple<EosResult, ProductUserId, ContinuanceToken>? = null
        Arena.ofConfined().use { arena ->
            connect.login(ConnectLoginOptions(arena) {
                credentials = ConnectCredentials(arena) {
                    setToken(arena, token)
                    // The token string becomes the external account id that later lookups return.
                    type = EExternalCredentialType.OPENIDACCESSTOKEN
                }
                userLoginInfo = ConnectUserLoginInfo(arena) { setDisplayName(arena, name) }
            }.address) { result = Triple(it.resultCode, it.localUserId, it.continuanceToken) }
        }
        platform.tickUntil { result != null }
        return result!!
    }

    private fun createUser(token: ContinuanceToken): Pair<EosResult, ProductUserId> {
        var result: Pair<EosResult, ProductUserId>? = null
        Arena.ofConfined().use { arena ->
            connect.createUser(ConnectCreateUserOptions(arena) { continuanceToken = token }.address) {
                result = it.resultCode to it.localUserId
            }
        }
        platform.tickUntil { result != null }
        return result!!
    }

    /** First login answers InvalidUser with a token, createUser makes the user, a second login finds it. */
    private fun signUp(token: String, name: String): ProductUserId {
        // The first login for an unknown token answers InvalidUser and hands back a non-zero
        // continuance token.
        val (first, _, continuance) = login(token, name)
        assertEquals(EosResult.InvalidUser, first)
        assertNotEquals(0L, continuance.address)
        val (created, user) = createUser(continuance)
        assertEquals(EosResult.Success, created)
        // Only the result and user id of the second login are compared, and the user id must match
        // the one just created.
        assertEquals(EosResult.Success to user, login(token, name).let { it.first to it.second })
        return user
    }

    /**
     * Gives the external OPENID account id of target as seen by local; for a user made from token
     * "tok-bob" that is "tok-bob".
     */
    private fun mapping(arena: Arena, local: ProductUserId, target: ProductUserId) =
        connect.getProductUserIdMapping(ConnectGetProductUserIdMappingOptions(arena) {
            localUserId = local
            accountIdType = EExternalAccountType.OPENID
            targetProductUserId = target
        }.address)

    @Test
    fun `external accounts become product users that log in and map both ways`() {
        val changes = mutableListOf<Pair<ProductUserId, ELoginStatus>>()
        // Logins that end in InvalidUser record nothing here, so the list holds one LoggedIn per
        // signed-up user.
        val notification = Arena.ofConfined().use { arena ->
            connect.addNotifyLoginStatusChanged(ConnectAddNotifyLoginStatusChangedOptions(arena).address) {
                changes += it.localUserId to it.currentStatus
            }
        }
        val alice = signUp("tok-alice", "Alice")
        val bob = signUp("tok-bob", "Bob")
        assertNotEquals(alice, bob)
        assertEquals(2, connect.getLoggedInUsersCount())
        assertEquals(ELoginStatus.LoggedIn, connect.getLoginStatus(alice.raw))
        assertEquals(listOf(alice to ELoginStatus.LoggedIn, bob to ELoginStatus.LoggedIn), changes)
        // Removed before the lookups, so later calls add nothing to changes.
        connect.removeNotifyLoginStatusChanged(notification)

        // Each user made here has exactly one external account.
        Arena.ofConfined().use { arena ->
            assertEquals(1, connect.getProductUserExternalAccountCount(
                ConnectGetProductUserExternalAccountCountOptions(arena) { targetUserId = alice }.address))
            // The index is left at its default, which reads the only account. The copy must be
            // released after its text is read.
            val info = connect.copyProductUserExternalAccountByIndex(
                ConnectCopyProductUserExternalAccountByIndexOptions(arena) { setTargetUserId(alice) }.address)
            assertEquals("tok-alice" to "Alice", info.getAccountId(arena) to info.getDisplayName(arena))
            assertEquals(alice, info.productUserId)
            EosSdk.connectExternalAccountInfoRelease(info.address)

            // Looks up the product user behind an external id, the reverse direction of mapping.
            assertEquals(bob, connect.getExternalAccountMapping(ConnectGetExternalAccountMappingsOptions(arena) {
                localUserId = alice
                accountIdType = EExternalAccountType.OPENID
                setTargetExternalUserId(arena, "tok-bob")
            }.address))
            assertEquals("tok-bob", mapping(arena, alice, bob))
        }
    }

    @Test
    fun `long account ids come back whole, and wrong indexes and spent tokens are refused`() {
        // An id of 300 characters checks that the mapping comes back at its full length.
        val long = "x".repeat(300)
        val (_, _, continuance) = login(long, "Long")
        // The first login's result is ignored; only its continuance token is needed.
        val user = createUser(continuance).second
        Arena.ofConfined().use { arena ->
            assertEquals(long, mapping(arena, user, user))
            val error = assertThrows<EosException> {
                connect.copyProductUserExternalAccountByIndex(ConnectCopyProductUserExternalAccountByIndexOptions(arena) {
                    setTargetUserId(user)
                    // Index 5 lies past the single account and throws NotFound.
                    setExternalAccountInfoIndex(5)
                }.address)
            }
            assertEquals(EosResult.NotFound, error.result)
        }
        // The continuance token has already been used once, so a second createUser with it gives
        // InvalidParameters.
        assertEquals(EosResult.InvalidParameters, createUser(continuance).first)
    }
}
