/*
 * Builds the checkout request record in native memory. allocate stamps version 2, and the caller
 * then fills in the account id, an optional catalog namespace, the entry list (a count plus a
 * pointer to EcomCheckoutEntry memory) and the orientation. The accessors only read and write
 * fixed offsets.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Structure containing information about which entries to check out.
 */
@JvmInline
value class EcomCheckoutOptions(val address: Long) {
    var localUserId: EpicAccountId
        get() {
            val result = RawMemory.getLong(address + 0x8)
            return EpicAccountId(result)
        }
        set(value) {
            RawMemory.putLong(address + 0x8, value.value)
        }

    fun getOverrideCatalogNamespace(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x10).takeIf { it != 0L } ?: return null
        return MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setOverrideCatalogNamespace(arena: Arena, value: String?) {
        // The string is copied into the arena and only its address is stored, so the arena must
        // outlive any use of this record; a null value stores 0.
        RawMemory.putLong(address + 0x10, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var entryCount: Int
        get() {
            val result = RawMemory.getInt(address + 0x18)
            
            return result
        }
        set(value) {
            RawMemory.putInt(address + 0x18, value)
        }

    /**
     * Holds only the address of the first entry; entryCount is a separate field that the caller
     * keeps in step.
     */
    var entries: EcomCheckoutEntry
        get() {
            val result = RawMemory.getLong(address + 0x20)
            return EcomCheckoutEntry(result)
        }
        set(value) {
            RawMemory.putLong(address + 0x20, value.address)
        }

    var preferredOrientation: ECheckoutOrientation
        get() {
            val result = RawMemory.getInt(address + 0x28)
            return ECheckoutOrientation(result)
        }
        set(value) {
            RawMemory.putInt(address + 0x28, value.value)
        }

    companion object {
        /**
         * The last field, the orientation Int at 0x28, ends at 0x2C (44); SIZE rounds this up to
         * 48, a multiple of 8.
         */
        const val SIZE = 48L

        val NULL = EcomCheckoutOptions(0L)

        fun allocate(arena: Arena): EcomCheckoutOptions {
            val struct = EcomCheckoutOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0x0, 2)
            return struct
        }
    }
}
