/*
 * Gives typed access to a 96-byte native callback-info struct at a raw address, reading and
 * writing each field through RawMemory at a fixed byte offset. Integer fields are converted to
 * EosResult, Boolean or EExternalAccountType inside their accessors. Each string field holds a
 * pointer: the getter turns a zero pointer into null and otherwise reads the text it points to,
 * and the setter copies the text into the caller's arena and stores the copy's address. The
 * wrapper owns no memory, so the struct must stay allocated while its address is in use.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Pointer fields sit on 8-byte boundaries, so the 4-byte resultCode at 0 is followed by padding
 * and clientData starts at 8, with string pointers then every 8 bytes from 16 to 56.
 */
@JvmInline
value class AuthVerifyIdTokenCallbackInfo(val address: Long) {
    // EOS_EResult ResultCode
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)
    // void* ClientData
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    // const char* ApplicationId
    fun getApplicationId(arena: Arena): String? =
        RawMemory.getLong(address + 16).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    /**
     * Null writes a zero pointer; any other string is copied into memory allocated from the arena,
     * so that arena must outlive every native read of this field.
     */
    fun setApplicationId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    // const char* ClientId
    fun getClientId(arena: Arena): String? =
        RawMemory.getLong(address + 24).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    /**
     * The getters widen the segment built from the bare pointer to Long.MAX_VALUE bytes before
     * reading, because the string's length is not known in advance.
     */
    fun setClientId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    // const char* ProductId
    fun getProductId(arena: Arena): String? =
        RawMemory.getLong(address + 32).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    fun setProductId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    // const char* SandboxId
    fun getSandboxId(arena: Arena): String? =
        RawMemory.getLong(address + 40).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    fun setSandboxId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address())
    // const char* DeploymentId
    fun getDeploymentId(arena: Arena): String? =
        RawMemory.getLong(address + 48).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    fun setDeploymentId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 48, if (value == null) 0L else arena.allocateFrom(value).address())
    // const char* DisplayName
    fun getDisplayName(arena: Arena): String? =
        RawMemory.getLong(address + 56).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    /**
     * The bool and the enum after DisplayName are 4-byte ints sharing one 8-byte slot at 64 and
     * 68, so ExternalAccountId starts at 72; the bool reads true for any nonzero value and is
     * written as 1 or 0.
     */
    fun setDisplayName(arena: Arena, value: String?) =
        RawMemory.putLong(address + 56, if (value == null) 0L else arena.allocateFrom(value).address())
    // EOS_Bool bIsExternalAccountInfoPresent
    var isExternalAccountInfoPresent: Boolean
        get() = RawMemory.getInt(address + 64) != 0
        set(value) = RawMemory.putInt(address + 64, if (value) 1 else 0)
    // EExternalAccountType ExternalAccountIdType
    var externalAccountIdType: EExternalAccountType
        get() = EExternalAccountType(RawMemory.getInt(address + 68))
        set(value) = RawMemory.putInt(address + 68, value.value)
    // const char* ExternalAccountId
    fun getExternalAccountId(arena: Arena): String? =
        RawMemory.getLong(address + 72).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    fun setExternalAccountId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 72, if (value == null) 0L else arena.allocateFrom(value).address())
    // const char* ExternalAccountDisplayName
    fun getExternalAccountDisplayName(arena: Arena): String? =
        RawMemory.getLong(address + 80).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    fun setExternalAccountDisplayName(arena: Arena, value: String?) =
        RawMemory.putLong(address + 80, if (value == null) 0L else arena.allocateFrom(value).address())
    // const char* Platform
    fun getPlatform(arena: Arena): String? =
        RawMemory.getLong(address + 88).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
    fun setPlatform(arena: Arena, value: String?) =
        RawMemory.putLong(address + 88, if (value == null) 0L else arena.allocateFrom(value).address())
    companion object {
        // Platform's 8-byte pointer at 88 ends the layout, giving 88 + 8 = 96.
        const val SIZE: Long = 96L
        // Wraps address 0, so it passes a null pointer wherever this type is expected.
        val NULL: AuthVerifyIdTokenCallbackInfo = AuthVerifyIdTokenCallbackInfo(0L)
        fun allocate(arena: Arena): AuthVerifyIdTokenCallbackInfo = AuthVerifyIdTokenCallbackInfo(arena.allocate(SIZE).address())
    }
}
