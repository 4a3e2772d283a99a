/*
 * Views a 56-byte checkout-result record at a native address: a result code, a Long of client
 * data, the local account id and four C-string pointers. Unlike the other records here, allocate
 * stamps no version, since offset 0 holds the result code instead. Each string getter returns null
 * for a zero pointer and otherwise reads text starting at that address. Each string setter copies
 * the text into the given arena and stores only its address, or 0 for null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class EcomCheckoutCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() {
            val result = RawMemory.getInt(address + 0x0)
            // The raw Int goes through EosResult.fromValue, and the setter writes value.value
            // back, so a round trip relies on that mapping.
            return EosResult.fromValue(result)
        }
        set(value) {
            RawMemory.putInt(address + 0x0, value.value)
        }

    var clientData: Long
        get() {
            // This Long is read at 0x8 rather than 0x4; no accessor here reads or writes bytes 0x4
            // to 0x7.
            val result = RawMemory.getLong(address + 0x8)
            
            return result
        }
        set(value) {
            RawMemory.putLong(address + 0x8, value)
        }

    var localUserId: EpicAccountId
        get() {
            val result = RawMemory.getLong(address + 0x10)
            return EpicAccountId(result)
        }
        set(value) {
            RawMemory.putLong(address + 0x10, value.value)
        }

    fun getTransactionId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x18).takeIf { it != 0L } ?: return null
        // reinterpret(Long.MAX_VALUE) lifts the segment's size bound, so getString can scan from
        // the pointer to the end of the string.
        return MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setTransactionId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 0x18, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getCTCToken(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x20).takeIf { it != 0L } ?: return null
        return MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setCTCToken(arena: Arena, value: String?) {
        RawMemory.putLong(address + 0x20, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getCTCTokenType(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x28).takeIf { it != 0L } ?: return null
        return MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setCTCTokenType(arena: Arena, value: String?) {
        RawMemory.putLong(address + 0x28, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getCatalogRegion(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x30).takeIf { it != 0L } ?: return null
        return MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setCatalogRegion(arena: Arena, value: String?) {
        RawMemory.putLong(address + 0x30, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * Four pointers run from 0x18 in 8-byte steps, so the last one ends at 0x30 + 8 = 0x38,
         * which is 56.
         */
        const val SIZE = 56L

        val NULL = EcomCheckoutCallbackInfo(0L)

        fun allocate(arena: Arena): EcomCheckoutCallbackInfo {
            val struct = EcomCheckoutCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
