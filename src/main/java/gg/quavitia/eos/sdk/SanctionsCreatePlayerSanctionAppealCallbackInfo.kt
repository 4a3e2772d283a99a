/*
 * Wraps a 24-byte native result block by address: the result code int at offset 0, a client data
 * long at 8 and a reference-id string pointer at 16. Unlike the options wrappers, allocate writes
 * no version value, because offset 0 holds the result code.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SanctionsCreatePlayerSanctionAppealCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    fun getReferenceId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        // A zero pointer yields null.
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setReferenceId(arena: Arena, value: String?) {
        // The copied string lives in the given arena; null writes a zero pointer.
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 24L
        val NULL = SanctionsCreatePlayerSanctionAppealCallbackInfo(0L)

        fun allocate(arena: Arena): SanctionsCreatePlayerSanctionAppealCallbackInfo {
            // No field is set here; the block holds whatever the arena handed over.
            val seg = SanctionsCreatePlayerSanctionAppealCallbackInfo(arena.allocate(SIZE).address())
            return seg
        }
    }
}
