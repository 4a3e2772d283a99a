/*
 * Views a 40-byte native callback record at a raw address as typed fields: client data, local
 * user, room name, an audio-buffer pointer and a participant id. Every getter reads native memory
 * afresh and every setter writes it at once. Nothing is cached, so values always reflect the
 * current contents at address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioAudioBeforeRenderCallbackInfo(public val address: Long) {
    public companion object {
        /**
         * 40 bytes is five 8-byte slots, at offsets 0, 8, 16, 24 and 32.
         */
        public const val SIZE: Long = 40L

        public val NULL: RTCAudioAudioBeforeRenderCallbackInfo = RTCAudioAudioBeforeRenderCallbackInfo(0L)

        /**
         * Unlike the options records, allocate stamps nothing at offset 0, because that slot holds
         * clientData.
         */
        public fun allocate(arena: Arena): RTCAudioAudioBeforeRenderCallbackInfo {
            val struct = arena.allocate(SIZE)
            return RTCAudioAudioBeforeRenderCallbackInfo(struct.address())
        }
    }

    public var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getRoomName(arena: Arena): String? {
        val it = RawMemory.getLong(address + 16)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    public fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    /**
     * Only the address of a separate RTCAudioAudioBuffer record is stored here. The getter wraps
     * whatever pointer sits at offset 24, including 0.
     */
    public var buffer: RTCAudioAudioBuffer
        get() = RTCAudioAudioBuffer(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    public var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 32))
        set(value) = RawMemory.putLong(address + 32, value.address)
}
