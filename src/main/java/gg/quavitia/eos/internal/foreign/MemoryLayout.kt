/*
 * Subclasses supply both values; the base keeps no state of its own.
 */
package gg.quavitia.eos.internal.foreign

/** A layout of memory: its size and alignment in bytes. */
abstract class MemoryLayout {
    abstract fun byteSize(): Long
    abstract fun byteAlignment(): Long
}
