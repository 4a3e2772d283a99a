package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct `EOS_Connect_Credentials` (ApiVersion: 1, SIZEOF = 24).
 * Input parameters for the EOS_Connect_Login Function.
 *
 * Fields:
 * - [ApiVersion]: Struct version.
 * - [Token]: User identifying token for the connecting client.
 * - [Type]: The type of token being provided for these credentials.
 */
@JvmInline
public value class ConnectCredentials(public val address: Long) {
    /**
     * User identifying token for the connecting client.
     *
     * Returns null when the field holds a null pointer.
     */
    public fun getToken(arena: Arena): String? {
        val nativePtr = RawMemory.getLong(address + 8)
        if (nativePtr == 0L) return null else return MemorySegment.ofAddress(nativePtr).reinterpret(Long.MAX_VALUE).getString(0)
        
    }


    /**
     * User identifying token for the connecting client.
     *
     * @param value copied into [arena]; the struct stores a pointer to that copy, or a null pointer
     * for null.
     */
    public fun setToken(arena: Arena, value: String?) {
        // A null token is stored as a zero pointer, which getToken maps back to null. Other
        // strings point into arena, which must outlive native use of the struct.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
        
    }

    /**
     * The type of token being provided for these credentials.
     */
    public var type: EExternalCredentialType
        get() = EExternalCredentialType(RawMemory.getInt(address + 16))
        set(value) {
            // Stored as the raw int code of the credential type.
            RawMemory.putInt(address + 16, value.value)
        }




    public companion object {
        /**
         * Version at 0, token pointer at 8 and type int at 16. That ends at 20, which is padded to
         * 24, a multiple of 8.
         */
        public const val SIZE: Long = 24
        public val NULL: ConnectCredentials = ConnectCredentials(0L)
        // Allocates the struct and writes its API version (1) into the first field.
        public fun allocate(arena: Arena): ConnectCredentials = ConnectCredentials(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
