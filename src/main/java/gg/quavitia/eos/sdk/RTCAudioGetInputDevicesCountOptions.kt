package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native options structure for getting the input devices count.
 */
@JvmInline
value class RTCAudioGetInputDevicesCountOptions(val address: Long) {

    override fun toString(): String {
        return "RTCAudioGetInputDevicesCountOptions(address=$address)"
    }



    companion object {

        /**
         * Size of structure memory layout in bytes.
         */
        const val SIZE = 4L

        /**
         * Null pointer of this structure, always zero.
         */
        val NULL = RTCAudioGetInputDevicesCountOptions(0L)

        /**
         * Allocates new instance and sets its leading int field to 1.
         *
         * @param arena Arena that will manage memory allocation.
         */
        fun allocate(arena: Arena): RTCAudioGetInputDevicesCountOptions {
            // SIZE is 4 bytes, room only for the leading int field; nothing else is set.
            val struct = arena.allocate(
                SIZE,
            ).address()
            // Every instance handed out starts with 1 in that field.
            RawMemory.putInt(struct, 1)
            return RTCAudioGetInputDevicesCountOptions(struct)
        }
    }
}
