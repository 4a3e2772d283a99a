/*
 * Maps a 40-byte native callback record onto typed accessors. The value class holds only a raw
 * address. Each property adds a fixed byte offset and reads or writes that memory through
 * RawMemory on every access, so nothing is cached and changes made by native code show at once.
 * The address must point at a live block of at least SIZE bytes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

import kotlin.jvm.JvmInline

@JvmInline
value class RTCDataUpdateSendingCallbackInfo(val address: Long) {
    private val resultCodeBase: Long
        get() = address + 0L
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(resultCodeBase))
        set(value) {
            RawMemory.putInt(resultCodeBase, value.value)
        }

    private val clientDataBase: Long
        get() = address + 8L
    /**
     * Read and written as an opaque 8-byte value. Bytes 4 to 7, between the result int and this
     * field, are never touched.
     */
    var clientData: Long
        get() = RawMemory.getLong(clientDataBase)
        set(value) {
            RawMemory.putLong(clientDataBase, value)
        }

    private val localUserIdBase: Long
        get() = address + 16L
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(localUserIdBase))
        set(value) {
            RawMemory.putLong(localUserIdBase, value.address)
        }

    private val roomNameBase: Long
        get() = address + 24L
    fun getRoomName(arena: Arena): String? {
        val deref = RawMemory.getLong(roomNameBase)
        // A zero pointer maps to null. Otherwise the text is read from the pointer up to its
        // terminator. The segment is widened to Long.MAX_VALUE so the read is not stopped by a
        // size check.
        return if (deref == 0L) null else MemorySegment.ofAddress(deref).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setRoomName(arena: Arena, value: String?) {
        // Copies the string into the given arena and stores its address, so the pointer stays
        // valid only while that arena is open. Null stores zero.
        RawMemory.putLong(roomNameBase, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    private val dataEnabledBase: Long
        get() = address + 32L
    /**
     * Stored as a 4-byte int. Any nonzero value reads as true, and writes are always 1 or 0.
     */
    var dataEnabled: Boolean
        get() = RawMemory.getInt(dataEnabledBase) != 0
        set(value) {
            RawMemory.putInt(dataEnabledBase, if (value) 1 else 0)
        }

    companion object {
        /**
         * The last field ends at byte 36, and 40 rounds that up to a multiple of 8.
         */
        const val SIZE = 40L
        val NULL: RTCDataUpdateSendingCallbackInfo = RTCDataUpdateSendingCallbackInfo(0L)
        fun allocate(arena: Arena): RTCDataUpdateSendingCallbackInfo =
            RTCDataUpdateSendingCallbackInfo(arena.allocate(SIZE).address())
    }
}
