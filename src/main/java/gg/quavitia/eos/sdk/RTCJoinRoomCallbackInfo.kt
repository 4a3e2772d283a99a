/*
 * Exposes a 48-byte native join-room result record through its address. It holds a result code, an
 * opaque client value, a local user handle, a room name, and an int count stored apart from a
 * pointer wrapped as RTCOption. Reads and writes go to memory at fixed offsets each time. The
 * count and the pointer are separate fields that no accessor links.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

import kotlin.jvm.JvmInline

@JvmInline
value class RTCJoinRoomCallbackInfo(val address: Long) {
    private val resultCodeBase: Long
        get() = address + 0L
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
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(localUserIdBase))
        set(value) {
            RawMemory.putLong(localUserIdBase, value.address)
        }

    private val roomNameBase: Long
        get() = address + 24L
    fun getRoomName(arena: Arena): String? {
        val deref = RawMemory.getLong(roomNameBase)
        // Null comes back only for a zero pointer. Any other value is read as terminated text,
        // with no length bound.
        return if (deref == 0L) null else MemorySegment.ofAddress(deref).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(roomNameBase, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    private val roomOptionsCountBase: Long
        get() = address + 32L
    /**
     * The 4-byte count sits at offset 32. Bytes 36 to 39 are never touched, so the pointer lands
     * on offset 40.
     */
    var roomOptionsCount: Int
        get() = RawMemory.getInt(roomOptionsCountBase)
        set(value) {
            RawMemory.putInt(roomOptionsCountBase, value)
        }

    private val roomOptionsBase: Long
        get() = address + 40L
    /**
     * Wraps the stored pointer in RTCOption without reading through it. Setting it leaves
     * roomOptionsCount unchanged, so the caller keeps the two in step.
     */
    var roomOptions: RTCOption
        get() = RTCOption(RawMemory.getLong(roomOptionsBase))
        set(value) {
            RawMemory.putLong(roomOptionsBase, value.address)
        }

    companion object {
        /**
         * The pointer at 40 plus its 8 bytes gives 48.
         */
        const val SIZE = 48L
        val NULL: RTCJoinRoomCallbackInfo = RTCJoinRoomCallbackInfo(0L)
        fun allocate(arena: Arena): RTCJoinRoomCallbackInfo =
            RTCJoinRoomCallbackInfo(arena.allocate(SIZE).address())
    }
}
