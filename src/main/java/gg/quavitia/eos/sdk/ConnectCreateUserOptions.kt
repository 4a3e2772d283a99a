package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ContinuanceToken
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct `EOS_Connect_CreateUserOptions` (ApiVersion: 1, SIZEOF = 16).
 * Input parameters for the EOS_Connect_CreateUser Function.
 *
 * Fields:
 * - [ApiVersion]: Struct version.
 * - [ContinuanceToken]: The continuance token from a previous call to EOS_Auth_Login that returned
 *   ContinuanceToken.
 */
@JvmInline
public value class ConnectCreateUserOptions private constructor(public val address: Long) {
    /**
     * The continuance token from a previous call to EOS_Auth_Login that returned
     * ContinuanceToken.
     */
    public var continuanceToken: ContinuanceToken
        get() = ContinuanceToken(RawMemory.getLong(address + 8))
        set(value) {
            // Stores just the handle's address. Reading it back wraps the same address in a new
            // ContinuanceToken.
            RawMemory.putLong(address + 8, value.address)
        }




    public companion object {
        /**
         * 4-byte ApiVersion, then 4 padding bytes, then the 8-byte token handle at offset 8: 16
         * bytes.
         */
        public const val SIZE: Long = 16
        public val NULL: ConnectCreateUserOptions = ConnectCreateUserOptions(0L)
        // Allocates the struct and writes its API version (1) into the first field.
        public fun allocate(arena: Arena): ConnectCreateUserOptions = ConnectCreateUserOptions(arena.allocate(SIZE).address()).also {
            RawMemory.putInt(it.address, 1)
        }
    }
}
