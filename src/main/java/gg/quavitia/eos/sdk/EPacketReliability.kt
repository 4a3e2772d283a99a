package gg.quavitia.eos.sdk

@JvmInline
value class EPacketReliability(val value: Int) {
    /**
     * Guarantees grow with value: 0 gives none, 1 gives delivery, 2 gives delivery plus send
     * order.
     */
    companion object {
        /** Sent without any guarantees that packets arrive or in what order. */
        val UnreliableUnordered = EPacketReliability(0)
        /** Reliable but unordered packets are guaranteed to arrive, but in any order. */
        val ReliableUnordered = EPacketReliability(1)
        /** Reliable and ordered packets are guaranteed to arrive in the order they were sent. */
        val ReliableOrdered = EPacketReliability(2)
    }
}
