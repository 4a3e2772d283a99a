package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Return value from [KWSQueryPermissionsCallback].
 */
@JvmInline
value class KWSQueryPermissionsCallbackInfo(
    val address: Long,
) {
    /**
     * The common result code for this operation.
     */
    var resultCode: EosResult
        /**
         * Layout: int result code at 0, then 4 bytes of padding so clientData at 8 is 8-byte
         * aligned.
         */
        inline get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        inline set(value) {
            RawMemory.putInt(address + 0L, value.value)
        }

    /**
     * Context that is passed into [KWSQueryPermissionsCallback].
     */
    var clientData: Long
        inline get() = RawMemory.getLong(address + 8L)
        inline set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    /**
     * Product User ID for which the permissions were queried
     */
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16L))
        inline set(value) {
            RawMemory.putLong(address + 16L, value.address)
        }

    /**
     * ID of the user in the Kids Web Service
     */
    fun getKWSUserId(arena: Arena): String? {
        val sPtr = RawMemory.getLong(address + 24L)
        // A zero pointer reads as null. The segment is widened to Long.MAX_VALUE so getString
        // scans up to the NUL terminator, so the bytes must end in one.
        return if (sPtr == 0L) null else MemorySegment.ofAddress(sPtr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    /**
     * Stores the ID of the user in the Kids Web Service, allocated in the given arena.
     */
    fun setKWSUserId(arena: Arena, value: String?) {
        // Copies the string, NUL-terminated, into the arena; the stored pointer is valid only
        // while that arena is open. Null stores 0.
        RawMemory.putLong(address + 24L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    /**
     * Date of birth of the user
     */
    fun getDateOfBirth(arena: Arena): String? {
        val sPtr = RawMemory.getLong(address + 32L)
        return if (sPtr == 0L) null else MemorySegment.ofAddress(sPtr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    /**
     * Stores the date of birth of the user, allocated in the given arena.
     */
    fun setDateOfBirth(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    /**
     * Whether the user is a minor
     */
    var isMinor: Boolean
        /**
         * Any nonzero int reads as true; the setter writes only 1 or 0.
         */
        inline get() = RawMemory.getInt(address + 40L) != 0
        inline set(value) {
            RawMemory.putInt(address + 40L, if (value) 1 else 0)
        }

    /**
     * Email address of the parent
     */
    fun getParentEmail(arena: Arena): String? {
        val sPtr = RawMemory.getLong(address + 48L)
        return if (sPtr == 0L) null else MemorySegment.ofAddress(sPtr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    /**
     * Stores the email address of the parent, allocated in the given arena.
     */
    fun setParentEmail(arena: Arena, value: String?) {
        RawMemory.putLong(address + 48L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * 56 = email pointer at 48 plus 8 bytes; isMinor at 40 is an int padded out to 48.
         */
        const val SIZE: Long = 56L

        val NULL: KWSQueryPermissionsCallbackInfo = KWSQueryPermissionsCallbackInfo(0L)

        /**
         * Allocate a new [KWSQueryPermissionsCallbackInfo] in the given arena.
         */
        inline fun allocate(arena: Arena): KWSQueryPermissionsCallbackInfo {
            val struct = KWSQueryPermissionsCallbackInfo(arena.allocate(SIZE).address())

            return struct
        }
    }
}
