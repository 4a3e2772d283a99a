package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native options structure for getting an audio input device by index.
 */
@JvmInline
value class RTCAudioGetAudioInputDeviceByIndexOptions(val address: Long) {

    /**
     * Index of the device being queried.
     */
    var deviceInfoIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    override fun toString(): String {
        return "RTCAudioGetAudioInputDeviceByIndexOptions(address=$address)"
    }



    companion object {

        /**
         * Size of structure memory layout in bytes.
         */
        const val SIZE = 8L

        /**
         * Null pointer of this structure, always zero.
         */
        val NULL = RTCAudioGetAudioInputDeviceByIndexOptions(0L)

        /**
         * Allocates new instance and sets its leading int field to 1.
         *
         * @param arena Arena that will manage memory allocation.
         */
        fun allocate(arena: Arena): RTCAudioGetAudioInputDeviceByIndexOptions {
            // SIZE is 8 bytes: the leading int at offset 0 and deviceInfoIndex at offset 4.
            val struct = arena.allocate(
                SIZE,
            ).address()
            // Every instance handed out starts with 1 in its leading int field.
            RawMemory.putInt(struct, 1)
            return RTCAudioGetAudioInputDeviceByIndexOptions(struct)
        }
    }
}
