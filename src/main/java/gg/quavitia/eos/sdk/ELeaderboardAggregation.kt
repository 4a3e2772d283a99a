/*
 * Names leaderboard aggregation codes 0 to 3, while the public constructor still accepts any other
 * Int.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELeaderboardAggregation(val value: Int) {
    companion object {
        val Min = ELeaderboardAggregation(0)
        val Max = ELeaderboardAggregation(1)
        val Sum = ELeaderboardAggregation(2)
        val Latest = ELeaderboardAggregation(3)
    }
}
