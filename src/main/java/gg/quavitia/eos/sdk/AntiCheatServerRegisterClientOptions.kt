/*
 * Views a 56-byte native struct by raw address and reads and writes each field at a fixed offset
 * through RawMemory, without bounds checks. allocate reserves SIZE bytes from an arena and writes
 * a fixed int at offset 0 before returning the view. Two ints are wrapped into typed values, two
 * fields point to strings, one holds a user handle's address, and two trailing ints sit at 48 and
 * 52.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class AntiCheatServerRegisterClientOptions(
    public val address: Long,
) {
    public var clientHandle: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    /**
     * Wraps the raw int at offset 16 without checking it against known values; setClientType
     * writes back its value field.
     */
    public fun getClientType(): EAntiCheatCommonClientType =
        EAntiCheatCommonClientType(RawMemory.getInt(address + 16L))

    public fun setClientType(value: EAntiCheatCommonClientType) {
        RawMemory.putInt(address + 16L, value.value)
    }

    /**
     * Sits at offset 20, directly after the client type, so the two ints share one 8-byte slot.
     */
    public fun getClientPlatform(): EAntiCheatCommonClientPlatform =
        EAntiCheatCommonClientPlatform(RawMemory.getInt(address + 20L))

    public fun setClientPlatform(value: EAntiCheatCommonClientPlatform) {
        RawMemory.putInt(address + 20L, value.value)
    }

    public fun getAccountId_DEPRECATED(arena: Arena): String? {
        val ptrAddr: Long = RawMemory.getLong(address + 24L)
        // Pointer 0 reads as null. Otherwise the view is widened to Long.MAX_VALUE, so the string
        // read has no segment bound.
        return if (ptrAddr == 0L) null else MemorySegment.ofAddress(ptrAddr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setAccountId_DEPRECATED(arena: Arena, value: String?) {
        // null writes pointer 0; anything else writes the address of a copy allocated from arena.
        RawMemory.putLong(address + 24L, if (value == null) 0 else arena.allocateFrom(value).address())
    }

    public fun getIpAddress(arena: Arena): String? {
        val ptrAddr: Long = RawMemory.getLong(address + 32L)
        return if (ptrAddr == 0L) null else MemorySegment.ofAddress(ptrAddr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setIpAddress(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32L, if (value == null) 0 else arena.allocateFrom(value).address())
    }

    /**
     * Builds a ProductUserId from the stored address; for a view at 0x1000 that address is read
     * from 0x1028.
     */
    public fun getUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 40L))

    public fun setUserId(value: ProductUserId) {
        RawMemory.putLong(address + 40L, value.address)
    }

    public var reserved01: Int
        get() = RawMemory.getInt(address + 48L)
        set(value) {
            RawMemory.putInt(address + 48L, value)
        }

    public var reserved02: Int
        get() = RawMemory.getInt(address + 52L)
        set(value) {
            RawMemory.putInt(address + 52L, value)
        }

    public companion object {
        public const val SIZE: Long = 56

        public val NULL: AntiCheatServerRegisterClientOptions =
            AntiCheatServerRegisterClientOptions(0)

        public fun allocate(arena: Arena): AntiCheatServerRegisterClientOptions {
            val seg = arena.allocate(SIZE)
            seg.address().let { addr ->
                RawMemory.putInt(addr + 0L, 4)
            }
            return AntiCheatServerRegisterClientOptions(seg.address())
        }
    }
}
