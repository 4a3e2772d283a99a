/*
 * An inline Int wrapper naming twelve reasons why a connection ended, numbered 0 through 11.
 */
package gg.quavitia.eos.sdk

/**
 * Any Int can be wrapped, so values outside 0 to 11 are accepted and simply match none of the
 * named constants.
 */
@JvmInline
value class EConnectionClosedReason(val value: Int) {
    companion object {
        val Unknown = EConnectionClosedReason(0)
        val ClosedByLocalUser = EConnectionClosedReason(1)
        val ClosedByPeer = EConnectionClosedReason(2)
        val TimedOut = EConnectionClosedReason(3)
        val TooManyConnections = EConnectionClosedReason(4)
        val InvalidMessage = EConnectionClosedReason(5)
        val InvalidData = EConnectionClosedReason(6)
        val ConnectionFailed = EConnectionClosedReason(7)
        val ConnectionClosed = EConnectionClosedReason(8)
        val NegotiationFailed = EConnectionClosedReason(9)
        val UnexpectedError = EConnectionClosedReason(10)
        val ConnectionIgnored = EConnectionClosedReason(11)
    }
}
