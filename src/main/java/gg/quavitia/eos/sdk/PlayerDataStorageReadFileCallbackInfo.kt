package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Output parameters for the ReadFile function.
 *
 */
@JvmInline
value class PlayerDataStorageReadFileCallbackInfo(val address: Long) {
    /**
     * Result code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    /**
     * Client-specified data passed into the file read function.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The Product User ID of the local user who initiated this request.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * The filename of the file that is being read.
     */
    fun getFilename(arena: Arena): String? =
        RawMemory.getLong(address + 24).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

    /**
     * The string is copied into arena, so the stored pointer is valid only while arena is open.
     * Repeated calls keep earlier copies allocated until then. Null writes 0, which getFilename
     * reads back as null.
     */
    fun setFilename(arena: Arena, value: String?) =
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())

    /**
     * There is no version field, because offset 0 is resultCode. So allocate writes nothing.
     */
    companion object {
        // Fields sit at 0, 8 and 16 as in the QueryFile callback info, plus the filename pointer
        // at 24, giving 32 bytes.
        const val SIZE: Long = 32

        /**
         * Allocate the callback info.
         *
         * @param arena the [Arena] to allocate with
         * @return the allocated callback info
         */
        fun allocate(arena: Arena): PlayerDataStorageReadFileCallbackInfo =
            PlayerDataStorageReadFileCallbackInfo(arena.allocate(SIZE).address())

        // Address 0, for passing no callback info.
        val NULL = PlayerDataStorageReadFileCallbackInfo(0)
    }
}
