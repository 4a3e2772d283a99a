/*
 * Views a 32-byte native options record holding a local user handle and two filename strings.
 * allocate stamps version 1 into the first int, and strings are stored as addresses of arena-owned
 * NUL-terminated copies, so the arena must outlive any reader of the record.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageDuplicateFileOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 32

        val NULL: PlayerDataStorageDuplicateFileOptions =
            PlayerDataStorageDuplicateFileOptions(0L)

        fun allocate(arena: Arena): PlayerDataStorageDuplicateFileOptions {
            val struct = PlayerDataStorageDuplicateFileOptions(arena.allocate(SIZE).address())
            // API version field
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /**
     * Returns null for a zero pointer; otherwise it reads up to the first NUL byte, with no length
     * bound on the source memory.
     */
    fun getSourceFilename(arena: Arena): String? = RawMemory.getLong(address + 16)
        .takeIf { it != 0L }
        ?.let { MemorySegment.ofAddress(it) }
        ?.let {
            it.reinterpret(Long.MAX_VALUE).getString(0L)
        }

    /**
     * Each call allocates a new copy in arena rather than reusing the old one; null stores 0.
     */
    fun setSourceFilename(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getDestinationFilename(arena: Arena): String? = RawMemory.getLong(address + 24)
        .takeIf { it != 0L }
        ?.let { MemorySegment.ofAddress(it) }
        ?.let {
            it.reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setDestinationFilename(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
}
