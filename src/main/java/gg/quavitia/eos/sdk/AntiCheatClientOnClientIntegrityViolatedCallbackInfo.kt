/*
 * Maps a 24-byte native callback record: a Long at offset 0, the violation type as an int at
 * offset 8, and a string pointer at offset 16. Unlike the options structs, allocate writes nothing
 * into the memory it reserves.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class AntiCheatClientOnClientIntegrityViolatedCallbackInfo(
    public val address: Long
) {
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) {
            RawMemory.putLong(address, value)
        }

    public var violationType: EAntiCheatClientViolationType
        get() = EAntiCheatClientViolationType(RawMemory.getInt(address + 8L))
        set(value) {
            RawMemory.putInt(address + 8L, value.value)
        }

    /**
     * A zero pointer at offset 16 yields null. Otherwise the segment is first widened to
     * Long.MAX_VALUE bytes, because the string's length is not known, and the string is then read
     * from that address.
     */
    public fun getViolationMessage(arena: Arena): String? =
        run {
            val it = RawMemory.getLong(address + 16L)
            if (it == 0L) {
                null
            } else {
                MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
            }
        }

    /**
     * Null stores 0. Otherwise the text is copied into the arena and the copy's address is stored,
     * so a later getViolationMessage reads that copy.
     */
    public fun setViolationMessage(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    public companion object {
        public const val SIZE: Long = 24L

        public val NULL: AntiCheatClientOnClientIntegrityViolatedCallbackInfo =
            AntiCheatClientOnClientIntegrityViolatedCallbackInfo(0L)

        public fun allocate(arena: Arena): AntiCheatClientOnClientIntegrityViolatedCallbackInfo {
            val struct = AntiCheatClientOnClientIntegrityViolatedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
