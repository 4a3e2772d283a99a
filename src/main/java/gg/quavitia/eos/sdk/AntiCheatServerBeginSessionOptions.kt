/*
 * Views a 32-byte native struct at a raw address and reads or writes each field at a fixed byte
 * offset through RawMemory, with no bounds or null checks. allocate reserves SIZE bytes from an
 * arena and writes a fixed int at offset 0. The caller then sets the int at 4, the string pointer
 * at 8, the flag at 16 and the user handle at 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class AntiCheatServerBeginSessionOptions(
    public val address: Long,
) {
    public var registerTimeoutSeconds: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) {
            RawMemory.putInt(address + 4L, value)
        }

    public fun getServerName(arena: Arena): String? {
        val ptrAddr: Long = RawMemory.getLong(address + 8L)
        // A zero pointer reads as null. Any other pointer is widened to Long.MAX_VALUE, so the
        // string read is not limited by a segment length; for a view at 0x2000 the pointer comes
        // from 0x2008.
        return if (ptrAddr == 0L) null else MemorySegment.ofAddress(ptrAddr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setServerName(arena: Arena, value: String?) {
        // null stores pointer 0; any other value stores the address of a copy allocated from
        // arena.
        RawMemory.putLong(address + 8L, if (value == null) 0 else arena.allocateFrom(value).address())
    }

    /**
     * The flag is stored as an int: any nonzero value reads as true, and writes store 1 or 0.
     */
    public var enableGameplayData: Boolean
        get() = RawMemory.getInt(address + 16L) != 0
        set(value) {
            RawMemory.putInt(address + 16L, if (value) 1 else 0)
        }

    public fun getLocalUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 24L))

    public fun setLocalUserId(value: ProductUserId) {
        RawMemory.putLong(address + 24L, value.address)
    }

    public companion object {
        public const val SIZE: Long = 32

        public val NULL: AntiCheatServerBeginSessionOptions =
            AntiCheatServerBeginSessionOptions(0)

        public fun allocate(arena: Arena): AntiCheatServerBeginSessionOptions {
            val seg = arena.allocate(SIZE)
            seg.address().let { addr ->
                RawMemory.putInt(addr + 0L, 3)
            }
            return AntiCheatServerBeginSessionOptions(seg.address())
        }
    }
}
