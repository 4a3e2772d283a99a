/*
 * Wraps a 16-byte native options block by its address. allocate reserves the block in an arena and
 * writes version 1 at offset 0. The kind of account id goes at offset 4, and the account id itself
 * fills the 8-byte slot at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class MetricsEndPlayerSessionOptions(val address: Long) {
    companion object {
        val NULL = MetricsEndPlayerSessionOptions(0L)
        const val SIZE: Long = 16L
        fun allocate(arena: Arena): MetricsEndPlayerSessionOptions {
            val struct = MetricsEndPlayerSessionOptions(arena.allocate(SIZE).address())
            // API version field
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
    var accountIdType: EMetricsAccountIdType
        get() = EMetricsAccountIdType(RawMemory.getInt(address + 4))
        set(value) = RawMemory.putInt(address + 4, value.value)
    /**
     * epic and the external string share offset 8, so setting one overwrites the other.
     */
    var epic: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)
    fun getExternal(arena: Arena): String? = RawMemory.getLong(address + 8).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
    fun setExternal(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }
}
