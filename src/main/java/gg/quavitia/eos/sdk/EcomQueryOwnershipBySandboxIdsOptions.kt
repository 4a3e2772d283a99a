package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Memory-mapped struct for `EOS_Ecom_QueryOwnershipBySandboxIdsOptions`.
 *
 * ```
 * struct {
 *   int32_t ApiVersion;           // offset 0
 *   EOS_EpicAccountId LocalUserId; // offset 8
 *   const char** SandboxIds;       // offset 16 (pointer to string array)
 *   uint32_t SandboxIdsCount;      // offset 24
 * }
 * ```
 * Total size: 32 bytes (with alignment).
 */
@JvmInline
value class EcomQueryOwnershipBySandboxIdsOptions(val address: Long) {

    /**
     * Offset 8 because the 4-byte ApiVersion is padded to pointer alignment.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /** Pointer to an array of C strings. */
    var sandboxIds: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    /**
     * Number of entries at sandboxIds. It is unsigned in C, so values above Int.MAX_VALUE read
     * back negative.
     */
    var sandboxIdsCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    companion object {
        // 8 + 8 + 8 + 4 + 4 bytes tail padding = 32.
        const val SIZE: Long = 32

        val NULL = EcomQueryOwnershipBySandboxIdsOptions(0L)

        fun allocate(arena: Arena): EcomQueryOwnershipBySandboxIdsOptions {
            val seg = arena.allocate(SIZE)
            val s = EcomQueryOwnershipBySandboxIdsOptions(seg.address())
            // Only ApiVersion is written. It is set to 1 for this layout.
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
