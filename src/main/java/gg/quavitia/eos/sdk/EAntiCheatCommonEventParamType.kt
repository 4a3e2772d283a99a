/*
 * Wraps an Int code naming the type of an event parameter, with named codes from 0 (Invalid) to 9.
 */
package gg.quavitia.eos.sdk

@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonEventParamType(val value: Int) {
  companion object {
    /**
     * There is no check on construction, so any Int can be wrapped, including codes outside 0 to
     * 9.
     */
    val Invalid = EAntiCheatCommonEventParamType(0x0000)
    val ClientHandle = EAntiCheatCommonEventParamType(0x0001)
    val String = EAntiCheatCommonEventParamType(0x0002)
    val UInt32 = EAntiCheatCommonEventParamType(0x0003)
    val Int32 = EAntiCheatCommonEventParamType(0x0004)
    val UInt64 = EAntiCheatCommonEventParamType(0x0005)
    val Int64 = EAntiCheatCommonEventParamType(0x0006)
    val Vector3f = EAntiCheatCommonEventParamType(0x0007)
    val Quat = EAntiCheatCommonEventParamType(0x0008)
    val Float = EAntiCheatCommonEventParamType(0x0009)
  }
}
