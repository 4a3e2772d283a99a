/*
 * Reads and writes a 48-byte native record by its address; every field after the version int at
 * offset 0 is a pointer to text. Each getter turns a zero pointer into null and otherwise reads
 * the string at that address. Each setter copies its value into the given arena and stores the
 * copy's address, or stores zero for null. Call allocate first to get a block with its version
 * set; the strings it points to live only as long as their arenas.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
This struct identifies a mod without fully specifying its metadata.
 */
@JvmInline
value class ModIdentifier(val address: Long) {

    fun getNamespaceId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 8)
        // reinterpret widens the zero-length segment made from a raw address, so getString can
        // read past offset 0 to the end of the string.
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setNamespaceId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getItemId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 16)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Each setter may use a different arena, and the record then points into all of them.
     */
    fun setItemId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getArtifactId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 24)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setArtifactId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getTitle(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 32)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setTitle(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getVersion(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 40)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setVersion(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        val NULL = ModIdentifier(0L)
        const val SIZE: Long = 48L
        fun allocate(arena: Arena): ModIdentifier {
            val struct = ModIdentifier(arena.allocate(SIZE).address())
            // API version field
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
