/*
 * Wraps an Int code for the result of a player taking damage, with named codes from 0 to 5.
 */
package gg.quavitia.eos.sdk

@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonPlayerTakeDamageResult(val value: Int) {
  companion object {
    val None = EAntiCheatCommonPlayerTakeDamageResult(0x0000)
    /**
     * Codes 1 and 2 carry DEPRECATED in their names, while codes 3 to 5 each name a transition
     * from one state to another.
     */
    val DownedDEPRECATED = EAntiCheatCommonPlayerTakeDamageResult(0x0001)
    val EliminatedDEPRECATED = EAntiCheatCommonPlayerTakeDamageResult(0x0002)
    val NormalToDowned = EAntiCheatCommonPlayerTakeDamageResult(0x0003)
    val NormalToEliminated = EAntiCheatCommonPlayerTakeDamageResult(0x0004)
    val DownedToEliminated = EAntiCheatCommonPlayerTakeDamageResult(0x0005)
  }
}
