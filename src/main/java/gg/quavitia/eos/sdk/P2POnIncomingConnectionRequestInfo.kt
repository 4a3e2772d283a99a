package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct holding information for the [P2PListener.onIncomingConnectionRequest].
 *
 * @param address The address of the connection request info struct.
 */
@JvmInline
public value class P2POnIncomingConnectionRequestInfo(
    public val address: Long,
) {
    /**
     * Arbitrary data provided during the callback registrations call.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * The EOS product user associated with the local client we're receiving the connection
     * request on.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The EOS Product User associated with the remote client we're receiving the connection
     * request from.
     */
    public var remoteUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * The P2P socket ID representing the established socket for the connection being
     * requested.
     */
    public var socketId: P2PSocketId
        get() = P2PSocketId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * clientData, localUserId, remoteUserId and socketId are 8-byte values at offsets 0, 8, 16 and
     * 24, so 4 × 8 = 32 bytes fill SIZE exactly with no padding. A struct returned by allocate is
     * valid only as long as its arena. NULL has address 0 and stands for a null pointer. Its
     * properties must never be read or set, because every accessor uses address plus offset
     * without a check.
     */
    public companion object {
        /**
         * Allocates a new struct representation in the given [arena].
         */
        public fun allocate(arena: Arena): P2POnIncomingConnectionRequestInfo =
            P2POnIncomingConnectionRequestInfo(arena.allocate(SIZE).address())

        /**
         * The max size of a [P2POnIncomingConnectionRequestInfo] in bytes.
         */
        public const val SIZE: Long = 32L

        /**
         * Represents a `null` pointer for this struct.
         */
        public val NULL: P2POnIncomingConnectionRequestInfo = P2POnIncomingConnectionRequestInfo(0)
    }
}
