/*
 * Checks the path from behaviour reports to sanctions: each accepted report against cheater1
 * places one sanction, which the sanctions interface then queries, counts, copies by index and
 * appeals by reference id. Reports and queries complete during platform ticks, so the helpers tick
 * until the completion is seen and then return its result.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** Behaviour reports place the sanctions that the sanctions interface finds and appeals. */
class SanctionsTest {
    private val platform = TestPlatform.create()
    private val sanctions = platform.getSanctionsInterface()
    private val reporter = ProductUserId.fromString("reporter1")
    private val cheater = ProductUserId.fromString("cheater1")

    /**
     * Sends one report from reporter1 about cheater1 in the given category, always with the same
     * message, and returns the completion's result.
     */
    private fun report(category: EPlayerReportsCategory): EosResult = Arena.ofConfined().use { arena ->
        var result: EosResult? = null
        platform.getReportsInterface().sendPlayerBehaviorReport(ReportsSendPlayerBehaviorReportOptions(arena) {
            reporterUserId = reporter
            reportedUserId = cheater
            this.category = category
            setMessage(arena, "seen in round 3")
        }) { result = it.resultCode }
        platform.tickUntil { result != null }
        result!!
    }

    /**
     * Copies the sanction at index for cheater1; an index at or past the queried count throws
     * EosException rather than returning a code.
     */
    private fun copy(index: Int) = Arena.ofConfined().use { arena ->
        sanctions.copyPlayerSanctionByIndex(SanctionsCopyPlayerSanctionByIndexOptions(arena) {
            targetUserId = cheater
            sanctionIndex = index
        })
    }

    /**
     * The count is read only after the query has completed with Success, so it covers the
     * sanctions placed by every report sent before the call.
     */
    private fun queried(): Int = Arena.ofConfined().use { arena ->
        var result: EosResult? = null
        sanctions.queryActivePlayerSanctions(SanctionsQueryActivePlayerSanctionsOptions(arena) {
            targetUserId = cheater
            localUserId = reporter
        }) { result = it.resultCode; assertEquals(cheater, it.targetUserId) }
        platform.tickUntil { result != null }
        assertEquals(EosResult.Success, result)
        sanctions.getPlayerSanctionCount(SanctionsGetPlayerSanctionCountOptions(arena) { targetUserId = cheater })
    }

    @Test
    fun `reports place sanctions that are found, copied and appealed`() = Arena.ofConfined().use { arena ->
        assertEquals(EosResult.Success, report(EPlayerReportsCategory.Cheating))
        assertEquals(EosResult.Success, report(EPlayerReportsCategory.VerbalAbuse))
        assertEquals(2, queried())
        // For indexes 0 and 1, checks that timeExpires is 86400 past timePlaced, then keeps the
        // action and reference id as strings before releasing the native copy.
        val actions = (0..1).map { index ->
            val sanction = copy(index)
            assertEquals(86400L, sanction.timeExpires - sanction.timePlaced)
            (sanction.getAction(arena) to sanction.getReferenceId(arena)).also { EosSdk.sanctionsPlayerSanctionRelease(sanction.address) }
        }
        // Sanctions come back in report order, and each action string is the name of the reported
        // category.
        assertEquals(listOf("Cheating", "VerbalAbuse"), actions.map { it.first })

        var appealed: Pair<EosResult, String?>? = null
        sanctions.createPlayerSanctionAppeal(SanctionsCreatePlayerSanctionAppealOptions(arena) {
            localUserId = cheater
            reason = ESanctionAppealReason.IncorrectSanction
            // The appeal cites the first sanction's reference id, and the completion echoes that
            // same id back.
            setReferenceId(arena, actions[0].second)
        }) { appealed = it.resultCode to it.getReferenceId(arena) }
        platform.tickUntil { appealed != null }
        assertEquals(EosResult.Success to actions[0].second, appealed)
    }

    @Test
    fun `a report without a category and a copy past the count are refused`() {
        // A report in the Invalid category is InvalidParameters and places nothing, so after one
        // Spamming report the count is 1 and index 1 is past the end.
        assertEquals(EosResult.InvalidParameters, report(EPlayerReportsCategory.Invalid))
        report(EPlayerReportsCategory.Spamming)
        assertEquals(1, queried())
        assertEquals(EosResult.NotFound, assertThrows<EosException> { copy(1) }.result)
    }
}
