/*
 * Wraps a 48-byte native options block by its raw address and reads or writes each field at a
 * fixed byte offset. The two user ids sit at 8 and 16, the category int at 24, and the message and
 * context strings as pointers at 32 and 40. The constructor is private, so allocate is the only
 * way to get a new block, and it writes the version value 2 at offset 0 before returning it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class ReportsSendPlayerBehaviorReportOptions private constructor(val address: Long) {

    var reporterUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    var reportedUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    var category: EPlayerReportsCategory
        get() = EPlayerReportsCategory(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)

    /**
     * Returns null when the stored pointer is zero; otherwise reads a string starting at that
     * pointer.
     */
    fun getMessage(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setMessage(arena: Arena, value: String?) {
        // Copies the text into the given arena and stores its address, so that arena must stay
        // open while the block is in use; null stores a zero pointer instead.
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getContext(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 40)
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setContext(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * Six 8-byte slots: the version at 0, then the fields up to the context pointer at 40.
         */
        const val SIZE = 48L
        val NULL = ReportsSendPlayerBehaviorReportOptions(0L)

        fun allocate(arena: Arena): ReportsSendPlayerBehaviorReportOptions {
            val seg = ReportsSendPlayerBehaviorReportOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(seg.address, 2)
            return seg
        }
    }
}
