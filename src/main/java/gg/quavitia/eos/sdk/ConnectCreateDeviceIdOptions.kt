package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct `EOS_Connect_CreateDeviceIdOptions` (ApiVersion: 1, SIZEOF = 16).
 *
 * Fields:
 * - [ApiVersion]: Struct version.
 * - [DeviceModel]: The model or class of the device creating connect resources.
 */
@JvmInline
public value class ConnectCreateDeviceIdOptions private constructor(public val address: Long) {
    /**
     * The model or class of the device creating connect resources.
     *
     * Returns null when the field holds a null pointer.
     */
    public fun getDeviceModel(arena: Arena): String? {
        // Offset 8: ApiVersion is a 4-byte int at 0, and 4 bytes of padding keep this pointer
        // 8-byte aligned.
        val nativePtr = RawMemory.getLong(address + 8)
        // The raw-address segment is widened so getString can read up to the terminating zero
        // byte.
        if (nativePtr == 0L) return null else return MemorySegment.ofAddress(nativePtr).reinterpret(Long.MAX_VALUE).getString(0)
        
    }


    /**
     * The model or class of the device creating connect resources.
     *
     * @param value copied into [arena]; the struct stores a pointer to that copy, or a null pointer
     * for null.
     */
    public fun setDeviceModel(arena: Arena, value: String?) {
        // The stored pointer refers to memory in arena, so keep the arena open while native code
        // reads this struct.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
        
    }




    public companion object {
        public const val SIZE: Long = 16
        public val NULL: ConnectCreateDeviceIdOptions = ConnectCreateDeviceIdOptions(0L)
        // Allocates the struct and writes its API version (1) into the first field.
        public fun allocate(arena: Arena): ConnectCreateDeviceIdOptions = ConnectCreateDeviceIdOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
