/*
 * Exposes a 48-byte native options block by its raw address, reading and writing each field at a
 * fixed byte offset through RawMemory. A block comes from allocate, which reserves it in the
 * caller's arena and writes version 1 at offset 0; the remaining fields are then set one at a
 * time. Text fields hold pointers to strings copied into an arena, so that arena must stay open as
 * long as the block is used.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class MetricsBeginPlayerSessionOptions(val address: Long) {
    companion object {
        /**
         * NULL wraps address 0 and serves only as a marker; it is not a usable block.
         */
        val NULL = MetricsBeginPlayerSessionOptions(0L)
        const val SIZE: Long = 48L
        fun allocate(arena: Arena): MetricsBeginPlayerSessionOptions {
            val struct = MetricsBeginPlayerSessionOptions(arena.allocate(SIZE).address())
            // API version field
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
    var accountIdType: EMetricsAccountIdType
        get() = EMetricsAccountIdType(RawMemory.getInt(address + 4))
        set(value) = RawMemory.putInt(address + 4, value.value)
    /**
     * Shares the 8-byte slot at offset 8 with getExternal and setExternal, so writing either one
     * replaces the other; only one form of account id is held at a time.
     */
    var epic: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)
    /**
     * A zero pointer becomes null; otherwise the segment is widened to the full range so getString
     * can read the text up to its end.
     */
    fun getExternal(arena: Arena): String? = RawMemory.getLong(address + 8).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
    fun setExternal(arena: Arena, value: String?) {
        // Null stores a zero pointer; any other value is copied into the arena and that copy's
        // address is stored, so the text is valid only while the arena is open.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    fun getDisplayName(arena: Arena): String? = RawMemory.getLong(address + 16).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
    fun setDisplayName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    /**
     * This is an int at offset 24; bytes 28 to 31 are left unused, so the next pointer starts at
     * 32.
     */
    var controllerType: EUserControllerType
        get() = EUserControllerType(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)
    fun getServerIp(arena: Arena): String? = RawMemory.getLong(address + 32).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
    fun setServerIp(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    /**
     * The last field ends at 40 + 8 = 48, which matches SIZE.
     */
    fun getGameSessionId(arena: Arena): String? = RawMemory.getLong(address + 40).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
    fun setGameSessionId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address())
    }
}
