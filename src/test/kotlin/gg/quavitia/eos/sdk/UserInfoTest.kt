/*
 * Exercises user info lookups for three logged-in accounts on a platform whose country code is
 * overridden to DE. query and queryByName start a lookup and block through platform.await until
 * the completion hands its value to done. The copy calls then read what the lookups cached, and
 * each copied struct is released through EosSdk. A lookup of an unknown user ends NotFound, and a
 * local user who is not signed in gets InvalidUser.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.await
import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.foreign.Arena
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UserInfoTest {
    /**
     * This override is why the copied user info reports DE as the country.
     */
    private val platform = TestPlatform.create { arena -> setOverrideCountryCode(arena, "DE") }
    private val userInfo = platform.getUserInfoInterface()
    /**
     * logIn yields pairs, and only the second element, the EpicAccountId, is kept.
     */
    private val users = platform.logIn("alice", "bob", "carol").map { it.second }
    private val alice = users[0]

    private fun query(target: EpicAccountId, local: EpicAccountId = alice) = platform.await { done ->
        Arena.ofConfined().use { arena ->
            userInfo.queryUserInfo(UserInfoQueryUserInfoOptions(arena) { localUserId = local; targetUserId = target }) { done(it.resultCode) }
        }
    }

    private fun queryByName(name: String) = platform.await { done ->
        Arena.ofConfined().use { arena ->
            userInfo.queryUserInfoByDisplayName(UserInfoQueryUserInfoByDisplayNameOptions(arena) {
                localUserId = alice
                setDisplayName(arena, name)
            }) { done(it.resultCode to it.targetUserId) }
        }
    }

    @Test
    fun `alice looks up bob and, by display name, carol`() {
        val (_, bob, carol) = users
        assertEquals(EosResult.Success, query(bob))
        assertEquals(EosResult.Success to carol, queryByName("carol"))
        Arena.ofConfined().use { arena ->
            val info = userInfo.copyUserInfo(UserInfoCopyUserInfoOptions(arena) { setLocalUserId(alice); setTargetUserId(bob) })
            with(arena) { assertEquals(listOf(bob, "bob", "DE"), listOf(info.userId, info.displayName, info.country)) }
            EosSdk.userInfoRelease(info.address)

            // bob has one external account, of type EPIC, with his name as the account id.
            assertEquals(1, userInfo.getExternalUserInfoCount(UserInfoGetExternalUserInfoCountOptions(arena) { setLocalUserId(alice); setTargetUserId(bob) }))
            val external = userInfo.copyExternalUserInfoByIndex(UserInfoCopyExternalUserInfoByIndexOptions(arena) {
                setLocalUserId(alice); setTargetUserId(bob); setIndex(0)
            })
            assertEquals(EExternalAccountType.EPIC to "bob", external.getAccountType() to external.getAccountId(arena))
            EosSdk.userInfoExternalUserInfoRelease(external.address)

            // carol was found by display name, and the platform type passed in, 7, comes back in
            // the copy.
            val best = userInfo.copyBestDisplayNameWithPlatform(UserInfoCopyBestDisplayNameWithPlatformOptions(arena) {
                localUserId = alice; targetUserId = carol; targetPlatformType = 7
            })
            with(arena) { assertEquals(listOf(carol, "carol", 7), listOf(best.userId, best.displayName, best.platformType)) }
            EosSdk.userInfoBestDisplayNameRelease(best.address)

            val never = EosSdk.epicAccountIdFromString("dave")
            // dave was never queried, so the copy throws with NotFound.
            val error = assertThrows<EosException> {
                userInfo.copyUserInfo(UserInfoCopyUserInfoOptions(arena) { setLocalUserId(alice); setTargetUserId(never) })
            }
            assertEquals(EosResult.NotFound, error.result)
        }
    }

    @Test
    fun `unknown users are not found, and only a signed-in user may look up`() {
        val stranger = EosSdk.epicAccountIdFromString("stranger")
        assertEquals(EosResult.NotFound, query(stranger))
        assertEquals(EosResult.NotFound to EpicAccountId(0L), queryByName("nobody"))
        // A stranger as the local user is refused, even though the target, bob, is known.
        assertEquals(EosResult.InvalidUser, query(users[1], local = stranger))
        Arena.ofConfined().use { arena ->
            assertEquals(0, userInfo.getExternalUserInfoCount(UserInfoGetExternalUserInfoCountOptions(arena) { setLocalUserId(alice); setTargetUserId(stranger) }))
        }
    }
}
