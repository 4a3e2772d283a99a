/*
 * Wraps the address of a 32-byte native record holding a result code, an opaque client value, a
 * local user handle and a room name. Each access goes straight to memory at the address plus a
 * fixed offset, so the wrapper keeps no state beyond the address itself.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

import kotlin.jvm.JvmInline

@JvmInline
value class RTCDisconnectedCallbackInfo(val address: Long) {
    private val resultCodeBase: Long
        get() = address + 0L
    /**
     * Converts the raw int at offset 0 through EosResult.fromValue. The setter stores the enum's
     * value field back.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(resultCodeBase))
        set(value) {
            RawMemory.putInt(resultCodeBase, value.value)
        }

    private val clientDataBase: Long
        get() = address + 8L
    var clientData: Long
        get() = RawMemory.getLong(clientDataBase)
        set(value) {
            RawMemory.putLong(clientDataBase, value)
        }

    private val localUserIdBase: Long
        get() = address + 16L
    /**
     * Only the handle's address is read or written here. The getter wraps the stored long in a new
     * ProductUserId.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(localUserIdBase))
        set(value) {
            RawMemory.putLong(localUserIdBase, value.address)
        }

    private val roomNameBase: Long
        get() = address + 24L
    fun getRoomName(arena: Arena): String? {
        val deref = RawMemory.getLong(roomNameBase)
        return if (deref == 0L) null else MemorySegment.ofAddress(deref).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(roomNameBase, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        /**
         * The room name pointer at 24 plus its 8 bytes gives 32, the whole record.
         */
        const val SIZE = 32L
        val NULL: RTCDisconnectedCallbackInfo = RTCDisconnectedCallbackInfo(0L)
        /**
         * Reserves SIZE bytes from the arena and writes no fields.
         */
        fun allocate(arena: Arena): RTCDisconnectedCallbackInfo =
            RTCDisconnectedCallbackInfo(arena.allocate(SIZE).address())
    }
}
