/*
 * Gives typed views over a 40-byte native options block at a raw address. allocate reserves it in
 * an arena and writes 1 to the int at offset 0, and callers then fill the two user-id handles, the
 * string pointer and the result code at fixed offsets. Every property reads or writes memory
 * directly, so no value is held in the wrapper.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class CustomInvitesFinalizeInviteOptions(val address: Long) {
    companion object {
        
        val NULL: CustomInvitesFinalizeInviteOptions = CustomInvitesFinalizeInviteOptions(0L)
        
        /**
         * The last field is the int at offset 32, and 32 + 8 = 40, so bytes 36 to 39 are never
         * written by this class.
         */
        const val SIZE = 40L

                fun allocate(arena: Arena): CustomInvitesFinalizeInviteOptions {
            val struct = arena.allocate(SIZE)
            RawMemory.putInt(struct.address(),
                1
            )
            return CustomInvitesFinalizeInviteOptions(struct.address())
        }
    }

        var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

        var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

        fun getCustomInviteId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 24)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    
    fun setCustomInviteId(arena: Arena, value: String?) {
        // Null stores 0L, which the getter turns back into null; a non-null string is copied into
        // the arena, and the stored pointer dangles once that arena closes.
        RawMemory.putLong(address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

        var processingResult: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 32))
        set(value) { RawMemory.putInt(address + 32, value.value) }
}
