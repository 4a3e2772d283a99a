package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct containing information about what triggered an
 * [gg.quavitia.eos.sdk.P2PListener.onPeerConnectionEstablished] notification.
 *
 * @param address The address of the struct.
 */
@JvmInline
public value class P2POnPeerConnectionEstablishedInfo(
    public val address: Long,
) {
    /**
     * The client data passed into the notification registration APIs, see
     * [P2PInterface.addNotifyPeerConnectionEstablished].
     */
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * The EOS product user ID representing the local user sending data over the connection.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The EOS product user ID representing the remote user receiving data over the
     * connection.
     */
    public var remoteUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * The P2P socket ID representing the used socket for the connection that was established.
     */
    public var socketId: P2PSocketId
        get() = P2PSocketId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * Type of connection that was established.
     */
    public var connectionType: EConnectionEstablishedType
        get() = EConnectionEstablishedType(RawMemory.getInt(address + 32))
        set(value) = RawMemory.putInt(address + 32, value.value)

    /**
     * Represents the established type of connection that was created.
     */
    public var networkType: ENetworkConnectionType
        get() = ENetworkConnectionType(RawMemory.getInt(address + 36))
        set(value) = RawMemory.putInt(address + 36, value.value)

    /**
     * Four 8-byte fields fill offsets 0 to 31, and the two 4-byte enum values connectionType and
     * networkType take 32 and 36. The struct therefore ends at 32 + 4 + 4 = 40, matching SIZE with
     * no padding. Both enums are stored as their raw int value, so the setters write value.value
     * and the getters rebuild the type from the int read. Adding a field means growing SIZE as
     * well. Memory from allocate lasts only as long as the arena, and NULL's properties must not
     * be touched.
     */
    public companion object {
        /**
         * Allocates a new struct representation in the given [arena].
         */
        public fun allocate(arena: Arena): P2POnPeerConnectionEstablishedInfo =
            P2POnPeerConnectionEstablishedInfo(arena.allocate(SIZE).address())

        /**
         * The max size of a [P2POnPeerConnectionEstablishedInfo] in bytes.
         */
        public const val SIZE: Long = 40L

        /**
         * Represents a `null` pointer for this struct.
         */
        public val NULL: P2POnPeerConnectionEstablishedInfo =
            P2POnPeerConnectionEstablishedInfo(0)
    }
}
