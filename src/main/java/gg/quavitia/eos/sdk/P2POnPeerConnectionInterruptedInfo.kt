package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct containing information about what triggered an
 * [gg.quavitia.eos.sdk.P2PListener.onPeerConnectionInterrupted] notification.
 *
 * @param address The address of the struct.
 */
@JvmInline
public value class P2POnPeerConnectionInterruptedInfo(
    public val address: Long,
) {
    /**
     * The client data passed into the notification registration APIs, see
     * [P2PInterface.addNotifyPeerConnectionInterrupted].
     */
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * The EOS  product user ID representing the local user sending data over the connection.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The EOS  product user ID representing the remote user receiving data over the connection.
     */
    public var remoteUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * The P2P socket ID representing the used socket for the connection.
     */
    public var socketId: P2PSocketId
        get() = P2PSocketId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * clientData, localUserId, remoteUserId and socketId are each 8 bytes, at offsets 0, 8, 16 and
     * 24, giving 4 × 8 = 32 bytes, which is exactly SIZE. A struct made by allocate is valid only
     * while the given arena is open. NULL uses address 0 to represent a null pointer. Reading or
     * writing any of its properties would access address 0 plus the field offset, so it must only
     * be passed or compared.
     */
    public companion object {
        /**
         * Allocates a new struct representation in the given [arena].
         */
        public fun allocate(arena: Arena): P2POnPeerConnectionInterruptedInfo =
            P2POnPeerConnectionInterruptedInfo(arena.allocate(SIZE).address())

        /**
         * The max size of a [P2POnPeerConnectionInterruptedInfo] in bytes.
         */
        public const val SIZE: Long = 32L

        /**
         * Represents a `null` pointer for this struct.
         */
        public val NULL: P2POnPeerConnectionInterruptedInfo =
            P2POnPeerConnectionInterruptedInfo(0)
    }
}
