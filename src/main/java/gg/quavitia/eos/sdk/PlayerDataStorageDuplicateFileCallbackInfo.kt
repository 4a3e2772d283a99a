/*
 * Views a 24-byte native record at address in place: each property reads or writes that memory
 * through RawMemory at a fixed offset, so values are live and nothing is copied.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class PlayerDataStorageDuplicateFileCallbackInfo(val address: Long) {
    companion object {
        const val SIZE: Long = 24

        val NULL: PlayerDataStorageDuplicateFileCallbackInfo =
            PlayerDataStorageDuplicateFileCallbackInfo(0L)

        fun allocate(arena: Arena): PlayerDataStorageDuplicateFileCallbackInfo {
            val struct = PlayerDataStorageDuplicateFileCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    /**
     * Stored as a 4-byte int at offset 0; bytes 4 to 7 are skipped so the next 8-byte field starts
     * at 8.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }
}
