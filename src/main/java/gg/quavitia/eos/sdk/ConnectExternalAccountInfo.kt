package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct `EOS_Connect_ExternalAccountInfo` (ApiVersion: 1, SIZEOF = 48).
 * Makeup of a connected external account to EOS.
 *
 * Fields:
 * - [ApiVersion]: The version of the EOS_Connect_ExternalAccountInfo struct.
 * - [ProductUserId]: The product user ID assigned to this account.
 * - [DisplayName]: The string representation of this account for display via UI.
 * - [AccountId]: The string representation of this account the service that this is linked to.
 * - [AccountIdType]: The service that this account represents.
 * - [LastLoginTime]: The time (from EOS_Platform_GetTime) at which this account logged into the
 *   Epic Online Services.
 */
@JvmInline
public value class ConnectExternalAccountInfo(public val address: Long) {
    /**
     * The product user ID assigned to this account.
     */
    public var productUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }


    /**
     * The string representation of this account for display via UI.
     *
     * Returns null when the field holds a null pointer.
     */
    public fun getDisplayName(arena: Arena): String? {
        // This pointer sits after the user ID handle at 8. A zero pointer returns null.
        val nativePtr = RawMemory.getLong(address + 16)
        // Widening the raw-address segment lets getString read up to the terminating zero byte.
        if (nativePtr == 0L) return null else return MemorySegment.ofAddress(nativePtr).reinterpret(Long.MAX_VALUE).getString(0)
        
    }


    /**
     * The string representation of this account for display via UI.
     *
     * @param value copied into [arena]; the struct stores a pointer to that copy, or a null pointer
     * for null.
     */
    public fun setDisplayName(arena: Arena, value: String?) {
        // Null is stored as a zero pointer. Other strings point into arena, which must stay open
        // while the struct is in use.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
        
    }

    /**
     * The string representation of this account the service that this is linked to.
     *
     * Returns null when the field holds a null pointer.
     */
    public fun getAccountId(arena: Arena): String? {
        val nativePtr = RawMemory.getLong(address + 24)
        if (nativePtr == 0L) return null else return MemorySegment.ofAddress(nativePtr).reinterpret(Long.MAX_VALUE).getString(0)
        
    }


    /**
     * The string representation of this account the service that this is linked to.
     *
     * @param value copied into [arena]; the struct stores a pointer to that copy, or a null pointer
     * for null.
     */
    public fun setAccountId(arena: Arena, value: String?) {
        // Each call allocates a new copy in arena and overwrites the pointer. The earlier copy is
        // not freed here.
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
        
    }

    /**
     * The service that this account represents.
     */
    public var accountIdType: EExternalAccountType
        get() = EExternalAccountType(RawMemory.getInt(address + 32))
        set(value) {
            // This int is 4 bytes wide. Bytes 36 to 39 are padding before the 8-byte time at 40.
            RawMemory.putInt(address + 32, value.value)
        }


    /**
     * The time (from EOS_Platform_GetTime) at which this account logged into the Epic Online
     * Services.
     */
    public var lastLoginTime: Long
        get() = RawMemory.getLong(address + 40)
        set(value) {
            // Raw 64-bit time from EOS_Platform_GetTime, stored unchanged.
            RawMemory.putLong(address + 40, value)
        }




    public companion object {
        /**
         * Layout: version 0, user ID 8, display name 16, account ID 24, type int 32 plus 4
         * padding, login time 40. So 40 + 8 = 48.
         */
        public const val SIZE: Long = 48
        public val NULL: ConnectExternalAccountInfo = ConnectExternalAccountInfo(0L)
        // Allocates the struct and writes its API version (1) into the first field.
        public fun allocate(arena: Arena): ConnectExternalAccountInfo = ConnectExternalAccountInfo(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
