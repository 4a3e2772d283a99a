package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct containing information about the cause of an
 * [gg.quavitia.eos.sdk.P2PListener.onIncomingPacketQueueFull] notification.
 *
 * @param address The address of the struct.
 */
@JvmInline
public value class P2POnIncomingPacketQueueFullInfo(
    public val address: Long,
) {
    /**
     * The client data passed into the notification registration APIs.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * The maximum size in bytes that the p2p packet queue can use.
     */
    public var packetQueueMaxSizeBytes: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The current size in bytes of used and allocated space in the p2p packet queue.
     */
    public var packetQueueCurrentSizeBytes: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    /**
     * The local EOS product user ID representing the local user who will receive the next
     * packet from the packet queue.
     */
    public var overflowPacketLocalUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * The P2P packet queue to receive the next packet from for the overflow packet user.
     */
    public var overflowPacketChannel: Byte
        get() = RawMemory.getByte(address + 32)
        set(value) = RawMemory.putByte(address + 32, value)

    /**
     * The size in bytes of the next packet in the packet queue for the local
     * overflowPacketUserId/overflowPacketChannel that can't be received until the packet
     * queue size increased past packetQueueMaxSizeBytes.
     */
    public var overflowPacketSizeBytes: Int
        get() = RawMemory.getInt(address + 36)
        set(value) = RawMemory.putInt(address + 36, value)

    /**
     * Four 8-byte fields sit at offsets 0, 8, 16 and 24, then the one-byte overflowPacketChannel
     * at 32. Bytes 33 to 35 are padding so the 4-byte overflowPacketSizeBytes is aligned at 36,
     * and it ends at 40, matching SIZE. Widening the channel field or shifting any offset would
     * overlap the next field, and adding a field means growing SIZE too. Allocated memory lasts
     * only while its arena does, and NULL's properties must never be accessed.
     */
    public companion object {
        /**
         * Allocates a new struct representation in the given [arena].
         */
        public fun allocate(arena: Arena): P2POnIncomingPacketQueueFullInfo =
            P2POnIncomingPacketQueueFullInfo(arena.allocate(SIZE).address())

        /**
         * The max size of a [P2POnIncomingPacketQueueFullInfo] in bytes.
         */
        public const val SIZE: Long = 40L

        /**
         * Represents a `null` pointer for this struct.
         */
        public val NULL: P2POnIncomingPacketQueueFullInfo =
            P2POnIncomingPacketQueueFullInfo(0)
    }
}
