/*
 * Maps a 144-byte native options block onto fixed offsets, with each accessor reading or writing
 * RawMemory at the address plus its offset. Strings are kept as pointers: setters place the text
 * in memory from the caller's arena and store its address, and getters turn a zero pointer into
 * null. Credentials lie inline at offset 32, while the RTC options and the container handle are
 * stored as addresses.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlatformOptions(val address: Long) {
    companion object {
        val NULL = PlatformOptions(0L)
        const val SIZE: Long = 144L

        fun allocate(arena: Arena): PlatformOptions {
            val struct = PlatformOptions(arena.allocate(SIZE).address())
            // Only the int 15 at offset 0 is written here, and every other field is left for the
            // caller to set.
            RawMemory.putInt(struct.address, 15)
            return struct
        }

    }
    /**
     * No accessor touches bytes 4 to 7, so this 64-bit field starts at 8.
     */
    var reserved: Long
        get() = RawMemory.getLong(address + 8L)
        set(value: Long) = RawMemory.putLong(address + 8L, value)

	fun getProductId(arena: Arena): String? {
		// Zero reads as null. Any other value is read through an unbounded view, so it must point
		// at a terminated string.
		val it = RawMemory.getLong(address + 16L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
	}

    fun setProductId(arena: Arena, value: String?) {
        // Each call allocates new memory from the arena for the text instead of reusing earlier
        // text.
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getSandboxId(arena: Arena): String? {
        val it = RawMemory.getLong(address + 24L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setSandboxId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    // Embedded struct, not a pointer
    val clientCredentials: PlatformClientCredentials
        get() = PlatformClientCredentials(address + 32L)
    /**
     * Credentials span bytes 32 to 47 because their SIZE is 16, so this int sits at 48. True is
     * stored as 1, and any non-zero value reads as true.
     */
    var isServer: Boolean
        get() = RawMemory.getInt(address + 48L) != 0
        set(value: Boolean) = RawMemory.putInt(address + 48L, (if (value) 1 else 0))
    fun getEncryptionKey(arena: Arena): String? {
        val it = RawMemory.getLong(address + 56L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setEncryptionKey(arena: Arena, value: String?) {
        RawMemory.putLong(address + 56L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getOverrideCountryCode(arena: Arena): String? {
        val it = RawMemory.getLong(address + 64L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setOverrideCountryCode(arena: Arena, value: String?) {
        RawMemory.putLong(address + 64L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getOverrideLocaleCode(arena: Arena): String? {
        val it = RawMemory.getLong(address + 72L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setOverrideLocaleCode(arena: Arena, value: String?) {
        RawMemory.putLong(address + 72L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getDeploymentId(arena: Arena): String? {
        val it = RawMemory.getLong(address + 80L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setDeploymentId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 80L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var flags: Long
        get() = RawMemory.getLong(address + 88L)
        set(value: Long) = RawMemory.putLong(address + 88L, value)
    fun getCacheDirectory(arena: Arena): String? {
        val it = RawMemory.getLong(address + 96L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setCacheDirectory(arena: Arena, value: String?) {
        RawMemory.putLong(address + 96L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * This is a 32-bit int at 104. Bytes 108 to 111 go unused, so the next pointer starts at 112.
     */
    var tickBudgetInMilliseconds: Int
        get() = RawMemory.getInt(address + 104L)
        set(value: Int) = RawMemory.putInt(address + 104L, value)
    /**
     * Only the address of a separate PlatformRTCOptions block is stored, so that block must stay
     * allocated while this one is in use.
     */
    var RTCOptions: PlatformRTCOptions
        get() = PlatformRTCOptions(RawMemory.getLong(address + 112L))
        set(value: PlatformRTCOptions) = RawMemory.putLong(address + 112L, value.address)
    /**
     * The handle's raw value fills the 64-bit word, and reads wrap it unchecked.
     */
    var integratedPlatformOptionsContainerHandle: HIntegratedPlatformOptionsContainer
        get() = HIntegratedPlatformOptionsContainer(RawMemory.getLong(address + 120L))
        set(value: HIntegratedPlatformOptionsContainer) = RawMemory.putLong(address + 120L, value.handle)
    var systemSpecificOptions: Long
        get() = RawMemory.getLong(address + 128L)
        set(value: Long) = RawMemory.putLong(address + 128L, value)
    /**
     * This is the last field: 136 plus 8 bytes ends at 144, which matches SIZE.
     */
    var taskNetworkTimeoutSeconds: Long
        get() = RawMemory.getLong(address + 136L)
        set(value: Long) = RawMemory.putLong(address + 136L, value)
}
