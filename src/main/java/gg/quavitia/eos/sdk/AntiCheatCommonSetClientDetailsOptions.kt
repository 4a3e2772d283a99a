/*
 * Wraps the address of a 24-byte native options record: an int at offset 0, a long handle at 8,
 * and two enum ints at 16 and 20, so the last field ends at 20 + 4 = 24. allocate reserves the
 * bytes in an arena and writes 1 into the leading int before returning.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatCommonSetClientDetailsOptions(val address: Long) {
    /**
     * Bytes 4 to 7 are touched by no accessor; the handle starts at offset 8.
     */
    fun getClientHandle(): Long = RawMemory.getLong(address + 8L)
    fun setClientHandle(value: Long) { RawMemory.putLong(address + 8L, value) }
    fun getClientFlags(): EAntiCheatCommonClientFlags = EAntiCheatCommonClientFlags(RawMemory.getInt(address + 16L))
    fun setClientFlags(value: EAntiCheatCommonClientFlags) { RawMemory.putInt(address + 16L, value.value) }
    fun getClientInputMethod(): EAntiCheatCommonClientInput = EAntiCheatCommonClientInput(RawMemory.getInt(address + 20L))
    fun setClientInputMethod(value: EAntiCheatCommonClientInput) { RawMemory.putInt(address + 20L, value.value) }
    companion object {
        fun allocate(arena: Arena): AntiCheatCommonSetClientDetailsOptions {
            val self = AntiCheatCommonSetClientDetailsOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(self.address + 0L, 1)
            return self
        }
        val NULL: AntiCheatCommonSetClientDetailsOptions = AntiCheatCommonSetClientDetailsOptions(0L)
        const val SIZE: Long = 24L
    }
}
