/*
 * Wraps an 8-byte native options struct by address: allocate sets the version int at offset 0, and
 * the notification location sits at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UISetDisplayPreferenceOptions(val address: Long) {

    /**
     * Kept as a raw int: the getter passes whatever int is stored to UIENotificationLocation, and
     * the setter writes back its value field.
     */
    var notificationLocation: UIENotificationLocation
        get() = UIENotificationLocation(RawMemory.getInt(address + 4L))
        set(value) = RawMemory.putInt(address + 4L, value.value)

    companion object {
        const val SIZE = 8L
        val NULL = UISetDisplayPreferenceOptions(0L)

        fun allocate(arena: Arena): UISetDisplayPreferenceOptions {
            val ss = UISetDisplayPreferenceOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(ss.address, 1) // API version
            return ss
        }
    }
}
