/*
 * Gives field-by-field access to a native token struct at a raw address, following the layout
 * table above. String fields are held as pointers: getters follow the pointer and read a string,
 * and setters copy the string into the given arena and store its address, with 0 standing for
 * null. Id, number and enum fields are read or written directly at their offsets on each access.
 * allocate reserves 88 bytes and sets only the version slot, so the caller must fill in every
 * other field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Zero-copy accessor mapped to [EOS_Auth_Token].
 *
 * Layout                    | Offset | Size
 * --------------------------|--------|-----
 * apiVersion : Int          | 0x00   | 0x04
 * _padding   : Int          | 0x04   | 0x04
 * app        : CPointer     | 0x08   | 0x08
 * clientId   : CPointer     | 0x10   | 0x08
 * accountId  : EpicAccountId| 0x18   | 0x08
 * accessToken: CPointer     | 0x20   | 0x08
 * expiresIn  : Double       | 0x28   | 0x08
 * expiresAt  : CPointer     | 0x30   | 0x08
 * authType   : EAuthTokenType| 0x38   | 0x04
 * refreshToken : CPointer     | 0x40   | 0x08
 * refreshExpiresIn : Double  | 0x48   | 0x08
 * refreshExpiresAt : CPointer | 0x50  | 0x08
 */
@JvmInline
value class AuthToken(
    val address: Long,
) {
    /**
     * A zero pointer at 0x08 gives null. Otherwise the address is wrapped as a segment,
     * reinterpreted to Long.MAX_VALUE length, and read as a string from offset 0. The other string
     * getters follow the same steps at their own offsets.
     */
    fun getApp(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x08)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Null stores 0. Otherwise the string is copied into memory from arena and that address is
     * stored, so the struct points into memory owned by that arena. The other string setters work
     * the same way.
     */
    fun setApp(
        arena: Arena,
        value: String?,
    ) = RawMemory.putLong(address + 0x08, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    fun getClientId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x10)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setClientId(
        arena: Arena,
        value: String?,
    ) = RawMemory.putLong(address + 0x10, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    var accountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 0x18))
        set(value) = RawMemory.putLong(address + 0x18, value.address)

    fun getAccessToken(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x20)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setAccessToken(
        arena: Arena,
        value: String?,
    ) = RawMemory.putLong(address + 0x20, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    /**
     * Stored as an 8-byte double at 0x28, unlike the string-pointer field at 0x30.
     */
    var expiresIn: Double
        get() = RawMemory.getDouble(address + 0x28)
        set(value) = RawMemory.putDouble(address + 0x28, value)

    fun getExpiresAt(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x30)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setExpiresAt(
        arena: Arena,
        value: String?,
    ) = RawMemory.putLong(address + 0x30, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    /**
     * A 4-byte int at 0x38. The next field starts at 0x40, so bytes 0x3C to 0x3F are skipped.
     */
    var authType: EAuthTokenType
        get() = EAuthTokenType(RawMemory.getInt(address + 0x38))
        set(value) = RawMemory.putInt(address + 0x38, value.value)

    fun getRefreshToken(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x40)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRefreshToken(
        arena: Arena,
        value: String?,
    ) = RawMemory.putLong(address + 0x40, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    var refreshExpiresIn: Double
        get() = RawMemory.getDouble(address + 0x48)
        set(value) = RawMemory.putDouble(address + 0x48, value)

    fun getRefreshExpiresAt(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 0x50)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRefreshExpiresAt(
        arena: Arena,
        value: String?,
    ) = RawMemory.putLong(address + 0x50, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    companion object {
        // 0x58 is 88 bytes, which is the last field's offset 0x50 plus its 8 bytes.
        const val SIZE: Long = 0x58L
        val NULL = AuthToken(0L)

        fun allocate(arena: Arena): AuthToken =
            AuthToken(arena.allocate(SIZE).address()).apply {
                // Writes 2 into the apiVersion slot at 0x00. This is the only write to it, and no
                // accessor reads it back.
                RawMemory.putInt(address + 0x00, 2)
            }
    }
}
