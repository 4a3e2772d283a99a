/*
 * Tests the KWS interface for a child account created with a date of birth and a parent email.
 * done runs an asynchronous call and ticks the platform until its callback sets a result. That
 * lets each test check requesting, querying and reading permissions, updating the parent email,
 * and the permissions-update notifications in order. An array of native string pointers is built
 * by hand for the permission keys.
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
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class KWSTest {
    private val platform = TestPlatform.create()
    private val kws = platform.getKWSInterface()
    private val child = ProductUserId.fromString("child1")

    /** Runs [call] with a completion setter and ticks until its result arrives. */
    private fun done(call: ((EosResult) -> Unit) -> Unit): EosResult {
        var result: EosResult? = null
        // The call must invoke the setter from its completion callback, or tickUntil never sees a
        // result.
        call { result = it }
        platform.tickUntil { result != null }
        return result!!
    }

    /**
     * The child is created with a 2018 date of birth, and its callback asserts that the account is
     * reported as a minor.
     */
    private fun Arena.createChild() = done { set ->
        kws.createUser(KWSCreateUserOptions.allocate(this).apply {
            localUserId = child
            setDateOfBirth(this@createChild, "2018-06-01")
            setParentEmail(this@createChild, "parent@example.com")
        }) { set(it.resultCode); assertTrue(it.isMinor) }
    }

    @Test
    fun `a minor asks for permissions, the parent email changes and listeners hear of it`() = Arena.ofConfined().use { arena ->
        val emails = mutableListOf<String?>()
        // The listener records the parent email carried by each permissions update.
        kws.addNotifyPermissionsUpdateReceived(KWSAddNotifyPermissionsUpdateReceivedOptions.allocate(arena)) {
            emails += it.getParentEmail(arena)
        }
        assertEquals(EosResult.Success, arena.createChild())
        // Sixteen bytes hold two 8-byte pointers, one for each permission key.
        val keys = arena.allocate(16).address()
        // The addresses of "chat" and "voice" are written at offsets 0 and 8.
        listOf("chat", "voice").forEachIndexed { i, key -> RawMemory.putLong(keys + 8L * i, arena.allocateFrom(key).address()) }
        assertEquals(EosResult.Success, done { set ->
            kws.requestPermissions(KWSRequestPermissionsOptions.allocate(arena).apply {
                localUserId = child
                // The count must match the number of pointers written into keys.
                permissionKeyCount = 2
                permissionKeys = keys
            }) { set(it.resultCode) }
        })
        assertEquals(EosResult.Success, done { set ->
            kws.queryPermissions(KWSQueryPermissionsOptions.allocate(arena).apply { localUserId = child }) {
                // The query returns the date of birth given at creation.
                assertEquals("2018-06-01", it.getDateOfBirth(arena))
                set(it.resultCode)
            }
        })
        assertEquals(2, kws.getPermissionsCount(KWSGetPermissionsCountOptions.allocate(arena).apply { localUserId = child }))
        // Index 1 is "voice", so permissions come back in the order they were requested.
        val second = kws.copyPermissionByIndex(KWSCopyPermissionByIndexOptions.allocate(arena).apply { localUserId = child; index = 1 })
        assertEquals("voice" to EKWSPermissionStatus.PENDING, second.getName(arena) to second.status)
        // The copied permission is released once its name and status have been read.
        EosSdk.kWSPermissionStatusRelease(second.address)
        assertEquals(EKWSPermissionStatus.PENDING, kws.getPermissionByKey(KWSGetPermissionByKeyOptions.allocate(arena).apply {
            localUserId = child
            setKey(arena, "chat")
        }))

        assertEquals(EosResult.Success, done { set ->
            kws.updateParentEmail(KWSUpdateParentEmailOptions.allocate(arena).apply {
                localUserId = child
                setParentEmail(arena, "mom@example.com")
            }) { set(it.resultCode) }
        })
        // The extra tick lets the notification for the email change reach the listener.
        platform.tick()
        // The first notification carries the original email and the second carries the new one.
        assertEquals(listOf("parent@example.com", "mom@example.com"), emails)
    }

    @Test
    fun `a permission never requested is not found`() = Arena.ofConfined().use { arena ->
        arena.createChild()
        val error = assertThrows<EosException> {
            // "camera" was never requested, so the lookup throws NotFound instead of returning a
            // status.
            kws.getPermissionByKey(KWSGetPermissionByKeyOptions.allocate(arena).apply { localUserId = child; setKey(arena, "camera") })
        }
        assertEquals(EosResult.NotFound, error.result)
    }
}
