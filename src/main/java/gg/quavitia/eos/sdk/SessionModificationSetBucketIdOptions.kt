/*
 * Views a 16-byte native struct that holds a pointer to a bucket id string at offset 8, after the
 * leading int that allocate sets to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class SessionModificationSetBucketIdOptions(public val address: Long) {
    /**
     * A pointer of 0 yields null; otherwise the text at that address is read.
     */
    public fun getBucketId(arena: Arena): String? =
        RawMemory.getLong(address + 8L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setBucketId(arena: Arena, value: String?) {
        // Non-null text is copied into arena and its address stored.
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public companion object {
        public const val SIZE: Long = 16L

        public val NULL: SessionModificationSetBucketIdOptions = SessionModificationSetBucketIdOptions(0L)

        public fun allocate(arena: Arena): SessionModificationSetBucketIdOptions {
            val struct = SessionModificationSetBucketIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
