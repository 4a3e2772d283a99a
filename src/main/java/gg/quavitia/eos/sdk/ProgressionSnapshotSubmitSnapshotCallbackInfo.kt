/*
 * Views 16 bytes of native memory as a callback result. Each property reads or writes the address
 * directly, with the 8-byte client data at offset 8 following two 4-byte ints.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ProgressionSnapshotSubmitSnapshotCallbackInfo(
    val address: Long,
) {
    /**
     * Maps the raw int at offset 0 through EosResult.fromValue, and the setter writes value.value
     * back.
     */
    var resultCode: gg.quavitia.eos.EosResult
        get() =
            gg.quavitia.eos.EosResult.fromValue(
                RawMemory.getInt(address),
            )
        set(value) = RawMemory.putInt(address, value.value)

    var snapshotId: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        const val SIZE = 16L

        val NULL =
            ProgressionSnapshotSubmitSnapshotCallbackInfo(0L)

        // Unlike the options structs, allocate writes no field after reserving the bytes.
        fun allocate(
            arena: Arena,
        ): ProgressionSnapshotSubmitSnapshotCallbackInfo =
            ProgressionSnapshotSubmitSnapshotCallbackInfo(arena.allocate(SIZE).address())
    }
}
