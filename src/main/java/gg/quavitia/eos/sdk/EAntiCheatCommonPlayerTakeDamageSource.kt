/*
 * Wraps an Int code for the source of damage to a player: 0 None, 1 a player, 2 a non-player
 * character, 3 the world.
 */
package gg.quavitia.eos.sdk

@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonPlayerTakeDamageSource(val value: Int) {
  companion object {
    val None = EAntiCheatCommonPlayerTakeDamageSource(0x0000)
    val Player = EAntiCheatCommonPlayerTakeDamageSource(0x0001)
    val NonPlayerCharacter = EAntiCheatCommonPlayerTakeDamageSource(0x0002)
    val World = EAntiCheatCommonPlayerTakeDamageSource(0x0003)
  }
}
