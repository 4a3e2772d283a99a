package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * View over a native 48-byte credentials struct that holds no memory itself, so the struct must
 * outlive this value. The version int is at 0, id and token string pointers at 8 and 16, type at
 * 24, options pointer at 32 and external type at 40.
 */
@JvmInline
value class AuthCredentials(val address: Long) {
    /**
     * (Required) Credential data associated with a particular login type, dependant upon Type parameter
     */
    fun getId(arena: Arena): String? =
        RawMemory.getLong(address + 8).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    /**
     * The string is copied into arena, and the stored pointer dangles once arena closes. Null
     * stores a zero pointer, which getId reads back as null.
     */
    fun setId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0)

    /**
     * (Required) Credential data associated with a particular login type, dependant upon Type parameter
     */
    fun getToken(arena: Arena): String? =
        RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    fun setToken(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0)

    /**
     * (Required) The EELoginCredentialType code indicating what type of login is represented by the credentials payload
     */
    var type: ELoginCredentialType
        get() = ELoginCredentialType(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)

    /**
     * (Optional) Platform specific credentials to use for authentication, depending on the chosen credentials type.
     */
    var systemAuthCredentialsOptions: Long
        get() = RawMemory.getLong(address + 32)
        set(value) = RawMemory.putLong(address + 32, value)

    /**
     * (Required for external type logins) Used in conjunction with the Token parameter to provide details about what kind of external login is represented by the Token parameter.
     */
    var externalType: EExternalCredentialType
        get() = EExternalCredentialType(RawMemory.getInt(address + 40))
        set(value) = RawMemory.putInt(address + 40, value.value)

    companion object {
        const val SIZE = 48L

        val NULL: AuthCredentials = AuthCredentials(0)

        fun allocate(arena: Arena): AuthCredentials {
            val s = AuthCredentials(arena.allocate(SIZE).address()).apply {
                // API version field
                RawMemory.putInt(address, 4)
            }

            return s
        }
    }
}
