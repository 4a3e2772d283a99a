/*
 * Tests presence: alice builds and sets a presence modification, and bob queries her and reads it
 * back through has, copy and join-info calls. The modify helper owns the modification handle's
 * lifetime: it releases the handle right after setPresence is issued, then ticks until the
 * completion arrives. hasPresence stays false for bob until he queries alice. Deleting data is
 * checked by copying the records again.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PresenceTest {
    private val platform = TestPlatform.create()
    private val presence = platform.getPresenceInterface()
    private val alice = EosSdk.epicAccountIdFromString("alice")
    private val bob = EosSdk.epicAccountIdFromString("bob")

    /** Builds a modification for [user] with [change] (each step must succeed) and sets it. */
    private fun modify(user: EpicAccountId, change: HPresenceModification.(Arena) -> List<EosResult>): EosResult {
        var result: EosResult? = null
        Arena.ofConfined().use { arena ->
            val modification = presence.createPresenceModification(
                PresenceCreatePresenceModificationOptions.allocate(arena).apply { localUserId = user })
            // Every setter on the modification must return Success, and this is asserted before
            // the modification is applied.
            modification.change(arena).forEach { assertEquals(EosResult.Success, it) }
            presence.setPresence(PresenceSetPresenceOptions.allocate(arena).apply {
                localUserId = user
                presenceModificationHandle = modification
            }) { result = it.resultCode }
            // The handle is released once setPresence has been called, before any tick, and the
            // set still completes.
            modification.release()
        }
        platform.tickUntil { result != null }
        return result!!
    }

    /**
     * The inner call writes the text into the options struct, and the outer call applies those
     * options to the modification.
     */
    private fun HPresenceModification.joinInfo(arena: Arena, text: String) =
        setJoinInfo(PresenceModificationSetJoinInfoOptions(arena) { setJoinInfo(arena, text) })

    private fun query(local: EpicAccountId, target: EpicAccountId) {
        var result: EosResult? = null
        Arena.ofConfined().use { arena ->
            presence.queryPresence(PresenceQueryPresenceOptions.allocate(arena).apply {
                localUserId = local
                targetUserId = target
            }) { result = it.resultCode }
        }
        platform.tickUntil { result != null }
        assertEquals(EosResult.Success, result)
    }

    private fun joinInfo(arena: Arena, target: EpicAccountId) =
        presence.getJoinInfo(PresenceGetJoinInfoOptions.allocate(arena).apply {
            localUserId = bob
            targetUserId = target
        })

    private fun records(arena: Arena): List<Pair<String?, String?>> {
        val info = presence.copyPresence(PresenceCopyPresenceOptions.allocate(arena).apply {
            localUserId = bob
            targetUserId = alice
        })
        val records = (0 until info.recordsCount).map {
            // Records are read as views PresenceDataRecord.SIZE bytes apart from the copied
            // array's base.
            val record = PresenceDataRecord(info.records.address + it * PresenceDataRecord.SIZE)
            record.getKey(arena) to record.getValue(arena)
        }
        // Every copy also checks the status and rich text set in the first test, so this helper
        // fits only that test's state.
        assertEquals(PresenceEStatus.Online to "In lobby", info.status to with(arena) { info.richText })
        EosSdk.presenceInfoRelease(info.address)
        return records
    }

    @Test
    fun `presence set by one user is read back by another who queried it`() {
        val changed = mutableListOf<Pair<EpicAccountId, EpicAccountId>>()
        // The listener is registered through options in an arena that closes right away, yet its
        // callback still fires later.
        Arena.ofConfined().use { arena ->
            presence.addNotifyOnPresenceChanged(PresenceAddNotifyOnPresenceChangedOptions.allocate(arena)) {
                changed += it.localUserId to it.presenceUserId
            }
        }
        assertEquals(EosResult.Success, modify(alice) { arena ->
            val data = arena.allocate(2 * PresenceDataRecord.SIZE).address()
            // The two records live in space from the modification's arena, so the views and their
            // strings stay valid until setData and setPresence are done.
            listOf("map" to "dust", "mode" to "ctf").forEachIndexed { i, (key, value) ->
                PresenceDataRecord(data + i * PresenceDataRecord.SIZE).apply {
                    setKey(arena, key)
                    setValue(arena, value)
                }
            }
            listOf(
                setStatus(PresenceModificationSetStatusOptions(arena) { status = PresenceEStatus.Online }),
                setRawRichText(PresenceModificationSetRawRichTextOptions(arena) { setRichText(arena, "In lobby") }),
                setData(PresenceModificationSetDataOptions(arena) {
                    recordsCount = 2
                    records = PresenceDataRecord(data)
                }),
                joinInfo(arena, "join:abc"),
            )
        })
        platform.tickUntil { changed.isNotEmpty() }
        // Only one notification arrives, with alice as both the local and the presence user.
        assertEquals(listOf(alice to alice), changed)

        Arena.ofConfined().use { arena ->
            val has = PresenceHasPresenceOptions.allocate(arena).apply {
                localUserId = bob
                targetUserId = alice
            }
            assertFalse(presence.hasPresence(has))
            query(bob, alice)
            assertTrue(presence.hasPresence(has))
            assertEquals(listOf("map" to "dust", "mode" to "ctf"), records(arena))
            assertEquals("join:abc", joinInfo(arena, alice))
        }

        modify(alice) { arena ->
            listOf(deleteData(PresenceModificationDeleteDataOptions(arena) {
                recordsCount = 1
                // Deletion names the record only by its key, mode, so map stays in place.
                records = PresenceModificationDataRecordId(PresenceModificationDataRecordId(arena) { with(arena) { key = "mode" } })
            }))
        }
        Arena.ofConfined().use { arena -> assertEquals(listOf("map" to "dust"), records(arena)) }
    }

    @Test
    fun `long join info comes back whole, and a user without presence has none`() {
        // The 300-character join info must come back whole from getJoinInfo.
        val long = "j".repeat(300)
        modify(alice) { arena -> listOf(joinInfo(arena, long)) }
        query(bob, alice)
        val carol = EosSdk.epicAccountIdFromString("carol")
        // Querying carol succeeds even though she never set presence; only the later join-info
        // read fails with NotFound.
        query(bob, carol)
        Arena.ofConfined().use { arena ->
            assertEquals(long, joinInfo(arena, alice))
            assertEquals(EosResult.NotFound, assertThrows<EosException> { joinInfo(arena, carol) }.result)
        }
    }
}
