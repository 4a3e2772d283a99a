/*
 * Exposes a native EOS_Ecom_QueryOwnershipBySandboxIdsCallbackInfo struct at a raw address through
 * RawMemory. The result code, client data and user id come first. The ownership list follows as a
 * pointer to its first element at offset 24 and an element count at offset 32, and both are needed
 * to know how many entries follow.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Memory-mapped struct for `EOS_Ecom_QueryOwnershipBySandboxIdsCallbackInfo`.
 *
 * ```
 * struct {
 *   EOS_EResult ResultCode;  // offset 0
 *   void* ClientData;        // offset 8
 *   EOS_EpicAccountId LocalUserId; // offset 16
 *   EOS_Ecom_SandboxIdItemOwnership* SandboxIdItemOwnerships; // offset 24 (pointer)
 *   uint32_t SandboxIdItemOwnershipsCount; // offset 32
 * }
 * ```
 * Total size: 40 bytes.
 */
@JvmInline
value class EcomQueryOwnershipBySandboxIdsCallbackInfo(val address: Long) {

    /**
     * This 4-byte int is mapped through EosResult.fromValue, and padding after it keeps ClientData
     * 8-byte aligned.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /** Pointer to the first `EcomSandboxIdItemOwnership`. */
    var sandboxIdItemOwnerships: EcomSandboxIdItemOwnership
        get() = EcomSandboxIdItemOwnership(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * The count is a signed Int view of a uint32 and sets how many elements starting at
     * sandboxIdItemOwnerships are valid.
     */
    var sandboxIdItemOwnershipsCount: Int
        get() = RawMemory.getInt(address + 32)
        set(value) = RawMemory.putInt(address + 32, value)

    companion object {
        // The count's 4 bytes at offset 32 end at 36, which is padded to 40 to keep the size a
        // multiple of 8.
        const val SIZE: Long = 40

        val NULL = EcomQueryOwnershipBySandboxIdsCallbackInfo(0L)

        fun allocate(arena: Arena): EcomQueryOwnershipBySandboxIdsCallbackInfo {
            val seg = arena.allocate(SIZE)
            return EcomQueryOwnershipBySandboxIdsCallbackInfo(seg.address())
        }
    }
}
