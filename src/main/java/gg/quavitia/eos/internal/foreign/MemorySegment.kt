package gg.quavitia.eos.internal.foreign

import gg.quavitia.eos.internal.RawMemory

/**
 * A region of (off-heap) memory, addressed by a 64-bit address and a size.
 *
 * It can either wrap a native address or sit on top of a Kotlin array ([ofArray]).
 */
class MemorySegment private constructor(
    private val addr: Long,
    private val size: Long,
    private val heap: Any?,
    private val heapOffset: Int,
) {
    fun address(): Long = addr

    fun byteSize(): Long = size

    /**
     * Heap segments keep address 0 and their array offset, and native ones keep their address.
     * Only the size changes and nothing checks it, so this is how a zero-size segment from
     * ofAddress or an address read gets a usable length.
     */
    fun reinterpret(newByteSize: Long): MemorySegment =
        if (heap != null) MemorySegment(0L, newByteSize, heap, heapOffset)
        else MemorySegment(addr, newByteSize, null, 0)

    /**
     * For a native segment the offset is added to the address. For a heap segment it is added to
     * the array offset after conversion to Int.
     */
    fun asSlice(offset: Long, newSize: Long): MemorySegment =
        if (heap != null) MemorySegment(0L, newSize, heap, heapOffset + offset.toInt())
        else MemorySegment(addr + offset, newSize, null, 0)

    /** Reads a null-terminated UTF-8 string at [offset]. Only valid on a native segment. */
    fun getString(offset: Long): String {
        require(heap == null) { "getString is not supported on heap-backed segments" }
        var len = 0
        // The scan is not bounded by the segment size, so the memory must hold a zero byte. For
        // bytes 'h', 'i', 0 the loop stops at len 2 and the result is "hi".
        while (RawMemory.getByte(addr + offset + len) != 0.toByte()) len++
        val bytes = ByteArray(len)
        RawMemory.getBytes(addr + offset, bytes, 0, len)
        // decodeToString replaces malformed UTF-8 with replacement characters instead of throwing.
        return bytes.decodeToString()
    }

    // Typed scalar reads; the layout only selects the overload.
    fun get(layout: ValueLayout.OfByte, offset: Long): Byte {
        requireNative()
        return RawMemory.getByte(addr + offset)
    }

    fun get(layout: ValueLayout.OfShort, offset: Long): Short {
        requireNative()
        return RawMemory.getShort(addr + offset)
    }

    fun get(layout: ValueLayout.OfChar, offset: Long): Char {
        requireNative()
        return RawMemory.getChar(addr + offset)
    }

    fun get(layout: ValueLayout.OfInt, offset: Long): Int {
        requireNative()
        return RawMemory.getInt(addr + offset)
    }

    fun get(layout: ValueLayout.OfLong, offset: Long): Long {
        requireNative()
        return RawMemory.getLong(addr + offset)
    }

    fun get(layout: ValueLayout.OfFloat, offset: Long): Float {
        requireNative()
        return RawMemory.getFloat(addr + offset)
    }

    fun get(layout: ValueLayout.OfDouble, offset: Long): Double {
        requireNative()
        return RawMemory.getDouble(addr + offset)
    }

    /**
     * A boolean is read as a 4-byte int, matching OfBoolean's size, and any nonzero value is true.
     */
    fun get(layout: ValueLayout.OfBoolean, offset: Long): Boolean {
        requireNative()
        return RawMemory.getInt(addr + offset) != 0
    }

    /**
     * The returned segment has size 0. Typed get/set on it still work because they check no size.
     */
    fun get(layout: ValueLayout.AddressLayout, offset: Long): MemorySegment {
        requireNative()
        return ofAddress(RawMemory.getLong(addr + offset))
    }

    // Typed scalar writes.
    fun set(layout: ValueLayout.OfByte, offset: Long, value: Byte) {
        requireNative()
        RawMemory.putByte(addr + offset, value)
    }

    fun set(layout: ValueLayout.OfShort, offset: Long, value: Short) {
        requireNative()
        RawMemory.putShort(addr + offset, value)
    }

    fun set(layout: ValueLayout.OfChar, offset: Long, value: Char) {
        requireNative()
        RawMemory.putChar(addr + offset, value)
    }

    fun set(layout: ValueLayout.OfInt, offset: Long, value: Int) {
        requireNative()
        RawMemory.putInt(addr + offset, value)
    }

    fun set(layout: ValueLayout.OfLong, offset: Long, value: Long) {
        requireNative()
        RawMemory.putLong(addr + offset, value)
    }

    fun set(layout: ValueLayout.OfFloat, offset: Long, value: Float) {
        requireNative()
        RawMemory.putFloat(addr + offset, value)
    }

    fun set(layout: ValueLayout.OfDouble, offset: Long, value: Double) {
        requireNative()
        RawMemory.putDouble(addr + offset, value)
    }

    fun set(layout: ValueLayout.OfBoolean, offset: Long, value: Boolean) {
        requireNative()
        RawMemory.putInt(addr + offset, if (value) 1 else 0)
    }

    fun set(layout: ValueLayout.AddressLayout, offset: Long, value: MemorySegment) {
        requireNative()
        // Only the address is stored, not the size of value.
        RawMemory.putLong(addr + offset, value.address())
    }

    // Element-index reads/writes (offset = index * element size).
    fun getAtIndex(layout: ValueLayout.OfByte, index: Long): Byte =
        get(layout, index * layout.byteSize())
    fun getAtIndex(layout: ValueLayout.OfShort, index: Long): Short =
        get(layout, index * layout.byteSize())
    /**
     * For example, JAVA_INT at index 3 reads at byte offset 12.
     */
    fun getAtIndex(layout: ValueLayout.OfInt, index: Long): Int =
        get(layout, index * layout.byteSize())
    fun getAtIndex(layout: ValueLayout.OfLong, index: Long): Long =
        get(layout, index * layout.byteSize())
    fun getAtIndex(layout: ValueLayout.OfFloat, index: Long): Float =
        get(layout, index * layout.byteSize())
    fun getAtIndex(layout: ValueLayout.OfDouble, index: Long): Double =
        get(layout, index * layout.byteSize())
    fun getAtIndex(layout: ValueLayout.AddressLayout, index: Long): MemorySegment =
        get(layout, index * layout.byteSize())

    fun setAtIndex(layout: ValueLayout.OfByte, index: Long, value: Byte) =
        set(layout, index * layout.byteSize(), value)
    fun setAtIndex(layout: ValueLayout.OfShort, index: Long, value: Short) =
        set(layout, index * layout.byteSize(), value)
    fun setAtIndex(layout: ValueLayout.OfInt, index: Long, value: Int) =
        set(layout, index * layout.byteSize(), value)
    fun setAtIndex(layout: ValueLayout.OfLong, index: Long, value: Long) =
        set(layout, index * layout.byteSize(), value)
    fun setAtIndex(layout: ValueLayout.OfFloat, index: Long, value: Float) =
        set(layout, index * layout.byteSize(), value)
    fun setAtIndex(layout: ValueLayout.OfDouble, index: Long, value: Double) =
        set(layout, index * layout.byteSize(), value)
    fun setAtIndex(layout: ValueLayout.AddressLayout, index: Long, value: MemorySegment) =
        set(layout, index * layout.byteSize(), value)

    /**
     * Heap-backed segments can be read or written only through copy and copyFrom, and every typed
     * accessor calls this first.
     */
    private fun requireNative() {
        require(heap == null) { "get/set is not supported on heap-backed segments" }
    }

    /**
     * Copies `min(byteSize, src.byteSize)` bytes from [src] (starting at its offset 0) into this
     * segment (at offset 0) and returns this segment.
     */
    fun copyFrom(src: MemorySegment): MemorySegment {
        // Segments from ofAddress, NULL or an address read have size 0, so this moves nothing
        // until one side is reinterpreted.
        rawCopy(src, 0L, this, 0L, minOf(size, src.size))
        return this
    }

    private fun heapByte(position: Long): Byte = when (val h = heap) {
        is ByteArray -> h[heapOffset + position.toInt()]
        is ShortArray -> {
            // Here heapOffset counts bytes and i is a byte index. Byte i is the low 8 bits of
            // element i/2 for even i and the high 8 bits for odd i, so for 0x1234 byte 0 is 0x34
            // and byte 1 is 0x12.
            val i = heapOffset + position.toInt()
            (h[i / 2].toInt() shr (8 * (i % 2))).toByte()
        }
        else -> error("Unsupported heap segment")
    }

    private fun setHeapByte(position: Long, value: Byte) {
        when (val h = heap) {
            is ByteArray -> h[heapOffset + position.toInt()] = value
            is ShortArray -> {
                val i = heapOffset + position.toInt()
                val shift = 8 * (i % 2)
                // Only the target byte's 8 bits are cleared, so the other byte of the element
                // survives.
                val current = h[i / 2].toInt() and (0xFF shl shift).inv()
                // The 0xFF mask drops sign extension. Without it, writing -1 would set every high
                // bit and overwrite the neighbouring byte.
                h[i / 2] = (current or ((value.toInt() and 0xFF) shl shift)).toShort()
            }
            else -> error("Unsupported heap segment")
        }
    }

    companion object {
        /** A null memory segment. */
        val NULL: MemorySegment = MemorySegment(0L, 0L, null, 0)

        @JvmStatic
        fun ofAddress(address: Long): MemorySegment = MemorySegment(address, 0L, null, 0)

        /** A heap segment backed by [bytes]; `size` is `bytes.size`, offset 0. */
        fun ofArray(bytes: ByteArray): MemorySegment = MemorySegment(0L, bytes.size.toLong(), bytes, 0)

        /** A heap segment backed by [shorts]; two bytes per element. */
        fun ofArray(shorts: ShortArray): MemorySegment = MemorySegment(0L, shorts.size.toLong() * 2, shorts, 0)

        /** Wraps a native [address] of [byteSize] bytes (creates no allocation and has no owner). */
        internal fun nativeAt(address: Long, byteSize: Long): MemorySegment =
            MemorySegment(address, byteSize, null, 0)

        /**
         * Copies [count] bytes from [srcSegment] at [srcOffset] into [dstSegment] at [dstOffset].
         */
        fun copy(srcSegment: MemorySegment, srcOffset: Long, dstSegment: MemorySegment, dstOffset: Long, count: Long) {
            rawCopy(srcSegment, srcOffset, dstSegment, dstOffset, count)
        }

        /**
         * Copies [elementCount] bytes starting at [srcOffset] of [srcSegment] into [dstArray] at
         * [dstIndex]. The layout only pins the element type; we copy raw bytes.
         */
        fun copy(srcSegment: MemorySegment, srcElementLayout: ValueLayout.OfByte, srcOffset: Long,
                 dstArray: ByteArray, dstIndex: Int, elementCount: Int) {
            // Wrapping the array as a temporary heap segment lets rawCopy take its ByteArray bulk
            // path.
            rawCopy(srcSegment, srcOffset, MemorySegment(0L, dstArray.size.toLong(), dstArray, 0),
                dstIndex.toLong(), elementCount.toLong())
        }

        /** Copies [count] bytes between two segments (native and/or array backed). */
        private fun rawCopy(src: MemorySegment, srcOffset: Long, dst: MemorySegment, dstOffset: Long, count: Long) {
            // A zero or negative count copies nothing.
            if (count <= 0L) return
            val srcBytes = src.heap as? ByteArray
            val dstBytes = dst.heap as? ByteArray
            // Bulk paths cover native to native and native with a ByteArray. Every
            // ShortArray-backed or heap-to-heap copy falls through to the per-byte loop.
            if (src.heap == null && dst.heap == null) {
                RawMemory.copy(src.addr + srcOffset, dst.addr + dstOffset, count)
            } else if (srcBytes != null && dst.heap == null) {
                // The source index is the segment's array offset plus srcOffset.
                RawMemory.putBytes(dst.addr + dstOffset, srcBytes, src.heapOffset + srcOffset.toInt(), count.toInt())
            } else if (src.heap == null && dstBytes != null) {
                RawMemory.getBytes(src.addr + srcOffset, dstBytes, dst.heapOffset + dstOffset.toInt(), count.toInt())
            } else {
                // Remaining combinations (heap to heap, or short-array backed): byte-by-byte.
                for (i in 0 until count) {
                    val b = if (src.heap == null) RawMemory.getByte(src.addr + srcOffset + i)
                    else src.heapByte(srcOffset + i)
                    if (dst.heap == null) RawMemory.putByte(dst.addr + dstOffset + i, b)
                    else dst.setHeapByte(dstOffset + i, b)
                }
            }
        }
    }

    /**
     * Arrays are compared by identity, not content, so two segments over equal but distinct arrays
     * are unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is MemorySegment && other.addr == addr && other.size == size &&
            other.heap === heap && other.heapOffset == heapOffset

    /**
     * heap and heapOffset are left out, which keeps equal segments hashing alike. Heap segments
     * all have address 0, so those of one size share a hash.
     */
    override fun hashCode(): Int = 31 * addr.hashCode() + size.hashCode()
}
