package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the KWS Update Parent Email API.
 */
@JvmInline
value class KWSUpdateParentEmailOptions(
    val address: Long,
) {
    /**
     * The currently logged in user in the EOS SDK
     */
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8L))
        inline set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    /**
     * Email address of the parent
     */
    fun getParentEmail(arena: Arena): String? {
        val sPtr = RawMemory.getLong(address + 16L)
        // Null when the pointer is 0; otherwise reads up to the NUL terminator, with no length
        // bound.
        return if (sPtr == 0L) null else MemorySegment.ofAddress(sPtr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    /**
     * Stores the email address of the parent, allocated in the given arena.
     */
    fun setParentEmail(arena: Arena, value: String?) {
        // The email is copied into the arena; the stored pointer must not outlive that arena. Null
        // stores 0.
        RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * 24 = apiVersion int plus padding, 8-byte user handle at 8, 8-byte email pointer at 16.
         */
        const val SIZE: Long = 24L

        val NULL: KWSUpdateParentEmailOptions = KWSUpdateParentEmailOptions(0L)

        /**
         * Allocate a new [KWSUpdateParentEmailOptions] in the given arena.
         */
        inline fun allocate(arena: Arena): KWSUpdateParentEmailOptions {
            val struct = KWSUpdateParentEmailOptions(arena.allocate(SIZE).address())
            // Initialize apiVersion
            RawMemory.putInt(struct.address + 0L, 1)

            return struct
        }
    }
}
