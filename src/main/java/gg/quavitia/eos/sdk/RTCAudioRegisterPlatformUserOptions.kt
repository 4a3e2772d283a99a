package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Options for registering a platform user
 */
@JvmInline
value class RTCAudioRegisterPlatformUserOptions(
    /** Native address of the struct. */
    val address: Long
) {
    /* Field declarations */

    /** String ID of the platform user */
    fun getPlatformUserId(arena: Arena): String? =
        RawMemory.getLong(address + 8L).let { pointerAddr ->
            if (pointerAddr == 0L) null else MemorySegment.ofAddress(pointerAddr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setPlatformUserId(
        arena: Arena,
        value: String?
    ) {
        // Stores only the pointer, so the copied string stays valid only while arena is open. Null
        // stores zero, which is read back as null.
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        /**
         * Version int at 0, bytes 4 to 7 unused, then the 8-byte platform user ID pointer at 8: 4
         * + 4 + 8 = 16.
         */
        const val SIZE: Long = 16L

        val NULL: RTCAudioRegisterPlatformUserOptions = RTCAudioRegisterPlatformUserOptions(0L)

        /* Struct allocation */

        /**
         * Allocates a [RTCAudioRegisterPlatformUserOptions] using the given [Arena].
         *
         * The allocated structure will have its API version field set to 1.
         */
        fun allocate(arena: Arena): RTCAudioRegisterPlatformUserOptions {
            val struct = RTCAudioRegisterPlatformUserOptions(arena.allocate(SIZE).address())

            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)

            return struct
        }
    }
}
