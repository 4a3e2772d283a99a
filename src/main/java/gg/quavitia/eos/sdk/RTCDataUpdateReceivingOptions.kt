/*
 * Builds the 40-byte native options record that carries a local user, a room-name pointer, a
 * participant id and an enabled flag. allocate stamps the version, and the setters then fill the
 * remaining fields in place. Room-name strings live in the caller's arena, so that arena must
 * outlive any use of the record.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCDataUpdateReceivingOptions(val address: Long) {

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val bufferPtr = RawMemory.getLong(address + 16)
        return if (bufferPtr == 0L) null else MemorySegment.ofAddress(bufferPtr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        val bufferPtr = value?.let { arena.allocateFrom(it).address() } ?: 0L
        RawMemory.putLong(address + 16, bufferPtr)
    }

    var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    var dataEnabled: Boolean
        get() = RawMemory.getInt(address + 32) != 0
        set(value) = RawMemory.putInt(address + 32, if (value) 1 else 0)

    companion object {
        const val SIZE: Long = 40L
        val NULL = RTCDataUpdateReceivingOptions(0L)

        fun allocate(arena: Arena): RTCDataUpdateReceivingOptions {
            val ptr = arena.allocate(SIZE)
            val s = RTCDataUpdateReceivingOptions(ptr.address())
            // version field at offset 0
            RawMemory.putInt(s.address + 0, 1)
            return s
        }
    }
}
