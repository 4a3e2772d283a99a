/*
 * Exercises the achievements interface end to end on a platform made by TestPlatform. Definitions
 * are queried and read back with their stat thresholds, stats are ingested, unlocks are made
 * through the private unlock helper, and notifications are counted until they are removed. JUnit
 * creates a new instance for each test, so each test gets its own platform and arena, which it
 * releases and closes at its end. Each asynchronous call is paired with tickUntil on a local
 * variable that the completion sets.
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
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AchievementsTest {
    private val platform = TestPlatform.create()
    private val achievements = platform.getAchievementsInterface()
    private val a = ProductUserId.fromString("achA")
    private val arena = Arena.ofConfined()

    /**
     * Sends the ids with their count and ticks until the completion reports its result code and
     * how many achievements it unlocked.
     */
    private fun unlock(user: ProductUserId, vararg ids: String): Pair<EosResult, Int> {
        var done: Pair<EosResult, Int>? = null
        // Builds a native array of C-string pointers with one 8-byte slot per id. For three ids
        // this reserves 24 bytes, and slot i sits at list + 8 * i.
        val list = arena.allocate(8L * ids.size).address()
        ids.forEachIndexed { i, id -> RawMemory.putLong(list + 8L * i, arena.allocateFrom(id).address()) }
        achievements.unlockAchievements(AchievementsUnlockAchievementsOptions.allocate(arena).apply {
            userId = user
            achievementIds = list
            achievementsCount = ids.size
        }) { done = it.resultCode to it.achievementsCount }
        platform.tickUntil { done != null }
        return done!!
    }

    private fun unlockedCount() =
        achievements.getUnlockedAchievementCount(AchievementsGetUnlockedAchievementCountOptions.allocate(arena).apply { userId = a })

    @Test
    fun `stats and unlock calls unlock achievements, notified until removed`() {
        val unlocked = mutableListOf<String>()
        val id = achievements.addNotifyAchievementsUnlockedV2(AchievementsAddNotifyAchievementsUnlockedV2Options.allocate(arena)) {
            with(arena) { unlocked += it.achievementId!! }
        }
        // The registration must return a non-zero id, which is later used to remove the
        // notification.
        assertNotEquals(0L, id)
        var queried: EosResult? = null
        achievements.queryDefinitions(AchievementsQueryDefinitionsOptions.allocate(arena).apply { localUserId = a }) { queried = it.resultCode }
        platform.tickUntil { queried != null }
        assertEquals(EosResult.Success, queried)
        // Three definitions are expected once the query has completed.
        assertEquals(3, achievements.getAchievementDefinitionCount(AchievementsGetAchievementDefinitionCountOptions.allocate(arena)))
        val thresholds = (0 until 3).associate { i ->
            val def = achievements.copyAchievementDefinitionV2ByIndex(
                AchievementsCopyAchievementDefinitionV2ByIndexOptions.allocate(arena).apply { setAchievementIndex(i) })
            val list = (0 until def.getStatThresholdsCount()).map {
                // The thresholds form a contiguous array, so entry it sits at the array address
                // plus it times SIZE. Entry 1, for example, starts SIZE bytes past the first.
                val t = AchievementsStatThresholds(def.getStatThresholds().address + it * AchievementsStatThresholds.SIZE)
                t.getName(arena) to t.threshold
            }
            (def.getAchievementId(arena) to list).also { EosSdk.achievementsDefinitionV2Release(def.address) }
        }
        // first_blood needs 1 kill, veteran needs 10, and explorer has no stat threshold. Each
        // copied definition is released as soon as its id and thresholds have been read out.
        assertEquals(mapOf("first_blood" to listOf("kills" to 1), "veteran" to listOf("kills" to 10), "explorer" to listOf()), thresholds)

        // Ingesting 5 kills meets first_blood's threshold of 1 but not veteran's 10, so exactly
        // one unlock notification arrives.
        assertEquals(EosResult.Success, platform.ingest(a, "kills" to 5))
        assertEquals(listOf("first_blood"), unlocked)
        // explorer has no stat threshold, so it is unlocked directly. The pair reports success and
        // one unlocked achievement.
        assertEquals(EosResult.Success to 1, unlock(a, "explorer"))
        assertEquals(listOf("first_blood", "explorer"), unlocked)

        // queried is reset so that tickUntil waits for this new query rather than seeing the
        // earlier result.
        queried = null
        achievements.queryPlayerAchievements(AchievementsQueryPlayerAchievementsOptions.allocate(arena).apply {
            targetUserId = a
            localUserId = a
        }) { queried = it.resultCode }
        platform.tickUntil { queried != null }
        val veteran = achievements.copyPlayerAchievementByAchievementId(
            AchievementsCopyPlayerAchievementByAchievementIdOptions.allocate(arena).apply {
                setTargetUserId(a)
                setAchievementId(arena, "veteran")
            })
        // 5 of veteran's 10 kills gives a progress of 0.5.
        assertEquals(0.5, veteran.progress)
        EosSdk.achievementsPlayerAchievementRelease(veteran.address)
        // first_blood and explorer are unlocked, so the count is 2.
        assertEquals(2, unlockedCount())

        achievements.removeNotifyAchievementsUnlocked(id)
        // Another 5 kills bring the total to 10, which meets veteran's threshold and raises the
        // count to 3.
        assertEquals(EosResult.Success, platform.ingest(a, "kills" to 5))
        assertEquals(3, unlockedCount())
        // The notification was removed before that unlock, so the list still has only two entries.
        assertEquals(2, unlocked.size)

        // An unknown achievement id makes the copy throw an EosException carrying NotFound.
        val error = assertThrows<EosException> {
            achievements.copyAchievementDefinitionV2ByAchievementId(
                AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions.allocate(arena).apply { setAchievementId(arena, "nope") })
        }
        assertEquals(EosResult.NotFound, error.result)
        // The platform is released before the arena holding the option records and strings is
        // closed.
        platform.release()
        arena.close()
    }

    @Test
    fun `unknown users, ids and indexes are refused`() {
        val counts = mutableListOf<Int>()
        val id = achievements.addNotifyAchievementsUnlocked(AchievementsAddNotifyAchievementsUnlockedOptions.allocate(arena)) {
            counts += it.achievementsCount
        }
        // The raw id 12345 is answered with InvalidUser and no unlocks.
        assertEquals(EosResult.InvalidUser to 0, unlock(ProductUserId(12345L), "explorer"))
        // Of an unknown id and a repeated id, the call must count only one achievement as
        // unlocked.
        assertEquals(EosResult.Success to 1, unlock(a, "nope", "explorer", "explorer"))
        // Only one notification fired, carrying a count of 1, and the refused call produced none.
        assertEquals(listOf(1), counts)
        achievements.removeNotifyAchievementsUnlocked(id)
        val error = assertThrows<EosException> {
            achievements.copyPlayerAchievementByIndex(AchievementsCopyPlayerAchievementByIndexOptions.allocate(arena).apply {
                setTargetUserId(a)
                // Index 3 is past the three known definitions, so NotFound is expected.
                setAchievementIndex(3)
            })
        }
        assertEquals(EosResult.NotFound, error.result)
        val stranger = assertThrows<EosException> {
            achievements.copyUnlockedAchievementByIndex(AchievementsCopyUnlockedAchievementByIndexOptions.allocate(arena).apply {
                // The same raw id 12345 is refused with InvalidUser here as well.
                setUserId(ProductUserId(12345L))
            })
        }
        assertEquals(EosResult.InvalidUser, stranger.result)
        platform.release()
        arena.close()
    }
}
