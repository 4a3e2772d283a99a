/*
 * Wraps an Int code for a game round's competition type, from 0 for None to 3; the codes are plain
 * values, not flags.
 */
package gg.quavitia.eos.sdk

@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonGameRoundCompetitionType(val value: Int) {
  companion object {
    val None = EAntiCheatCommonGameRoundCompetitionType(0x0000)
    val Casual = EAntiCheatCommonGameRoundCompetitionType(0x0001)
    val Ranked = EAntiCheatCommonGameRoundCompetitionType(0x0002)
    val Competitive = EAntiCheatCommonGameRoundCompetitionType(0x0003)
  }
}
