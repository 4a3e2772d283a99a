/*
 * Describes a 40-byte native struct of two string pointers, two Ints and a byte count, each read
 * and written at a fixed offset from its base address through RawMemory. allocate takes the bytes
 * from an Arena and writes 3 rather than 1 into offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class IntegratedPlatformSteamOptions(val address: Long) {
    override fun toString(): String = "IntegratedPlatformSteamOptions(address=$address)"

    /**
     * Zero at offset 8 means null; any other value is read as a string with the segment widened to
     * Long.MAX_VALUE bytes.
     */
    fun getOverrideLibraryPath(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 8L)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(
            0)
    }

    /**
     * Null writes 0; otherwise the path is copied into arena memory, which must outlive the
     * struct's use.
     */
    fun setOverrideLibraryPath(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8L,
            if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var steamMajorVersion: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)

    /**
     * The two version Ints share the 8-byte slot from 16 to 23: major at 16, minor at 20.
     */
    var steamMinorVersion: Int
        get() = RawMemory.getInt(address + 20L)
        set(value) = RawMemory.putInt(address + 20L, value)

    fun getSteamApiInterfaceVersionsArray(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 24L)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(
            0)
    }

    /**
     * Stores the address of a copy in arena, or 0 for null, at offset 24;
     * steamApiInterfaceVersionsArrayBytes at 32 is a separate field that this setter leaves
     * unchanged.
     */
    fun setSteamApiInterfaceVersionsArray(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24L,
            if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var steamApiInterfaceVersionsArrayBytes: Int
        get() = RawMemory.getInt(address + 32L)
        set(value) = RawMemory.putInt(address + 32L, value)

    companion object {
        const val SIZE = 40L

        val NULL: IntegratedPlatformSteamOptions = IntegratedPlatformSteamOptions(0L)

        fun allocate(arena: Arena): IntegratedPlatformSteamOptions {
            val struct = IntegratedPlatformSteamOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }
}
