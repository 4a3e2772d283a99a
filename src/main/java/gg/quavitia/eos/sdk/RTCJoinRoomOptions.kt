/*
 * Builds the native join-room options record through its address. Within 64 bytes it places a user
 * handle, three string pointers, a participant handle, an int flags word and two int-backed
 * booleans, each at a fixed offset. allocate sets the int at offset 0 to 1, and nothing else here
 * writes it. Strings passed to the setters are copied into the caller's arena, so the record's
 * pointers are valid only while that arena is open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

import kotlin.jvm.JvmInline

@JvmInline
value class RTCJoinRoomOptions(val address: Long) {
    private val localUserIdBase: Long
        get() = address + 8L
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(localUserIdBase))
        set(value) {
            RawMemory.putLong(localUserIdBase, value.address)
        }

    private val roomNameBase: Long
        get() = address + 16L
    fun getRoomName(arena: Arena): String? {
        val deref = RawMemory.getLong(roomNameBase)
        return if (deref == 0L) null else MemorySegment.ofAddress(deref).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setRoomName(arena: Arena, value: String?) {
        // Each string setter copies its argument into the arena and stores the address. Passing
        // null writes a zero pointer, which the matching getter turns back into null.
        RawMemory.putLong(roomNameBase, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    private val clientBaseUrlBase: Long
        get() = address + 24L
    fun getClientBaseUrl(arena: Arena): String? {
        val deref = RawMemory.getLong(clientBaseUrlBase)
        // Reads the text at the pointer up to its terminator, with no length bound.
        return if (deref == 0L) null else MemorySegment.ofAddress(deref).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setClientBaseUrl(arena: Arena, value: String?) {
        RawMemory.putLong(clientBaseUrlBase, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    private val participantTokenBase: Long
        get() = address + 32L
    fun getParticipantToken(arena: Arena): String? {
        val deref = RawMemory.getLong(participantTokenBase)
        return if (deref == 0L) null else MemorySegment.ofAddress(deref).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setParticipantToken(arena: Arena, value: String?) {
        RawMemory.putLong(participantTokenBase, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    private val participantIdBase: Long
        get() = address + 40L
    var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(participantIdBase))
        set(value) {
            RawMemory.putLong(participantIdBase, value.address)
        }

    private val flagsBase: Long
        get() = address + 48L
    /**
     * Stored and returned as a plain int. No bits are checked or masked here.
     */
    var flags: Int
        get() = RawMemory.getInt(flagsBase)
        set(value) {
            RawMemory.putInt(flagsBase, value)
        }

    private val manualAudioInputEnabledBase: Long
        get() = address + 52L
    /**
     * The two booleans sit back to back as 4-byte ints at 52 and 56. Each is written as 1 or 0 and
     * read as true when nonzero.
     */
    var manualAudioInputEnabled: Boolean
        get() = RawMemory.getInt(manualAudioInputEnabledBase) != 0
        set(value) {
            RawMemory.putInt(manualAudioInputEnabledBase, if (value) 1 else 0)
        }

    private val manualAudioOutputEnabledBase: Long
        get() = address + 56L
    var manualAudioOutputEnabled: Boolean
        get() = RawMemory.getInt(manualAudioOutputEnabledBase) != 0
        set(value) {
            RawMemory.putInt(manualAudioOutputEnabledBase, if (value) 1 else 0)
        }

    companion object {
        /**
         * The last int ends at byte 60, and 64 rounds that up to a multiple of 8.
         */
        const val SIZE = 64L
        val NULL: RTCJoinRoomOptions = RTCJoinRoomOptions(0L)
        fun allocate(arena: Arena): RTCJoinRoomOptions =
            RTCJoinRoomOptions(arena.allocate(SIZE).apply {
                // Writes 1 into the int at offset 0 of the fresh block before the wrapper is
                // returned. No accessor here exposes that int.
                RawMemory.putInt(address(), 1)
            }.address())
    }
}
