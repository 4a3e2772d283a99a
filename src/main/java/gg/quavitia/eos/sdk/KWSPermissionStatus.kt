/*
 * Wraps the address of a 24-byte native struct with a name pointer at byte 8 and a status int at
 * byte 16. Nothing is copied into Kotlin: every get reads the current native memory and every set
 * writes it in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class KWSPermissionStatus(val address: Long) {
    /**
     * A zero pointer maps to null. Otherwise the segment is widened to an unbounded length so the
     * C string can be read up to its terminating NUL.
     */
    public fun getName(arena: Arena): String? = (address + 8L).let(RawMemory::getLong).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    /**
     * A null value stores a zero pointer. Otherwise the text is copied into the arena, so that
     * arena must outlive any native use of this struct.
     */
    public fun setName(arena: Arena, value: String?) = (address + 8L).let { RawMemory.putLong(it, if (value == null) 0 else arena.allocateFrom(value).address()) }

    public var status: EKWSPermissionStatus
        get() = EKWSPermissionStatus((address + 16L).let(RawMemory::getInt))
        set(value) = (address + 16L).let { RawMemory.putInt(it, value.value) }


    public companion object {
        public const val SIZE: Long = 24

        public val NULL: KWSPermissionStatus = KWSPermissionStatus(0L)

        public fun allocate(arena: Arena): KWSPermissionStatus {
            val struct = KWSPermissionStatus(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
