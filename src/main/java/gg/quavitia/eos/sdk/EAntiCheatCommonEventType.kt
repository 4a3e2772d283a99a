/*
 * Wraps an Int code for an event type: 0 is Invalid, 1 a game event, 2 a player event.
 */
package gg.quavitia.eos.sdk

@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonEventType(val value: Int) {
  companion object {
    val Invalid = EAntiCheatCommonEventType(0x0000)
    val GameEvent = EAntiCheatCommonEventType(0x0001)
    val PlayerEvent = EAntiCheatCommonEventType(0x0002)
  }
}
