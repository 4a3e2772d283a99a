/*
 * Covers the SDK-wide entry points and the platform object: start-up and shutdown state, the log
 * callback, override and active country and locale codes, application and network status, id
 * conversions, and hex printing of bytes. The first test shuts the SDK down before starting, so it
 * begins unconfigured whatever earlier tests did. It registers a log stub before creating a
 * platform so the creation message can be captured. Tests that create a platform release it at
 * their end.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PlatformTest {
    @Test
    fun `the SDK starts, hands out a platform and its interfaces, and shuts down`() {
        EosSdk.shutdown()
        val lines = mutableListOf<String>()
        // The stub receives a pointer to a log message struct. The 64-bit value at offset 8 is
        // taken as the address of a zero-terminated message string.
        val log = CallbackStubs.register { data ->
            lines += MemorySegment.ofAddress(RawMemory.getLong(data.address() + 8)).getString(0)
        }
        assertEquals(EosResult.Success, EosSdk.loggingSetCallback(log.segment.address()))
        assertEquals(EosResult.Success, EosSdk.loggingSetLogLevel(0x7fffffff, 400))
        Arena.ofConfined().use { arena ->
            assertEquals(EosResult.Success, TestPlatform.initialize(arena))
            // A second initialize on the started SDK returns AlreadyConfigured instead of
            // initializing again.
            assertEquals(EosResult.AlreadyConfigured, TestPlatform.initialize(arena))
        }
        val platform = TestPlatform.create("prod-quavi") { arena ->
            setOverrideCountryCode(arena, "DE")
            setOverrideLocaleCode(arena, "de")
        }
        // Logging is detached before the stub is released, so the SDK does not keep an address
        // whose callback is gone.
        EosSdk.loggingSetCallback(0L)
        CallbackStubs.release(log.id)
        assertNotEquals(0L, platform.handle)
        // The captured lines are passed as the failure message, so a failure shows everything that
        // was logged.
        assertTrue(lines.any { "Platform created" in it && "prod-quavi" in it }, lines.toString())

        assertEquals("DE", platform.getOverrideCountryCode())
        assertEquals(EosResult.Success, platform.setOverrideCountryCode("FR"))
        assertEquals("FR", platform.getOverrideCountryCode())
        val account = EosSdk.epicAccountIdFromString("0123456789abcdef0123456789abcdef")
        // The active country follows the current override (FR after the set), while the locale
        // stays the "de" given at creation.
        assertEquals("FR", platform.getActiveCountryCode(account.address))
        assertEquals("de", platform.getActiveLocaleCode(account.address))

        assertEquals(EosResult.Success, platform.setApplicationStatus(1))
        // Statuses are passed as raw ints; the value read back is an enum whose value is the same
        // 1.
        assertEquals(1, platform.getApplicationStatus().value)
        assertEquals(EosResult.Success, platform.setNetworkStatus(1))
        assertEquals(ENetworkStatus.Offline, platform.getNetworkStatus())
        assertNotNull(EosSdk.getVersion())
        assertTrue("LimitExceeded" in EosSdk.eResultToString(EosResult.LimitExceeded)!!)

        val handles = listOf(
            platform.getMetricsInterface().handle, platform.getAuthInterface().handle, platform.getConnectInterface().handle,
            platform.getEcomInterface().handle, platform.getUIInterface().handle, platform.getFriendsInterface().handle,
            platform.getPresenceInterface().handle, platform.getSessionsInterface().handle, platform.getLobbyInterface().handle,
            platform.getUserInfoInterface().handle, platform.getP2PInterface().handle, platform.getRTCInterface().handle,
            platform.getRTCAdminInterface().handle, platform.getPlayerDataStorageInterface().handle,
            platform.getTitleStorageInterface().handle, platform.getAchievementsInterface().handle,
            platform.getStatsInterface().handle, platform.getLeaderboardsInterface().handle, platform.getModsInterface().handle,
            platform.getAntiCheatClientInterface().handle, platform.getAntiCheatServerInterface().handle,
            platform.getProgressionSnapshotInterface().handle, platform.getReportsInterface().handle,
            platform.getSanctionsInterface().handle, platform.getKWSInterface().handle,
            platform.getCustomInvitesInterface().handle, platform.getIntegratedPlatformInterface().handle,
        )
        // All 27 getters must return distinct handles; collecting them in a set catches any two
        // interfaces that share one.
        assertEquals(27, handles.toSet().size)
        assertTrue(0L !in handles)

        platform.release()
        assertEquals(EosResult.Success, EosSdk.shutdown())
        assertEquals(EosResult.NotConfigured, EosSdk.shutdown())
    }

    @Test
    fun `missing codes and bad statuses are reported`() {
        val platform = TestPlatform.create()
        val account = EosSdk.epicAccountIdFromString("fedcba9876543210fedcba9876543210")
        // This account has no recorded country and this platform has no override, so the active
        // country lookup throws with NotFound.
        val error = assertThrows<EosException> { platform.getActiveCountryCode(account.address) }
        assertEquals(EosResult.NotFound, error.result)
        assertEquals("", platform.getOverrideCountryCode())
        assertEquals(EosResult.InvalidParameters, platform.setApplicationStatus(7))
        platform.release()
    }

    @Test
    fun `ids convert to strings and back`() {
        val first = EosSdk.epicAccountIdFromString("0123456789abcdef0123456789abcdef")
        val second = EosSdk.epicAccountIdFromString("alice")
        // Distinct strings give distinct ids, and each id converts back to its exact original
        // string, whether that is 32 hex digits or a short name.
        assertNotEquals(first, second)
        assertTrue(EosSdk.epicAccountIdIsValid(first.address))
        assertEquals("0123456789abcdef0123456789abcdef", EosSdk.epicAccountIdToString(first.address))
        assertEquals("alice", EosSdk.epicAccountIdToString(second.address))

        val user = EosSdk.productUserIdFromString("00020aed06f0a6958c3c067fb4b73d51")
        assertEquals(ProductUserId.fromString("00020aed06f0a6958c3c067fb4b73d51"), user)
        // The wrapper's own string and validity must agree with the SDK's conversions of the raw
        // handle.
        assertEquals(user.toString(), EosSdk.productUserIdToString(user.raw))
        assertEquals(user.isValid(), EosSdk.productUserIdIsValid(user.raw))

        // A zero account handle makes the conversion throw EosException rather than return a
        // string.
        assertThrows<EosException> { EosSdk.epicAccountIdToString(0L) }
    }

    @Test
    fun `byte arrays print as hex, growing the buffer when needed`() {
        Arena.ofConfined().use { arena ->
            val four = arena.allocate(4)
            listOf(0x00, 0x01, 0xAB, 0xFF).forEachIndexed { i, b -> RawMemory.putByte(four.address() + i, b.toByte()) }
            // Each byte becomes two lowercase hex digits, so four bytes give eight characters.
            assertEquals("0001abff", EosSdk.byteArrayToString(four.address(), 4))
            val many = arena.allocate(200)
            // At two digits per byte, 200 bytes must yield 400 characters. Only the length is
            // checked, not the content of the fresh allocation.
            assertEquals(400, EosSdk.byteArrayToString(many.address(), 200).length)
        }
    }
}
