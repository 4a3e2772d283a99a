/*
 * Wraps a 24-byte native struct at a raw address: a result code at offset 0, a client-data long at
 * 8 and a pointer to the platform user id string at 16. Reads and writes go straight to that
 * memory, and setting the string allocates its copy from the caller's arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioOnRegisterPlatformUserCallbackInfo(
    public val address: Long
) {
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    public var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * A zero pointer reads as null; otherwise the address is reinterpreted with unbounded length,
     * because the string's size is not known up front, and the text is read from offset 0.
     */
    public fun getPlatformUserId(arena: Arena): String? = RawMemory.getLong(address + 16L).let<Long, String?> { if (it == 0L) { null } else { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) } }

    /**
     * Null stores a zero pointer; any other value is copied into memory allocated from arena, and
     * the address of that copy is what gets stored.
     */
    public fun setPlatformUserId(arena: Arena, value: String?): Unit = RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0)

    public companion object {
        public val NULL: RTCAudioOnRegisterPlatformUserCallbackInfo = RTCAudioOnRegisterPlatformUserCallbackInfo(0)
        // Fields at offsets 0, 8 and 16, with the last one an 8-byte pointer, give 24 bytes.
        public const val SIZE: Long = 24L

        public fun allocate(arena: Arena): RTCAudioOnRegisterPlatformUserCallbackInfo = RTCAudioOnRegisterPlatformUserCallbackInfo(arena.allocate(SIZE).address())
    }
}
