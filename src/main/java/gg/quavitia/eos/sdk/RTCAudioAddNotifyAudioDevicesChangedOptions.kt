/*
 * Views a native options struct that holds only its version int, which allocate sets to 1; there
 * are no other fields to access.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class RTCAudioAddNotifyAudioDevicesChangedOptions(
    val address: Long
) {
    override fun toString(): String = "RTCAudioAddNotifyAudioDevicesChangedOptions(address=$address)"

    @Suppress("NOTHING_TO_INLINE")
    companion object {
        /**
         * Four bytes: the single int version field, with no padding after it.
         */
        const val SIZE = 4L
        val NULL = RTCAudioAddNotifyAudioDevicesChangedOptions(0)

        fun allocate(arena: Arena): RTCAudioAddNotifyAudioDevicesChangedOptions {
            return RTCAudioAddNotifyAudioDevicesChangedOptions(arena.allocate(SIZE).address()).also { struct ->
                // first field: structure version
                RawMemory.putInt(struct.address + 0, 1)
            }
        }
    }
}
