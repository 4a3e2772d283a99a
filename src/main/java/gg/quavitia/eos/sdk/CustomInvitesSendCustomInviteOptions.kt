/*
 * Views a 32-byte native struct at a raw address and reads and writes its fields at fixed byte
 * offsets through RawMemory. allocate reserves the memory from an arena and writes the first int
 * before callers set any fields.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesSendCustomInviteOptions(val address: Long) {
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8L))
        inline set(value) = RawMemory.putLong(address + 8L, value.address)

    var targetUserIds: Long
        inline get() = RawMemory.getLong(address + 16L)
        inline set(value) = RawMemory.putLong(address + 16L, value)

    var targetUserIdsCount: Int
        inline get() = RawMemory.getInt(address + 24L)
        inline set(value) = RawMemory.putInt(address + 24L, value)

    companion object {
        val NULL = CustomInvitesSendCustomInviteOptions(0L)

        const val SIZE: Long = 32L

        inline fun allocate(arena: Arena): CustomInvitesSendCustomInviteOptions {
            val struct = CustomInvitesSendCustomInviteOptions(arena.allocate(SIZE).address())
            // Offset 0 gets 1 here, and no property reads or writes it, since the accessors start
            // at offset 8.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
