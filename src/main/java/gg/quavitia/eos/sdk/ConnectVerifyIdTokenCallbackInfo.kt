/*
 * Maps an 88-byte native record at a raw address onto typed properties, reading and writing each
 * field directly through RawMemory at a fixed byte offset, so nothing is cached on the JVM side.
 * Scalar and id fields are plain properties, while the seven string fields from offset 32 to 80
 * are pointers handled by paired get and set methods. Strings written through the setters live in
 * the caller's Arena, so those pointers only stay valid while that arena is open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class ConnectVerifyIdTokenCallbackInfo(val address: Long) {

    /**
     * The result code is a 4-byte int at offset 0, and clientData starts at 8, so bytes 4 to 7 are
     * a gap.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var productUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * Stored as an int: any nonzero value reads as true, and the setter writes only 1 or 0.
     */
    var isAccountInfoPresent: Boolean
        get() = RawMemory.getInt(address + 24) != 0
        set(value) = RawMemory.putInt(address + 24, if (value) 1 else 0)

    /**
     * The flag and this type take 4 bytes each, at 24 and 28, which fills the space before the
     * first string pointer at 32.
     */
    var accountIdType: EExternalAccountType
        get() = EExternalAccountType(RawMemory.getInt(address + 28))
        set(value) = RawMemory.putInt(address + 28, value.value)

    fun getAccountId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)
        // A zero pointer maps to null; otherwise the segment is widened to Long.MAX_VALUE so
        // getString can read up to the string's terminator rather than stop at a size bound. Every
        // string getter below works the same way.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setAccountId(arena: Arena, value: String?) {
        // Null stores a zero pointer; otherwise the string is copied into arena memory and only
        // its address is stored, so it dangles once that arena closes. Every string setter below
        // works the same way.
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getPlatform(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 40)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setPlatform(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getDeviceType(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 48)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setDeviceType(arena: Arena, value: String?) {
        RawMemory.putLong(address + 48, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getClientId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 56)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setClientId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 56, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getProductId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 64)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setProductId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 64, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getSandboxId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 72)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setSandboxId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 72, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getDeploymentId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 80)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setDeploymentId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 80, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        /**
         * The last field is the pointer at 80, and 80 + 8 gives 88 bytes.
         */
        const val SIZE: Long = 88

        fun allocate(arena: Arena): ConnectVerifyIdTokenCallbackInfo {
            return ConnectVerifyIdTokenCallbackInfo(arena.allocate(SIZE).address())
        }

        val NULL: ConnectVerifyIdTokenCallbackInfo = ConnectVerifyIdTokenCallbackInfo(0L)
    }
}
