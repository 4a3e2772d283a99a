package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct containing information about what triggered an
 * [gg.quavitia.eos.sdk.P2PListener.onQueryNATTypeComplete] notification.
 *
 * @param address The address of the struct.
 */
@JvmInline
public value class P2POnQueryNATTypeCompleteInfo(
    public val address: Long,
) {
    /**
     * If the operation succeeded or if not, what error was generated.
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    /**
     * The client data passed into the QueryNATType function.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * If successful, the determined NAT type, otherwise an unknown NAT type.
     */
    public var NATType: ENATType
        get() = ENATType(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    /**
     * resultCode is a 4-byte int at 0. Bytes 4 to 7 are padding so the 8-byte clientData is
     * aligned at 8. NATType is an int at 16 and ends at 20, and SIZE rounds this up to 24, the
     * next multiple of the 8-byte alignment. Allocated memory lives only as long as its arena, and
     * NULL's properties must not be accessed.
     */
    public companion object {
        /**
         * Allocates a new struct representation in the given [arena].
         */
        public fun allocate(arena: Arena): P2POnQueryNATTypeCompleteInfo =
            gg.quavitia.eos.sdk.P2POnQueryNATTypeCompleteInfo(arena.allocate(SIZE).address())

        /**
         * The max size of a [P2POnQueryNATTypeCompleteInfo] in bytes.
         */
        public const val SIZE: Long = 24L

        /**
         * Represents a `null` pointer for this struct.
         */
        public val NULL: P2POnQueryNATTypeCompleteInfo = P2POnQueryNATTypeCompleteInfo(0)
    }
}
