/*
 * Reads, writes, allocates and copies raw off-heap memory at absolute addresses by passing each
 * call straight to sun.misc.Unsafe. No address, size or array range is checked here, so callers
 * own the extent and lifetime of every block. The byte-array methods move data between heap arrays
 * and off-heap memory.
 */
package gg.quavitia.eos.internal

import gg.quavitia.eos.internal.foreign.UnsafeAccess
import sun.misc.Unsafe

/**
 * Fixed-width memory access at absolute addresses through `sun.misc.Unsafe`.
 */
object RawMemory {

    private val unsafe: Unsafe = UnsafeAccess.unsafe
    /**
     * Offset of element 0 within a byte array object; adding an index to it addresses that element
     * in copyMemory's object-plus-offset form.
     */
    private val byteArrayBase: Long = unsafe.arrayBaseOffset(ByteArray::class.java).toLong()

    fun getByte(address: Long): Byte = unsafe.getByte(address)
    fun putByte(address: Long, value: Byte) = unsafe.putByte(address, value)

    fun getShort(address: Long): Short = unsafe.getShort(address)
    fun putShort(address: Long, value: Short) = unsafe.putShort(address, value)

    fun getChar(address: Long): Char = unsafe.getChar(address)
    fun putChar(address: Long, value: Char) = unsafe.putChar(address, value)

    fun getInt(address: Long): Int = unsafe.getInt(address)
    fun putInt(address: Long, value: Int) = unsafe.putInt(address, value)

    fun getLong(address: Long): Long = unsafe.getLong(address)
    fun putLong(address: Long, value: Long) = unsafe.putLong(address, value)

    fun getFloat(address: Long): Float = unsafe.getFloat(address)
    fun putFloat(address: Long, value: Float) = unsafe.putFloat(address, value)

    fun getDouble(address: Long): Double = unsafe.getDouble(address)
    fun putDouble(address: Long, value: Double) = unsafe.putDouble(address, value)

    /** Allocates off-heap memory, zero-initialized. Free it with [free]. */
    fun allocate(size: Long): Long {
        val address = unsafe.allocateMemory(size)
        // allocateMemory leaves the contents undefined, so this zeroing is what makes the block
        // zero-initialized.
        unsafe.setMemory(address, size, 0.toByte())
        return address
    }

    fun free(address: Long) = unsafe.freeMemory(address)

    fun copy(from: Long, to: Long, size: Long) = unsafe.copyMemory(from, to, size)

    /**
     * A null source object makes the address absolute; with offset 4, bytes land in into[4] onward
     * for length bytes.
     */
    fun getBytes(address: Long, into: ByteArray, offset: Int, length: Int) =
        unsafe.copyMemory(null, address, into, byteArrayBase + offset, length.toLong())

    fun putBytes(address: Long, from: ByteArray, offset: Int, length: Int) =
        unsafe.copyMemory(from, byteArrayBase + offset, null, address, length.toLong())
}
