package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Contains information about a specific Session.
 */
@JvmInline
public value class ActiveSessionInfo(
  public val address: Long
) {
  /**
   * The name of the session
   */
  public fun getSessionName(arena: Arena): String? {
    val it = RawMemory.getLong(address + 8L)
    return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
  }

  public fun setSessionName(arena: Arena, value: String?) {
    // Null writes 0, which getSessionName reads back as null.
    RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
  }

  /**
   * Product User Id for the local user who is a member of this session
   */
  public var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 16L))
    set(value) {
      RawMemory.putLong(address + 16L, value.address)
    }

  /**
   * Current state of the session for the local user
   */
  public var state: EOnlineSessionState
    get() = EOnlineSessionState(RawMemory.getInt(address + 24L))
    set(value) {
      // The enum is stored as its 4-byte Int value.
      RawMemory.putInt(address + 24L, value.value)
    }

  /**
   * Details of this session.
   */
  public var sessionDetails: SessionDetailsInfo
    get() = SessionDetailsInfo(RawMemory.getLong(address + 32L))
    set(value) {
      // Only the address is stored, so the SessionDetailsInfo memory must outlive this struct.
      RawMemory.putLong(address + 32L, value.address)
    }

  public companion object {
    /**
     * The version is padded to 8. The name pointer is at 8, localUserId at 16, the Int state at 24
     * (padded) and sessionDetails at 32.
     */
    public const val SIZE: Long = 40L

    public val NULL: ActiveSessionInfo = ActiveSessionInfo(0L)

    public fun allocate(arena: Arena): ActiveSessionInfo {
      val struct = ActiveSessionInfo(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
