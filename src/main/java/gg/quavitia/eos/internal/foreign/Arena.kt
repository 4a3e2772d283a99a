/*
 * Hands out native memory segments from RawMemory and frees every recorded address together when
 * the arena is closed. Each allocate call appends its address to an atomically swapped list, so
 * segments stay usable only until close.
 */
package gg.quavitia.eos.internal.foreign

import gg.quavitia.eos.internal.RawMemory
import java.util.concurrent.atomic.AtomicReference

class Arena private constructor() : AutoCloseable {

    private val allocations = AtomicReference<List<Long>>(emptyList())

    fun allocate(byteSize: Long): MemorySegment {
        // Always reserve at least one byte, even for empty segments
        val addr = RawMemory.allocate(byteSize.coerceAtLeast(1L))
        allocations.getAndUpdate { it + addr }
        return MemorySegment.nativeAt(addr, byteSize)
    }

    fun allocate(layout: MemoryLayout): MemorySegment = allocate(layout.byteSize())

    fun allocate(layout: MemoryLayout, count: Long): MemorySegment = allocate(layout.byteSize() * count)

    fun allocateFrom(value: String): MemorySegment {
        val bytes = value.encodeToByteArray()
        // Reserves the UTF-8 bytes plus one NUL terminator, so "hé" encodes to 3 bytes and
        // allocates 4.
        val seg = allocate((bytes.size + 1).toLong())
        for (i in bytes.indices) {
            seg.set(ValueLayout.JAVA_BYTE, i.toLong(), bytes[i])
        }
        seg.set(ValueLayout.JAVA_BYTE, bytes.size.toLong(), 0.toByte())
        return seg
    }

    override fun close() {
        // Swapping in an empty list before freeing means a repeated close frees nothing a second
        // time.
        val drained = allocations.getAndSet(emptyList())
        for (addr in drained) RawMemory.free(addr)
    }

    companion object {
        fun ofConfined(): Arena = Arena()
        fun ofShared(): Arena = Arena()
    }
}
