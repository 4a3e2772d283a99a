package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct containing information about what triggered an
 * [gg.quavitia.eos.sdk.P2PListener.onRemoteConnectionClosed] notification.
 *
 * @param address The address of the struct.
 */
@JvmInline
public value class P2POnRemoteConnectionClosedInfo(
    public val address: Long,
) {
    /**
     * The client data passed into the notification registration APIs, see
     * [P2PInterface.addNotifyPeerConnectionClosed].
     */
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * The EOS product user ID association with the local client we're notifying for.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The remote EOS product user ID that is no longer connected.
     */
    public var remoteUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * The P2P socket ID representing the socket that has been closed for the connection.
     */
    public var socketId: P2PSocketId
        get() = P2PSocketId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * Describes the cause or reason why the remote connection is no longer valid.
     */
    public var reason: EConnectionClosedReason
        get() = EConnectionClosedReason(RawMemory.getInt(address + 32))
        set(value) = RawMemory.putInt(address + 32, value.value)

    /**
     * Four 8-byte fields occupy offsets 0 to 31, and the 4-byte reason sits at 32, ending at 36.
     * SIZE is 40 because the struct's 8-byte alignment rounds 36 up, leaving bytes 36 to 39 as
     * trailing padding. Memory from allocate lives only as long as the arena passed in. NULL, at
     * address 0, represents a null pointer. Reading or setting any of its properties would access
     * address 0 plus the field offset.
     */
    public companion object {
        /**
         * Allocates a new struct representation in the given [arena].
         */
        public fun allocate(arena: Arena): P2POnRemoteConnectionClosedInfo =
            P2POnRemoteConnectionClosedInfo(arena.allocate(SIZE).address())

        /**
         * The max size of a [P2POnRemoteConnectionClosedInfo] in bytes.
         */
        public const val SIZE: Long = 40L

        /**
         * Represents a `null` pointer for this struct.
         */
        public val NULL: P2POnRemoteConnectionClosedInfo = P2POnRemoteConnectionClosedInfo(0)
    }
}
