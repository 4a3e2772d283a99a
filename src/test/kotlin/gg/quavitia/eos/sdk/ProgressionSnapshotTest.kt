/*
 * Exercises the progression snapshot interface of a test platform: a snapshot is begun for one
 * user, filled with key/value pairs, submitted, ended and deleted. Asynchronous calls report
 * through callbacks that only run while the platform ticks, so each one is followed by tickUntil
 * on a captured variable.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ProgressionSnapshotTest {
    private val platform = TestPlatform.create()
    private val snapshots = platform.getProgressionSnapshotInterface()
    private val player = ProductUserId.fromString("player1")

    /**
     * Adds one key/value pair to snapshot id, allocating the key and value strings in the
     * receiving arena, and returns the synchronous result.
     */
    private fun Arena.add(id: Int, key: String, value: String) =
        snapshots.addProgression(ProgressionSnapshotAddProgressionOptions(this) {
            snapshotId = id
            setKey(this@add, key)
            setValue(this@add, value)
        })

    @Test
    fun `a snapshot is built, submitted, ended and deleted`() = Arena.ofConfined().use { arena ->
        val id = snapshots.beginSnapshot(ProgressionSnapshotBeginSnapshotOptions(arena) { localUserId = player })
        assertEquals(EosResult.Success, arena.add(id, "level", "5"))
        assertEquals(EosResult.Success, arena.add(id, "xp", "1200"))
        // Stays null until a tick runs the submit callback, which is what tickUntil waits on; the
        // pair lets one assertion check both the result and the echoed snapshot id.
        var submitted: Pair<EosResult, Int>? = null
        snapshots.submitSnapshot(ProgressionSnapshotSubmitSnapshotOptions(arena) { snapshotId = id }) {
            submitted = it.resultCode to it.snapshotId
        }
        platform.tickUntil { submitted != null }
        assertEquals(EosResult.Success to id, submitted)
        assertEquals(EosResult.Success, snapshots.endSnapshot(ProgressionSnapshotEndSnapshotOptions(arena) { snapshotId = id }))

        // Deletion is by user, not by snapshot id: both deletes are queued before any tick, the
        // first removes the user's data and the second finds nothing, so the results arrive as
        // [Success, NotFound] in call order.
        val deleted = mutableListOf<EosResult>()
        repeat(2) {
            snapshots.deleteSnapshot(ProgressionSnapshotDeleteSnapshotOptions(arena) { localUserId = player }) {
                assertEquals(player, it.localUserId)
                deleted += it.resultCode
            }
        }
        platform.tickUntil { deleted.size == 2 }
        assertEquals(listOf(EosResult.Success, EosResult.NotFound), deleted)
    }

    @Test
    fun `adding to an unknown snapshot is not found`() = Arena.ofConfined().use { arena ->
        assertEquals(EosResult.NotFound, arena.add(99, "x", "y"))
    }
}
