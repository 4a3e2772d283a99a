/*
 * Wraps an Int as a set of client system configuration flags, where each named constant except
 * None sets exactly one distinct bit. Flags are merged with or, masked with and, and tested with
 * contains, and each call returns a new wrapper.
 */
package gg.quavitia.eos.sdk

/* ktlint-disable */ 
@Suppress("unused", "EnumEntryName", "EnumNaming")
@JvmInline
value class EAntiCheatCommonClientSystemConfig(val value: Int) {
  fun or(other: EAntiCheatCommonClientSystemConfig): EAntiCheatCommonClientSystemConfig = EAntiCheatCommonClientSystemConfig(this.value or other.value)

  fun and(other: EAntiCheatCommonClientSystemConfig): EAntiCheatCommonClientSystemConfig = EAntiCheatCommonClientSystemConfig(this.value and other.value)

  /**
   * Returns true only when every bit of other is also set here. For example, 0x000A contains
   * SecureBoot (0x0002) because 0x000A and 0x0002 equals 0x0002. Any value contains None, because
   * zero masked by anything is zero.
   */
  fun contains(other: EAntiCheatCommonClientSystemConfig): Boolean = (this.value and other.value) == other.value
  companion object {
    val None = EAntiCheatCommonClientSystemConfig(0x0000)
    val CryptoProcessor = EAntiCheatCommonClientSystemConfig(0x0001)
    val SecureBoot = EAntiCheatCommonClientSystemConfig(0x0002)
    val KernelCodeIntegrity = EAntiCheatCommonClientSystemConfig(0x0004)
    val IOMMU = EAntiCheatCommonClientSystemConfig(0x0008)
    val StableOSVersion = EAntiCheatCommonClientSystemConfig(0x0010)
    val StrictInjectionPolicy = EAntiCheatCommonClientSystemConfig(0x0020)
    val SecureFirmware = EAntiCheatCommonClientSystemConfig(0x0040)
    val DmaRemapping = EAntiCheatCommonClientSystemConfig(0x0080)
    val NoOutdatedOS = EAntiCheatCommonClientSystemConfig(0x0100)
  }
}
