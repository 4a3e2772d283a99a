/*
 * Views a 56-byte native struct at a raw address without copying it, and each accessor reads or
 * writes one field in place through RawMemory at a fixed byte offset. The three string fields are
 * pointers: getters read the text on demand, and setters copy it into a caller-supplied Arena.
 * settings and ownerUserId are raw addresses wrapped in their own value types.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class SessionDetailsInfo(public val address: Long) {
    /**
     * A stored 0 returns null; otherwise the text is read from that address, with the view widened
     * to Long.MAX_VALUE because its length is not known.
     */
    public fun getSessionId(arena: Arena): String? =
        RawMemory.getLong(address + 8L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setSessionId(arena: Arena, value: String?) {
        // Null stores 0, which is the value the getter maps back to null.
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getHostAddress(arena: Arena): String? =
        RawMemory.getLong(address + 16L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setHostAddress(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * Bytes 28 to 31 stay unused, so the pointer after this int starts at 32.
     */
    public var numOpenPublicConnections: Int
        get() = RawMemory.getInt(address + 24L)
        set(value) {
            RawMemory.putInt(address + 24L, value)
        }

    public var settings: SessionDetailsSettings
        get() = SessionDetailsSettings(RawMemory.getLong(address + 32L))
        set(value) {
            RawMemory.putLong(address + 32L, value.address)
        }

    public var ownerUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 40L))
        set(value) {
            RawMemory.putLong(address + 40L, value.address)
        }

    public fun getOwnerServerClientId(arena: Arena): String? =
        RawMemory.getLong(address + 48L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setOwnerServerClientId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 48L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public companion object {
        public const val SIZE: Long = 56L

        public val NULL: SessionDetailsInfo = SessionDetailsInfo(0L)

        public fun allocate(arena: Arena): SessionDetailsInfo {
            val struct = SessionDetailsInfo(arena.allocate(SIZE).address())
            // Only the int at offset 0 is written here, and no accessor reads or writes it.
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
