/*
 * Reads and writes a native EOS_Ecom_QueryEntitlementsOptions struct at a raw address, each
 * property mapping to its fixed byte offset through RawMemory. allocate reserves the struct in an
 * arena and writes ApiVersion, and the setters then fill in the remaining fields.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Memory-mapped struct for `EOS_Ecom_QueryEntitlementsOptions`.
 *
 * ```
 * struct {
 *   int32_t ApiVersion;           // offset 0
 *   EOS_EpicAccountId LocalUserId; // offset 8
 *   const char** EntitlementNames; // offset 16 (pointer to string array)
 *   uint32_t EntitlementNameCount; // offset 24
 *   int32_t IncludeRedeemed;       // offset 28 (EOS_Bool, 0=false 1=true)
 *   const char* OverrideCatalogNamespace; // offset 32 (nullable)
 * }
 * ```
 * Total size: 40 bytes (with alignment padding).
 */
@JvmInline
value class EcomQueryEntitlementsOptions(val address: Long) {

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Only the array's address is stored here, so the caller allocates the string pointers and
     * sets entitlementNameCount to match.
     */
    var entitlementNames: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    var entitlementNameCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    /**
     * EOS_Bool is kept as an int: true writes 1, false writes 0, and any nonzero value reads back
     * as true.
     */
    var includeRedeemed: Boolean
        get() = RawMemory.getInt(address + 28) != 0
        set(value) = RawMemory.putInt(address + 28, if (value) 1 else 0)

    fun getOverrideCatalogNamespace(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)
        // A zero pointer reads as null; otherwise the size is widened to Long.MAX_VALUE so the
        // string read runs to its NUL terminator.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setOverrideCatalogNamespace(arena: Arena, value: String?) {
        if (value == null) {
            RawMemory.putLong(address + 32, 0L)
        } else {
            // The string is copied into the arena, so the stored pointer is valid only while that
            // arena stays open.
            val str = arena.allocateFrom(value)
            RawMemory.putLong(address + 32, str.address())
        }
    }

    companion object {
        const val SIZE: Long = 40

        val NULL = EcomQueryEntitlementsOptions(0L)

        fun allocate(arena: Arena): EcomQueryEntitlementsOptions {
            val seg = arena.allocate(SIZE)
            val s = EcomQueryEntitlementsOptions(seg.address())
            RawMemory.putInt(s.address, 3)
            return s
        }
    }
}
