/*
 * Views a 24-byte native struct that holds a ProductUserId at offset 8 and a C string pointer at
 * offset 16. As in the other options structs here, allocate writes 1 at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class CustomInvitesSetCustomInviteOptions(val address: Long) {
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8L))
        inline set(value) = RawMemory.putLong(address + 8L, value.address)

    fun getPayload(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16L)
        // A zero pointer reads as null; otherwise the string is read in place from native memory,
        // with its size bound lifted.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setPayload(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        val NULL = CustomInvitesSetCustomInviteOptions(0L)

        const val SIZE: Long = 24L

        inline fun allocate(arena: Arena): CustomInvitesSetCustomInviteOptions {
            val struct = CustomInvitesSetCustomInviteOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
