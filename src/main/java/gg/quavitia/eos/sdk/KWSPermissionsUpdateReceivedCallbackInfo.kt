/*
 * Maps a 48-byte native struct that carries a permissions update. Client data sits at 0 and a
 * product user id handle at 8. There are C string pointers at 16, 24 and 40 and a 32-bit flag at
 * 32. Each getter reads live native memory. Each string setter copies its text into the given
 * arena and stores the address of that copy.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class KWSPermissionsUpdateReceivedCallbackInfo(val address: Long) {
    /**
     * An opaque 64-bit value that this wrapper passes through unchanged in both directions.
     */
    public var clientData: Long
        get() = (address + 0L).let(RawMemory::getLong)
        set(value) = (address + 0L).let { RawMemory.putLong(it, value) }

    public var localUserId: ProductUserId
        get() = ProductUserId((address + 8L).let(RawMemory::getLong))
        set(value) = (address + 8L).let { RawMemory.putLong(it, value.address) }

    /**
     * A zero pointer gives null. Otherwise the string is read from the stored address up to its
     * NUL terminator.
     */
    public fun getKWSUserId(arena: Arena): String? = (address + 16L).let(RawMemory::getLong).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setKWSUserId(arena: Arena, value: String?) = (address + 16L).let { RawMemory.putLong(it, if (value == null) 0 else arena.allocateFrom(value).address()) }

    public fun getDateOfBirth(arena: Arena): String? = (address + 24L).let(RawMemory::getLong).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setDateOfBirth(arena: Arena, value: String?) = (address + 24L).let { RawMemory.putLong(it, if (value == null) 0 else arena.allocateFrom(value).address()) }

    /**
     * Stored as a 4-byte int. Any nonzero value reads as true, and writing stores exactly 1 or 0.
     */
    public var isMinor: Boolean
        get() = (address + 32L).let(RawMemory::getInt) != 0
        set(value) = (address + 32L).let { RawMemory.putInt(it, if (value) 1 else 0) }

    public fun getParentEmail(arena: Arena): String? = (address + 40L).let(RawMemory::getLong).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    /**
     * Null writes a zero pointer. Otherwise the arena copy must stay open for as long as native
     * code reads this field.
     */
    public fun setParentEmail(arena: Arena, value: String?) = (address + 40L).let { RawMemory.putLong(it, if (value == null) 0 else arena.allocateFrom(value).address()) }


    public companion object {
        public const val SIZE: Long = 48

        public val NULL: KWSPermissionsUpdateReceivedCallbackInfo = KWSPermissionsUpdateReceivedCallbackInfo(0L)

        /**
         * Nothing is written after allocating, since byte 0 holds clientData rather than an int
         * stamp.
         */
        public fun allocate(arena: Arena): KWSPermissionsUpdateReceivedCallbackInfo {
            val struct = KWSPermissionsUpdateReceivedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
