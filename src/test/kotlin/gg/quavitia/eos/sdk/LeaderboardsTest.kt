/*
 * Tests leaderboards built from stats ingested into the test platform for two players. Rank
 * queries fill a record cache that records() reads by index, and score queries fill a per-stat
 * cache read by stat name and index. The helpers block on platform ticks until the callback sets a
 * result. Every copied definition, record and score is released after its fields are read, and
 * each test ends by releasing the platform.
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
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LeaderboardsTest {
    private val platform = TestPlatform.create()
    private val leaderboards = platform.getLeaderboardsInterface()
    private val a = ProductUserId.fromString("boardA")
    private val b = ProductUserId.fromString("boardB")

    /** Queries the ranks of [id] and returns the callback's result and leaderboard id. */
    private fun queryRanks(id: String): Pair<EosResult, String?> {
        var done: Pair<EosResult, String?>? = null
        // The platform is ticked inside the arena's use block, so the callback can still read the
        // leaderboard id while the arena is open.
        Arena.ofConfined().use { arena ->
            leaderboards.queryLeaderboardRanks(LeaderboardsQueryLeaderboardRanksOptions(arena) { setLeaderboardId(arena, id) }) {
                done = it.resultCode to it.getLeaderboardId(arena)
            }
            platform.tickUntil { done != null }
        }
        return done!!
    }

    /**
     * This returns (user, rank, score) for every record cached by the most recent rank query,
     * releasing each copy after it is read.
     */
    private fun records() = Arena.ofConfined().use { arena ->
        (0 until leaderboards.getLeaderboardRecordCount(LeaderboardsGetLeaderboardRecordCountOptions(arena))).map { i ->
            val record = leaderboards.copyLeaderboardRecordByIndex(LeaderboardsCopyLeaderboardRecordByIndexOptions(arena) { leaderboardRecordIndex = i })
            Triple(record.userId, record.rank, record.score).also { EosSdk.leaderboardsLeaderboardRecordRelease(record.address) }
        }
    }

    /** Queries the scores of [users] for kills by sum and deaths by max. */
    private fun queryScores(users: List<ProductUserId>): EosResult {
        var result: EosResult? = null
        Arena.ofConfined().use { arena ->
            val ids = arena.allocate(8L * users.size).address()
            users.forEachIndexed { i, user -> RawMemory.putLong(ids + 8L * i, user.address) }
            // Two stat-info structs are laid out back to back, each SIZE bytes apart.
            val infos = arena.allocate(2 * LeaderboardsUserScoresQueryStatInfo.SIZE).address()
            listOf("kills" to ELeaderboardAggregation.Sum, "deaths" to ELeaderboardAggregation.Max).forEachIndexed { i, (stat, aggregation) ->
                LeaderboardsUserScoresQueryStatInfo(infos + i * LeaderboardsUserScoresQueryStatInfo.SIZE).apply {
                    setStatName(arena, stat)
                    this.aggregation = aggregation
                }
            }
            leaderboards.queryLeaderboardUserScores(LeaderboardsQueryLeaderboardUserScoresOptions(arena) {
                userIds = ids
                userIdsCount = users.size
                // The options point at the first struct, and statInfoCount tells how many follow.
                statInfo = LeaderboardsUserScoresQueryStatInfo(infos)
                statInfoCount = 2
            }) { result = it.resultCode }
        }
        platform.tickUntil { result != null }
        return result!!
    }

    @Test
    fun `ingested stats rank players on sum and max boards`() {
        // Player a ingests kills 5 and 3 and deaths 2. Player b ingests only kills 7.
        platform.ingest(a, "kills" to 5, "deaths" to 2)
        platform.ingest(a, "kills" to 3)
        platform.ingest(b, "kills" to 7)
        var defined: EosResult? = null
        Arena.ofConfined().use { arena ->
            leaderboards.queryLeaderboardDefinitions(LeaderboardsQueryLeaderboardDefinitionsOptions(arena) { localUserId = a }) { defined = it.resultCode }
            platform.tickUntil { defined != null }
            assertEquals(2, leaderboards.getLeaderboardDefinitionCount(LeaderboardsGetLeaderboardDefinitionCountOptions(arena)))
            val best = leaderboards.copyLeaderboardDefinitionByLeaderboardId(
                LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions(arena) { setLeaderboardId(arena, "kills_best") })
            // kills_best is defined on kills with Max aggregation. The other definition is
            // expected to sum.
            assertEquals("kills" to ELeaderboardAggregation.Max, best.getStatName(arena) to best.aggregation)
            EosSdk.leaderboardsDefinitionRelease(best.address)
        }

        assertEquals(EosResult.Success to "kills_total", queryRanks("kills_total"))
        // On the summed board, a has 5+3=8 and ranks above b's 7.
        assertEquals(listOf(Triple(a, 1, 8), Triple(b, 2, 7)), records())
        assertEquals(EosResult.Success to "kills_best", queryRanks("kills_best"))
        // On the max board, a's best of 5 ranks below b's 7.
        assertEquals(listOf(Triple(b, 1, 7), Triple(a, 2, 5)), records())
        Arena.ofConfined().use { arena ->
            val record = leaderboards.copyLeaderboardRecordByUserId(LeaderboardsCopyLeaderboardRecordByUserIdOptions(arena) { userId = a })
            assertEquals(2, record.rank)
            EosSdk.leaderboardsLeaderboardRecordRelease(record.address)
            val error = assertThrows<EosException> {
                // Index 2 is past the two cached records, so the copy throws NotFound.
                leaderboards.copyLeaderboardRecordByIndex(LeaderboardsCopyLeaderboardRecordByIndexOptions(arena) { leaderboardRecordIndex = 2 })
            }
            assertEquals(EosResult.NotFound, error.result)
        }

        assertEquals(EosResult.Success, queryScores(listOf(a, b)))
        Arena.ofConfined().use { arena ->
            val scores = listOf("kills", "deaths").associateWith { stat ->
                (0 until leaderboards.getLeaderboardUserScoreCount(LeaderboardsGetLeaderboardUserScoreCountOptions(arena) { setStatName(arena, stat) })).map { i ->
                    val score = leaderboards.copyLeaderboardUserScoreByIndex(LeaderboardsCopyLeaderboardUserScoreByIndexOptions(arena) {
                        leaderboardUserScoreIndex = i
                        setStatName(arena, stat)
                    })
                    (score.userId to score.score).also { EosSdk.leaderboardsLeaderboardUserScoreRelease(score.address) }
                }
            }
            // Kills are summed, giving a 8 and b 7. Deaths by max list only a, at 2, because b
            // never ingested deaths.
            assertEquals(mapOf("kills" to listOf(a to 8, b to 7), "deaths" to listOf(a to 2)), scores)
        }
        platform.release()
    }

    @Test
    fun `unknown boards and users are refused`() {
        assertEquals(EosResult.NotFound to "nope", queryRanks("nope"))
        // One unknown id makes the whole score query fail with InvalidUser, even though a is
        // valid.
        assertEquals(EosResult.InvalidUser, queryScores(listOf(a, ProductUserId(12345L))))
        Arena.ofConfined().use { arena ->
            val error = assertThrows<EosException> {
                // No score query ran in this test, so no score for b is cached and the copy throws
                // NotFound.
                leaderboards.copyLeaderboardUserScoreByUserId(LeaderboardsCopyLeaderboardUserScoreByUserIdOptions(arena) {
                    userId = b
                    setStatName(arena, "kills")
                })
            }
            assertEquals(EosResult.NotFound, error.result)
        }
        platform.release()
    }
}
