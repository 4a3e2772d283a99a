/*
 * Builds a 40-byte options struct in native memory, with a version int at offset 0, then the local
 * user handle at 8 and pointers to three strings at 16, 24 and 32. Call allocate to get a struct
 * with the version written, then fill the fields through the setters. The fields are read and
 * written in place through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCSetRoomSettingOptions(val address: Long) {
    companion object {
        /**
         * The int at 0 is padded to 8, and then four 8-byte slots follow, ending at 8 + 4 × 8 =
         * 40.
         */
        const val SIZE = 40L
        val NULL: RTCSetRoomSettingOptions = RTCSetRoomSettingOptions(0L)

        fun allocate(arena: Arena): RTCSetRoomSettingOptions {
            val struct = RTCSetRoomSettingOptions(arena.allocate(SIZE).address())
            // api version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /**
     * The handle starts at 8, not 4, so bytes 4 to 7 after the version int are never touched by
     * this class.
     */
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

    fun getSettingName(arena: Arena): String? =
        RawMemory.getLong(address + 24).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setSettingName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getSettingValue(arena: Arena): String? =
        RawMemory.getLong(address + 32).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    /**
     * Setting null writes 0, which the matching getter turns back into null.
     */
    fun setSettingValue(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }
}
