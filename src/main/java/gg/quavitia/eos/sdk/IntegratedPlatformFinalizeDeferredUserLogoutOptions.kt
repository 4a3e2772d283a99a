/*
 * Maps a 32-byte native block onto typed properties at fixed offsets: a long platform type, a
 * pointer to text, and an int login status. allocate sets the version to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class IntegratedPlatformFinalizeDeferredUserLogoutOptions(val address: Long) {
    var platformType: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
	/**
	 * The setter copies the string into the context Arena and stores its address, or 0 for null.
	 * The getter treats 0 as null and otherwise reads text from an unbounded view of that address.
	 */
	context(arena: Arena) var localPlatformUserId: String?
        get() = RawMemory.getLong(address + 16).takeUnless { it == 0L }?.let { segment -> MemorySegment.ofAddress(segment).reinterpret(Long.MAX_VALUE).getString(0L) }
        set(value) = RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    var expectedLoginStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)
    
    companion object {
        val NULL = IntegratedPlatformFinalizeDeferredUserLogoutOptions(0L)
		// The int at offset 24 ends at byte 28, and the size is rounded up to 32.
		const val SIZE = 32L

        fun allocate(arena: Arena): IntegratedPlatformFinalizeDeferredUserLogoutOptions {
            val struct = IntegratedPlatformFinalizeDeferredUserLogoutOptions(arena.allocate(SIZE).address())
            // API version of this struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
