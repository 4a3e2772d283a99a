/*
 * Maps a 24-byte native result record by its address. A status int at 0 is decoded through
 * EosResult.fromValue, followed by a user id and a raw clientData long.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ProgressionSnapshotDeleteSnapshotCallbackInfo(
    val address: Long
) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)
    /**
     * The order here differs from the presence callback record: the id comes before clientData, so
     * the offsets of the two records are not interchangeable.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
    var clientData: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) = RawMemory.putLong(address + 16L, value)

    companion object {
        const val SIZE: Long = 24L
        val NULL = ProgressionSnapshotDeleteSnapshotCallbackInfo(0L)

        // Writes nothing at offset 0 and leaves resultCode to whoever fills the record.
        fun allocate(arena: Arena): ProgressionSnapshotDeleteSnapshotCallbackInfo =
            ProgressionSnapshotDeleteSnapshotCallbackInfo(arena.allocate(SIZE).address())
    }
}
