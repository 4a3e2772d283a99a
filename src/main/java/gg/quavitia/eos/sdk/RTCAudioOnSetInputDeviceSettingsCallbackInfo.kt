/*
 * Maps a 24-byte native struct by address: the result code at offset 0, client data at 8 and a
 * string pointer for the real device id at 16. Accessors read and write that memory directly, and
 * setting the id allocates its text from the arena the caller passes in.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioOnSetInputDeviceSettingsCallbackInfo(
    public val address: Long
) {
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    public var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * A stored pointer of 0 yields null; a non-zero one is treated as a segment of unbounded size
     * so that the string can be read from its first byte without knowing its length.
     */
    public fun getRealDeviceId(arena: Arena): String? = RawMemory.getLong(address + 16L).let<Long, String?> { if (it == 0L) { null } else { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) } }

    /**
     * A null value writes a zero pointer; a non-null one is copied into the arena first, and the
     * address of the copy is written.
     */
    public fun setRealDeviceId(arena: Arena, value: String?): Unit = RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0)

    public companion object {
        public val NULL: RTCAudioOnSetInputDeviceSettingsCallbackInfo = RTCAudioOnSetInputDeviceSettingsCallbackInfo(0)
        // Offset 16 plus an 8-byte pointer makes 24 bytes.
        public const val SIZE: Long = 24L

        public fun allocate(arena: Arena): RTCAudioOnSetInputDeviceSettingsCallbackInfo = RTCAudioOnSetInputDeviceSettingsCallbackInfo(arena.allocate(SIZE).address())
    }
}
