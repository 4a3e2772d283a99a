/*
 * Lays out a 24-byte native options block by hand: a 4-byte version int at offset 0, then the
 * local account id at offset 8 and the mod's address at offset 16. Each property reads or writes
 * straight through address, and allocate is the only way to obtain a fresh block.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsUpdateModOptions private constructor(val address: Long) {
  var localUserId: EpicAccountId
    get() = EpicAccountId(RawMemory.getLong(address + OFFSET_LOCAL_USER_ID))
    set(value) = RawMemory.putLong(address + OFFSET_LOCAL_USER_ID, value.value)

  var mod: ModIdentifier
    get() = ModIdentifier(RawMemory.getLong(address + OFFSET_MOD))
    set(value) = RawMemory.putLong(address + OFFSET_MOD, value.address)

  companion object {
    const val SIZE = 24L
    val NULL = ModsUpdateModOptions(0L)
    private const val OFFSET_LOCAL_USER_ID = 8L
    private const val OFFSET_MOD = 16L

    fun allocate(arena: Arena): ModsUpdateModOptions {
      val struct = ModsUpdateModOptions(arena.allocate(SIZE).address())
      // API version
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
