/*
 * Wraps an Int code for one player movement state, from 0 for None to 7.
 */
package gg.quavitia.eos.sdk

@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonPlayerMovementState(val value: Int) {
  companion object {
    /**
     * The values are sequential codes rather than bits, so states cannot be combined, and this
     * class has no or or contains operation.
     */
    val None = EAntiCheatCommonPlayerMovementState(0x0000)
    val Crouching = EAntiCheatCommonPlayerMovementState(0x0001)
    val Prone = EAntiCheatCommonPlayerMovementState(0x0002)
    val Mounted = EAntiCheatCommonPlayerMovementState(0x0003)
    val Swimming = EAntiCheatCommonPlayerMovementState(0x0004)
    val Falling = EAntiCheatCommonPlayerMovementState(0x0005)
    val Flying = EAntiCheatCommonPlayerMovementState(0x0006)
    val OnLadder = EAntiCheatCommonPlayerMovementState(0x0007)
  }
}
