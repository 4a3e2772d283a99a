/*
 * Wraps a native EOS_Ecom_QueryOffersOptions struct at a raw address. allocate reserves 24 bytes
 * in an arena and writes ApiVersion, and the setters then fill in the user id and the optional
 * catalog namespace.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Memory-mapped struct for `EOS_Ecom_QueryOffersOptions`.
 *
 * ```
 * struct {
 *   int32_t ApiVersion;              // offset 0
 *   EOS_EpicAccountId LocalUserId;    // offset 8
 *   const char* OverrideCatalogNamespace; // offset 16 (nullable)
 * }
 * ```
 * Total size: 24 bytes.
 */
@JvmInline
value class EcomQueryOffersOptions(val address: Long) {

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getOverrideCatalogNamespace(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        // A zero pointer means no override and gives null; otherwise the address is given
        // Long.MAX_VALUE as its size so the read stops only at the NUL terminator.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setOverrideCatalogNamespace(arena: Arena, value: String?) {
        if (value == null) {
            RawMemory.putLong(address + 16, 0L)
        } else {
            // The copy lives in the arena, so the struct must not be passed on after that arena
            // closes.
            val str = arena.allocateFrom(value)
            RawMemory.putLong(address + 16, str.address())
        }
    }

    companion object {
        const val SIZE: Long = 24

        val NULL = EcomQueryOffersOptions(0L)

        fun allocate(arena: Arena): EcomQueryOffersOptions {
            val seg = arena.allocate(SIZE)
            val s = EcomQueryOffersOptions(seg.address())
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
