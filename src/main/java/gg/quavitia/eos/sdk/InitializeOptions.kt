/*
 * Views a 72-byte native options block through its raw address and reads or writes each field at a
 * fixed byte offset through RawMemory, so no Kotlin copy exists. allocate reserves the block in an
 * Arena and writes the struct version into its first int. The string setters copy text into the
 * caller's Arena and store only the pointer, so those strings stay valid only while that Arena is
 * open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Can be used to specify system initialization input.
 */
@JvmInline
value class InitializeOptions(val address: Long) {
    /**
	 * Custom allocation function, if desired.
	 */
	var allocateMemoryFunction: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
	/**
	 * Custom reallocation function, if desired.
	 */
	var reallocateMemoryFunction: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)
	/**
	 * Custom allocation freeing function, if desired.
	 */
	var releaseMemoryFunction: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)
	/**
	 * ID of the product using the SDK.
	 */
	context(arena: Arena) var productName: String?
        get() = RawMemory.getLong(address + 32).takeUnless { it == 0L }?.let { segment -> MemorySegment.ofAddress(segment).reinterpret(Long.MAX_VALUE).getString(0L) }
        set(value) = RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
	/**
	 * Version of the product using the SDK.
	 */
	context(arena: Arena) var productVersion: String?
        get() = RawMemory.getLong(address + 40).takeUnless { it == 0L }?.let { segment -> MemorySegment.ofAddress(segment).reinterpret(Long.MAX_VALUE).getString(0L) }
        set(value) = RawMemory.putLong(address + 40, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    var reserved: Long
        get() = RawMemory.getLong(address + 48)
        set(value) = RawMemory.putLong(address + 48, value)
    var systemInitializeOptions: Long
        get() = RawMemory.getLong(address + 56)
        set(value) = RawMemory.putLong(address + 56, value)
    /**
     * Stores only the address of a separate InitializeThreadAffinity block, so that block must be
     * allocated on its own and must outlive this one. Assigning NULL writes 0, and the getter then
     * wraps address 0.
     */
    var overrideThreadAffinity: InitializeThreadAffinity
        get() = InitializeThreadAffinity(RawMemory.getLong(address + 64))
        set(value) = RawMemory.putLong(address + 64, value.address)
    
    companion object {
        val NULL = InitializeOptions(0L)
		// Eight 8-byte fields run from offset 8 to offset 64 and end at byte 72; offset 0 holds
		// the int version.
		const val SIZE = 72L

        fun allocate(arena: Arena): InitializeOptions {
            // The wrapper is valid only while the given Arena is open, since the Arena owns the
            // memory.
            val struct = InitializeOptions(arena.allocate(SIZE).address())
            // API version of this struct
            RawMemory.putInt(struct.address, 5)
            return struct
        }
    }
}
