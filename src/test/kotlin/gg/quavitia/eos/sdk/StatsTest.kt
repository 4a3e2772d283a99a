/*
 * Exercises the stats interface against a test platform. ingest writes a native array of stat
 * entries and waits on the completion callback, and query does the same for a stats query. copy
 * reads one cached stat by name. The tests show that amounts accumulate per name, that cached
 * stats can be read only after a query, and that copy failures surface as an EosException carrying
 * the result code.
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

/** Ingests [amounts] for [user] as one array, ticks until the completion and returns its result. */
internal fun HPlatform.ingest(user: ProductUserId, vararg amounts: Pair<String, Int>): EosResult {
    // Only the completion callback sets this. tickUntil polls the platform until it is non-null,
    // so the !! below cannot fail once the loop exits.
    var result: EosResult? = null
    Arena.ofConfined().use { arena ->
        val data = arena.allocate(StatsIngestData.SIZE * amounts.size).address()
        amounts.forEachIndexed { i, (name, amount) ->
            StatsIngestData(data + i * StatsIngestData.SIZE).apply { setStatName(arena, name); ingestAmount = amount }
        }
        getStatsInterface().ingestStat(StatsIngestStatOptions(arena) {
            localUserId = user
            stats = StatsIngestData(data)
            statsCount = amounts.size
        }) { result = it.resultCode }
    }
    tickUntil { result != null }
    return result!!
}

class StatsTest {
    private val platform = TestPlatform.create()
    private val stats = platform.getStatsInterface()
    private val a = ProductUserId.fromString("statsA")

    private fun query(user: ProductUserId): EosResult {
        var result: EosResult? = null
        Arena.ofConfined().use { arena ->
            stats.queryStats(StatsQueryStatsOptions(arena) { localUserId = user; targetUserId = user }) { result = it.resultCode }
        }
        platform.tickUntil { result != null }
        return result!!
    }

    private fun copy(name: String, user: ProductUserId = a) = Arena.ofConfined().use { arena ->
        stats.copyStatByName(StatsCopyStatByNameOptions.allocate(arena).apply { targetUserId = user; setName(arena, name) }.address)
    }

    @Test
    fun `ingested amounts add up and are copied after a query`() {
        // The two kills ingests, 5 then 3, sum to 8 in the copy below, while deaths stays 2.
        assertEquals(EosResult.Success, platform.ingest(a, "kills" to 5, "deaths" to 2))
        assertEquals(EosResult.Success, platform.ingest(a, "kills" to 3))
        assertEquals(EosResult.Success, query(a))
        Arena.ofConfined().use { arena ->
            assertEquals(2, stats.getStatsCount(StatsGetStatCountOptions.allocate(arena).apply { targetUserId = a }.address))
            val deaths = stats.copyStatByIndex(StatsCopyStatByIndexOptions.allocate(arena).apply { targetUserId = a; statIndex = 1 }.address)
            assertEquals("deaths" to 2, deaths.getName(arena) to deaths.value)
            // The test owns each copied stat and releases it through EosSdk.
            EosSdk.statsStatRelease(deaths.address)
        }
        val kills = copy("kills")
        assertEquals(8, kills.value)
        EosSdk.statsStatRelease(kills.address)
        // A name that was never ingested has no cached entry, so copy throws with NotFound.
        assertEquals(EosResult.NotFound, assertThrows<EosException> { copy("assists") }.result)
        platform.release()
    }

    @Test
    fun `bad ingests are refused and stats show only after a query`() {
        // An id that is not known is refused with InvalidUser, and an empty list is refused with
        // InvalidParameters.
        assertEquals(EosResult.InvalidUser, platform.ingest(ProductUserId(12345L), "kills" to 1))
        assertEquals(EosResult.InvalidParameters, platform.ingest(a))
        assertEquals(EosResult.Success, platform.ingest(a, "kills" to 1))
        // The ingest succeeded, yet copy finds nothing until queryStats has run.
        assertEquals(EosResult.NotFound, assertThrows<EosException> { copy("kills") }.result)
        assertEquals(EosResult.InvalidUser, query(ProductUserId(12345L)))
        assertEquals(EosResult.InvalidUser, assertThrows<EosException> { copy("kills", ProductUserId(12345L)) }.result)
        platform.release()
    }
}
