/*
 * Describes a 32-byte native struct whose fields sit at fixed offsets from its base address and
 * are read and written straight through RawMemory; allocate takes the bytes from an Arena and
 * writes 1 at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class IntegratedPlatformSetUserLoginStatusOptions(val address: Long) {
    override fun toString(): String = "IntegratedPlatformSetUserLoginStatusOptions(address=$address)"

    var platformType: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    /**
     * A zero pointer at offset 16 yields null; otherwise the segment is widened to Long.MAX_VALUE
     * bytes so the string read is not cut off by a size limit.
     */
    fun getLocalPlatformUserId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 16L)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(
            0
        )
    }

    /**
     * A null value writes a zero pointer; otherwise the string is copied into memory from arena
     * and that address is stored, so arena must outlive any use of the struct.
     */
    fun setLocalPlatformUserId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L,
            if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var currentLoginStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 24L))
        set(value) = RawMemory.putInt(address + 24L, value.value)

    companion object {
        const val SIZE = 32L

        val NULL: IntegratedPlatformSetUserLoginStatusOptions = IntegratedPlatformSetUserLoginStatusOptions(0L)

        fun allocate(arena: Arena): IntegratedPlatformSetUserLoginStatusOptions {
            val struct = IntegratedPlatformSetUserLoginStatusOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
