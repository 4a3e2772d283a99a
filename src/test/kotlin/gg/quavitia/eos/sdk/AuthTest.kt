/*
 * Exercises account login on the auth interface: password logins, the logged-in account list and
 * status, user and id tokens that verify, and logout. The shared logIn helper sends one login per
 * name, then ticks until every completion has run, and returns the results in completion order. A
 * login-status notification is added when the test object is built. From then on, changes records
 * every status change as (account text, previous, current).
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.await
import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** Logs each name in with a password, ticks, and gives each completion's result and account. */
fun HPlatform.logIn(vararg names: String, password: String? = "pw"): List<Pair<EosResult, EpicAccountId>> {
    val auth = getAuthInterface()
    val done = mutableListOf<Pair<EosResult, EpicAccountId>>()
    // Each login's options arena closes once login returns, before any tick, so the call must not
    // need the options afterwards.
    for (name in names) Arena.ofConfined().use { arena ->
        auth.login(AuthLoginOptions(arena) {
            credentials = AuthCredentials(AuthCredentials(arena) {
                setId(arena, name)
                // A null password passes through as a null token, which the completion reports as
                // InvalidParameters rather than throwing.
                setToken(arena, password)
                type = ELoginCredentialType.Password
            })
            scopeFlags = EAuthScopeFlags.BasicProfile or EAuthScopeFlags.FriendsList
        }) { info -> done += info.resultCode to info.localUserId }
    }
    tickUntil { done.size == names.size }
    return done
}

class AuthTest {
    private val platform = TestPlatform.create()
    private val auth = platform.getAuthInterface()
    private val changes = mutableListOf<Triple<String, Int, Int>>()
    /**
     * Registered at construction with an arena that closes right away; the handle is kept so the
     * second test can remove it.
     */
    private val notification = Arena.ofConfined().use { arena ->
        auth.addNotifyLoginStatusChanged(AuthAddNotifyLoginStatusChangedOptions(arena).address) { info ->
            changes += Triple(EosSdk.epicAccountIdToString(info.localUserId.address), info.prevStatus.value, info.currentStatus.value)
        }
    }

    @Test
    fun `two accounts log in, get tokens that verify, and one logs out`() {
        val logins = platform.logIn("alice", "bob")
        assertEquals(listOf(EosResult.Success, EosResult.Success), logins.map { it.first })
        val (alice, bob) = logins.map { it.second }
        // Account ids turn back into the login names when converted to text.
        assertEquals(listOf("alice", "bob"), logins.map { EosSdk.epicAccountIdToString(it.second.address) })
        assertEquals(2, auth.getLoggedInAccountsCount())
        // Indexes follow login order.
        assertEquals(listOf(alice, bob), listOf(auth.getLoggedInAccountByIndex(0), auth.getLoggedInAccountByIndex(1)))
        assertEquals(ELoginStatus.LoggedIn, auth.getLoginStatus(alice.address))
        assertEquals(alice, auth.getSelectedAccountId(alice.address))
        // Each login fires exactly one change, from status 0 to 2.
        assertEquals(listOf(Triple("alice", 0, 2), Triple("bob", 0, 2)), changes)

        Arena.ofConfined().use { arena ->
            val token = auth.copyUserAuthToken(AuthCopyUserAuthTokenOptions(arena), alice.address)
            assertEquals(alice, token.accountId)
            // The access token is the account name prefixed with "at-".
            assertEquals("at-alice", token.getAccessToken(arena))
            assertEquals(EAuthTokenType.User, token.authType)
            // await wraps a call with a completion and returns whatever is passed to done. The
            // token is released only after verification has finished.
            val verified = platform.await { done -> auth.verifyUserAuth(AuthVerifyUserAuthOptions(arena) { authToken = token }) { done(it.resultCode) } }
            assertEquals(EosResult.Success, verified)
            EosSdk.authTokenRelease(token.address)

            val idToken = auth.copyIdToken(AuthCopyIdTokenOptions(arena) { accountId = alice })
            val checked = platform.await { done ->
                auth.verifyIdToken(AuthVerifyIdTokenOptions(arena) { this.idToken = idToken }) { done(it.resultCode to it.getDisplayName(arena)) }
            }
            // Verifying the id token gives back the display name, which equals the login name.
            assertEquals(EosResult.Success to "alice", checked)
            EosSdk.authIdTokenRelease(idToken.address)
        }

        // After logout, the status, the count and the last change reflect only the logged-out
        // account; the other account stays logged in.
        val loggedOut = platform.await { done -> Arena.ofConfined().use { arena -> auth.logout(AuthLogoutOptions(arena) { localUserId = bob }) { done(it.resultCode) } } }
        assertEquals(EosResult.Success, loggedOut)
        assertEquals(ELoginStatus.NotLoggedIn, auth.getLoginStatus(bob.address))
        assertEquals(1, auth.getLoggedInAccountsCount())
        assertEquals(Triple("bob", 2, 0), changes.last())
        // Copying a token for an account that has logged out throws with InvalidUser.
        Arena.ofConfined().use { arena ->
            val error = assertThrows<EosException> { auth.copyUserAuthToken(AuthCopyUserAuthTokenOptions(arena), bob.address) }
            assertEquals(EosResult.InvalidUser, error.result)
        }
    }

    @Test
    fun `bad credentials, unknown users and forged tokens are refused`() {
        // A login with no password fails on completion, and the next check on changes shows no
        // status change was recorded for it.
        assertEquals(EosResult.InvalidParameters, platform.logIn("carol", password = null).single().first)
        val (dave) = platform.logIn("dave").map { it.second }
        assertEquals(listOf(Triple("dave", 0, 2)), changes)
        // stranger is built from text and never logged in.
        val stranger = EosSdk.epicAccountIdFromString("stranger")
        Arena.ofConfined().use { arena ->
            val loggedOut = platform.await { done -> auth.logout(AuthLogoutOptions(arena) { localUserId = stranger }) { done(it.resultCode) } }
            assertEquals(EosResult.InvalidUser, loggedOut)
            // The same unknown account gets InvalidUser from getSelectedAccountId but NotFound
            // from copyIdToken.
            assertEquals(EosResult.InvalidUser, assertThrows<EosException> { auth.getSelectedAccountId(stranger.address) }.result)
            assertEquals(EosResult.NotFound, assertThrows<EosException> { auth.copyIdToken(AuthCopyIdTokenOptions(arena) { accountId = stranger }) }.result)

            // A token naming a logged-in account but carrying a different access token fails as
            // InvalidAuth.
            val forged = AuthToken.allocate(arena).apply { accountId = dave; setAccessToken(arena, "at-stranger") }
            val verified = platform.await { done -> auth.verifyUserAuth(AuthVerifyUserAuthOptions(arena) { authToken = forged }) { done(it.resultCode) } }
            assertEquals(EosResult.InvalidAuth, verified)
        }
        auth.removeNotifyLoginStatusChanged(notification)
        // After removal the login still happens, but changes keeps its single entry.
        platform.logIn("erin")
        assertEquals(1, changes.size)
    }
}
