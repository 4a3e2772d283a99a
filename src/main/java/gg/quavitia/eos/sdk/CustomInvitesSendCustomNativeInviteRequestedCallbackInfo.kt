/*
 * Views a 48-byte native struct of six 8-byte slots at offsets 0 to 40 and maps each slot to a
 * Long, a ProductUserId or a nullable string. The two string fields hold C string pointers. The
 * getters turn a zero pointer into null and read any other pointer in place. The setters write
 * either zero or the address of memory taken from the given arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class CustomInvitesSendCustomNativeInviteRequestedCallbackInfo(
    val address: Long,
) {

    var clientData: Long
        inline get() = RawMemory.getLong(address)
        inline set(value) = RawMemory.putLong(address, value)

    var uiEventId: Long
        inline get() = RawMemory.getLong(address + 8L)
        inline set(value) = RawMemory.putLong(address + 8L, value)

    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16L))
        inline set(value) = RawMemory.putLong(address + 16L, value.address)

    var targetNativeAccountType: Long
        inline get() = RawMemory.getLong(address + 24L)
        inline set(value) = RawMemory.putLong(address + 24L, value)

    fun getTargetUserNativeAccountId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32L)
        // The string's length is not known in advance, so reinterpret lifts the segment bound to
        // Long.MAX_VALUE and getString reads from offset 0 until the string ends.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setTargetUserNativeAccountId(arena: Arena, value: String?) {
        // A null value stores pointer 0, which the getter maps back to null. Otherwise the stored
        // address is the one arena.allocateFrom returns for the string.
        RawMemory.putLong(address + 32L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getInviteId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 40L)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setInviteId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        val NULL = CustomInvitesSendCustomNativeInviteRequestedCallbackInfo(0L)

        const val SIZE: Long = 48L

        inline fun allocate(arena: Arena): CustomInvitesSendCustomNativeInviteRequestedCallbackInfo {
            val struct = CustomInvitesSendCustomNativeInviteRequestedCallbackInfo(arena.allocate(SIZE).address())

            return struct
        }
    }
}
