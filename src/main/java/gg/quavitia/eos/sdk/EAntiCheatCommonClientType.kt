/*
 * Wraps an Int code naming a client type; the named codes run from 0 to 2 and are not bit flags.
 */
package gg.quavitia.eos.sdk

@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonClientType(val value: Int) {
  companion object {
    val ProtectedClient = EAntiCheatCommonClientType(0x0000)
    val UnprotectedClient = EAntiCheatCommonClientType(0x0001)
    val AIBot = EAntiCheatCommonClientType(0x0002)
  }
}
