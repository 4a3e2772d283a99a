/*
 * Wraps a native address and reads or writes a 40-byte release record at fixed offsets, without
 * copying it into the JVM. allocate reserves the record in an Arena and stamps the version Int at
 * offset 0; the two counts, the two raw Long fields and the release-note pointer are then set
 * through the accessors. Because the class is a value class over a Long, every copy of the wrapper
 * reads and writes the same native memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Represents a release
 */
@JvmInline
value class EcomCatalogRelease(val address: Long) {
    /**
     * The number of items in `compatibleAppIds`
     */
    var compatibleAppIdCount: Int
        get() {
            val result = RawMemory.getInt(address + 0x4)
            
            return result
        }
        set(value) {
            RawMemory.putInt(address + 0x4, value)
        }

    var compatibleAppIds: Long
        get() {
            val result = RawMemory.getLong(address + 0x8)
            
            return result
        }
        set(value) {
            RawMemory.putLong(address + 0x8, value)
        }

    /**
     * The number of items in `compatiblePlatforms`
     */
    var compatiblePlatformCount: Int
        get() {
            val result = RawMemory.getInt(address + 0x10)
            
            return result
        }
        set(value) {
            RawMemory.putInt(address + 0x10, value)
        }

    var compatiblePlatforms: Long
        get() {
            val result = RawMemory.getLong(address + 0x18)
            
            return result
        }
        set(value) {
            RawMemory.putLong(address + 0x18, value)
        }

    fun getReleaseNote(arena: Arena): String? {
        // A zero pointer maps to null, matching the 0 that setReleaseNote stores for a null value.
        val ptr = RawMemory.getLong(address + 0x20).takeIf { it != 0L } ?: return null
        return MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setReleaseNote(arena: Arena, value: String?) {
        // The text is copied into the given arena and only its address is kept, so the note is
        // readable only while that arena lives.
        RawMemory.putLong(address + 0x20, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * The last field is the 8-byte pointer at 0x20, which ends at 0x28, or 40.
         */
        const val SIZE = 40L

        val NULL = EcomCatalogRelease(0L)

        fun allocate(arena: Arena): EcomCatalogRelease {
            val struct = EcomCatalogRelease(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0x0, 1)
            return struct
        }
    }
}
