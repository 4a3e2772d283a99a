package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for getting external account mappings.
 * @property localUserId product user ID of the local user
 * @property accountIdType Type of account to retrieve
 */
@JvmInline
value class ConnectGetExternalAccountMappingsOptions private constructor(val address: Long) {
    /**
     * Offset 8, not 4: the 4-byte int at offset 0 is padded so this 8-byte handle stays aligned.
     */
    var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8L))
    set(value) = RawMemory.putLong(address + 8L, value.address)
    var accountIdType: EExternalAccountType
    get() = EExternalAccountType(RawMemory.getInt(address + 16L))
    set(value) = RawMemory.putInt(address + 16L, value.value)

    /** The external account Id to find a mapping for, or null if no string is set. */
    fun getTargetExternalUserId(arena: Arena): String? {
        // The pointer sits at 24 because the 4-byte type at 16 is padded to 8; 24 + 8 gives SIZE
        // 32.
        val address = address + 24L
        val this_address = RawMemory.getLong(address)
        // ofAddress gives a zero-length segment; widening it to Long.MAX_VALUE lets getString scan
        // up to the NUL terminator.
        return if (this_address == 0L) null else MemorySegment.ofAddress(this_address).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    /** Copies [value] into [arena] as a C string; null stores a null pointer. */
    fun setTargetExternalUserId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 24L, if (value == null) 0L else arena.allocateFrom(value).address())
    override fun toString(): String = "ConnectGetExternalAccountMappingsOptions(address=$address)"

    companion object {
        const val SIZE: Long = 32

        val NULL = ConnectGetExternalAccountMappingsOptions(address = 0L)

        fun allocate(arena: Arena): ConnectGetExternalAccountMappingsOptions
        {
            val struct = ConnectGetExternalAccountMappingsOptions(address = arena.allocate(SIZE).address())
            // Sets the leading int to 1; no getter or setter touches offset 0.
            RawMemory.putInt(struct.address + 0L, 1)
            return struct
        }
    }
}
