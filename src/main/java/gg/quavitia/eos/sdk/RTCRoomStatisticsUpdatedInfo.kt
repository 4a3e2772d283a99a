/*
 * Exposes a 32-byte native struct at a raw address, reading and writing its fields directly
 * through RawMemory. It has four 8-byte slots: client data at 0, user handle at 8, and pointers to
 * two strings at 16 and 24. The string accessors share one rule: 0 stands for null on both read
 * and write.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCRoomStatisticsUpdatedInfo(val address: Long) {
    companion object {
        /**
         * 32 is 4 slots of 8 bytes, the last being the statistic pointer at 24, so its 8 bytes end
         * exactly at SIZE.
         */
        const val SIZE = 32L
        val NULL: RTCRoomStatisticsUpdatedInfo = RTCRoomStatisticsUpdatedInfo(0L)

        fun allocate(arena: Arena): RTCRoomStatisticsUpdatedInfo {
            val struct = RTCRoomStatisticsUpdatedInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) {
            RawMemory.putLong(address, value)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    fun getRoomName(arena: Arena): String? =
        RawMemory.getLong(address + 16).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * Like the room name, the statistic is decoded fresh from native memory on each call rather
     * than cached.
     */
    fun getStatistic(arena: Arena): String? =
        RawMemory.getLong(address + 24).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setStatistic(arena: Arena, value: String?) {
        // The struct keeps only the pointer, so replacing a value leaves the old copy in the arena
        // until that arena closes.
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }
}
