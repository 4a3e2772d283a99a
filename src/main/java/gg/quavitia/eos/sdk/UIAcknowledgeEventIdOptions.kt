package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for the UI_AcknowledgeEventId SDK method.
 *
 * Layout (SIZE = 24):
 *   offset  0: api_version  (int32, 4 bytes)
 *   offset  4: (padding, 4 bytes)
 *   offset  8: ui_event_id  (int64, 8 bytes)
 *   offset 16: result       (int32, 4 bytes)
 *   offset 20: (padding, 4 bytes)
 */
@JvmInline
value class UIAcknowledgeEventIdOptions(
    val address: Long
) {
    /**
     * An 8-byte field at offset 8, after the 4 bytes of padding that follow api_version.
     */
    var uiEventId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    var result: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 16))
        set(value) { RawMemory.putInt(address + 16, value.value) }

    companion object {
        const val SIZE = 24L
        val NULL = UIAcknowledgeEventIdOptions(0L)

        fun allocate(arena: Arena): UIAcknowledgeEventIdOptions {
            val ptr: Long = arena.allocate(SIZE).address()
            // api_version
            RawMemory.putInt(ptr, 1)
            return UIAcknowledgeEventIdOptions(ptr)
        }
    }
}
