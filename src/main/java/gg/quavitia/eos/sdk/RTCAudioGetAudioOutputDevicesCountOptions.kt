package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native options structure for getting the audio output devices count.
 */
@JvmInline
value class RTCAudioGetAudioOutputDevicesCountOptions(val address: Long) {

    override fun toString(): String {
        return "RTCAudioGetAudioOutputDevicesCountOptions(address=$address)"
    }



    companion object {

        /**
         * Size of structure memory layout in bytes.
         */
        const val SIZE = 4L

        /**
         * Null pointer of this structure, always zero.
         */
        val NULL = RTCAudioGetAudioOutputDevicesCountOptions(0L)

        /**
         * Allocates new instance and sets its leading int field to 1.
         *
         * @param arena Arena that will manage memory allocation.
         */
        fun allocate(arena: Arena): RTCAudioGetAudioOutputDevicesCountOptions {
            // SIZE is 4 bytes, room only for the leading int field, so this struct has no other
            // field to set.
            val struct = arena.allocate(
                SIZE,
            ).address()
            // Every instance handed out starts with 1 in that field.
            RawMemory.putInt(struct, 1)
            return RTCAudioGetAudioOutputDevicesCountOptions(struct)
        }
    }
}
