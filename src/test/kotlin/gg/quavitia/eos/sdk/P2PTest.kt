/*
 * Exercises the peer-to-peer interface: a send to an unaccepted peer raises a connection request,
 * and once the receiver accepts, queued packets arrive in send order with their peer, socket name
 * and channel. Helpers allocate native option structs in the caller's arena and read receive
 * outputs straight from raw memory. Listeners are registered before the first send, because
 * requests and established events are raised during ticks. Relay, port range and NAT settings are
 * checked as round-trips through their setters and getters.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class P2PTest {
    private val platform = TestPlatform.create()
    private val p2p = platform.getP2PInterface()

    /** A socket id whose name the caller writes into the struct's bytes, as the view only reads it. */
    private fun Arena.socket(name: String) = P2PSocketId.allocate(this).also {
        // A trailing zero byte ends the name so it can be read back as a C string. The bytes start
        // at offset 4 of the allocated struct.
        val bytes = (name + "\u0000").toByteArray()
        RawMemory.putBytes(it.address + 4, bytes, 0, bytes.size)
    }

    private fun Arena.send(from: ProductUserId, to: ProductUserId, socket: P2PSocketId, text: String) =
        p2p.sendPacket(P2PSendPacketOptions.allocate(this).apply {
            localUserId = from
            remoteUserId = to
            socketId = socket
            channel = 1
            // dataLengthBytes counts characters, so it equals the byte count only while the text
            // is ASCII, as in every call here.
            data = allocateFrom(text).address()
            dataLengthBytes = text.length
            reliability = EPacketReliability.ReliableOrdered
        })

    private fun Arena.nextSize(user: ProductUserId) =
        p2p.getNextReceivedPacketSize(P2PGetNextReceivedPacketSizeOptions.allocate(this).apply { localUserId = user })

    /** Receives the next packet of user: its result, peer, socket name, channel and text. */
    private fun Arena.receive(user: ProductUserId): List<Any> {
        // Five separate 64-byte buffers receive the peer id, socket struct, channel byte, payload
        // and written length. maxDataSizeBytes matches the 64-byte payload buffer.
        val (peer, socket, channel, data, written) = List(5) { allocate(64).address() }
        val rc = p2p.receivePacket(P2PReceivePacketOptions.allocate(this).apply { localUserId = user; maxDataSizeBytes = 64 },
            peer, socket, channel, data, written)
        // On failure only the result is returned, so callers may read just index 0.
        if (rc != EosResult.Success) return listOf(rc)
        // The written length decides how many payload bytes are copied, for example 5 for "hello".
        val bytes = ByteArray(RawMemory.getInt(written)).also { RawMemory.getBytes(data, it, 0, it.size) }
        return listOf(rc, ProductUserId(RawMemory.getLong(peer)), P2PSocketId(socket).socketName, RawMemory.getByte(channel), bytes.decodeToString())
    }

    @Test
    fun `two users connect, exchange packets in order, set up the socket's network and close`() = Arena.ofConfined().use { arena ->
        val a = ProductUserId.fromString("p2pJobA")
        val b = ProductUserId.fromString("p2pJobB")
        val game = arena.socket("game")
        val requests = mutableListOf<List<Any>>()
        val established = mutableListOf<Pair<ProductUserId, ProductUserId>>()
        val closed = mutableListOf<Pair<ProductUserId, EConnectionClosedReason>>()
        // Only requests for b on the game socket are observed. Each entry records the local user,
        // the sender and the socket name.
        p2p.addNotifyPeerConnectionRequest(P2PAddNotifyPeerConnectionRequestOptions.allocate(arena).apply { localUserId = b; socketId = game }) {
            requests += listOf(it.localUserId, it.remoteUserId, it.socketId.socketName)
        }
        // Both sides listen for the established event, so one accepted connection yields two
        // entries, one per direction.
        for (user in listOf(a, b)) {
            p2p.addNotifyPeerConnectionEstablished(P2PAddNotifyPeerConnectionEstablishedOptions.allocate(arena).apply { localUserId = user }) {
                established += it.localUserId to it.remoteUserId
            }
        }
        p2p.addNotifyPeerConnectionClosed(P2PAddNotifyPeerConnectionClosedOptions.allocate(arena).apply { localUserId = b }) {
            closed += it.remoteUserId to it.reason
        }

        // This first send succeeds even though b has not accepted; it raises a request on b
        // instead of being dropped.
        assertEquals(EosResult.Success, arena.send(a, b, game, "hello"))
        platform.tickUntil { requests.isNotEmpty() }
        assertEquals(listOf<Any>(b, a, "game"), requests.single())
        assertEquals(EosResult.Success, p2p.acceptConnection(P2PAcceptConnectionOptions.allocate(arena).apply {
            localUserId = b; remoteUserId = a; socketId = game
        }))
        assertEquals(EosResult.Success, arena.send(a, b, game, "world"))
        platform.tickUntil { established.size == 2 }
        assertEquals(setOf(a to b, b to a), established.toSet())
        // Both packets were queued. The next size reports the first one, "hello", at 5 bytes, and
        // receiving then yields the packets in send order.
        assertEquals(5, arena.nextSize(b))
        assertEquals(listOf<Any>(EosResult.Success, a, "game", 1.toByte(), "hello"), arena.receive(b))
        assertEquals(listOf<Any>(EosResult.Success, a, "game", 1.toByte(), "world"), arena.receive(b))

        assertEquals(EosResult.Success, p2p.setRelayControl(P2PSetRelayControlOptions.allocate(arena).apply { relayControl = ERelayControl.ForceRelays }))
        assertEquals(ERelayControl.ForceRelays, p2p.getRelayControl(P2PGetRelayControlOptions.allocate(arena)))
        assertEquals(EosResult.Success, p2p.setPortRange(P2PSetPortRangeOptions.allocate(arena).apply { port = 7000; maxAdditionalPortsToTry = 5 }))
        val (port, more) = List(2) { arena.allocate(2).address() }
        assertEquals(EosResult.Success, p2p.getPortRange(P2PGetPortRangeOptions.allocate(arena), port, more))
        assertEquals(7000 to 5, RawMemory.getShort(port).toInt() to RawMemory.getShort(more).toInt())
        var nat: ENATType? = null
        p2p.queryNATType(P2PQueryNATTypeOptions.allocate(arena)) { assertEquals(EosResult.Success, it.resultCode); nat = it.NATType }
        platform.tickUntil { nat != null }
        // The NAT type found by the asynchronous query is kept, so the synchronous getter returns
        // the same value afterwards.
        assertEquals(nat, p2p.getNATType(P2PGetNATTypeOptions.allocate(arena)))

        assertEquals(EosResult.Success, p2p.closeConnection(P2PCloseConnectionOptions.allocate(arena).apply {
            localUserId = a; remoteUserId = b; socketId = game
        }))
        platform.tickUntil { closed.isNotEmpty() }
        // b is the only closed listener, so a closing from its side reaches b as ClosedByPeer.
        assertEquals(listOf(a to EConnectionClosedReason.ClosedByPeer), closed)
    }

    @Test
    fun `nothing queued and no NAT query yet are NotFound`() = Arena.ofConfined().use { arena ->
        val error = assertThrows<EosException> { arena.nextSize(ProductUserId.fromString("p2pIdle")) }
        assertEquals(EosResult.NotFound, error.result)
        // With no queryNATType call made on this platform, the getter fails with NotFound instead
        // of returning a default.
        val nat = assertThrows<EosException> { p2p.getNATType(P2PGetNATTypeOptions.allocate(arena)) }
        assertEquals(EosResult.NotFound, nat.result)
    }

    @Test
    fun `packets wait for the receiver to accept, removed notifications stay quiet, and bad packets are refused`() = Arena.ofConfined().use { arena ->
        val a = ProductUserId.fromString("p2pRuleA")
        val b = ProductUserId.fromString("p2pRuleB")
        val chat = arena.socket("chat")
        val requests = mutableListOf<ProductUserId>()
        val id = p2p.addNotifyPeerConnectionRequest(P2PAddNotifyPeerConnectionRequestOptions.allocate(arena).apply { localUserId = b }) {
            requests += it.remoteUserId
        }
        // The request listener is removed before any send, so requests must stay empty even after
        // a tick.
        p2p.removeNotifyPeerConnectionRequest(id)
        assertEquals(EosResult.Success, arena.send(a, b, chat, "early"))
        platform.tick()
        // Without an accepted connection the packet is held back, so receive reports NotFound.
        assertEquals(EosResult.NotFound, arena.receive(b)[0])
        assertEquals(emptyList<ProductUserId>(), requests)
        p2p.acceptConnection(P2PAcceptConnectionOptions.allocate(arena).apply { localUserId = b; remoteUserId = a; socketId = chat })
        // Accepting releases the queued "early" packet; index 4 of the receive list is the decoded
        // text.
        assertEquals("early", arena.receive(b)[4])

        // A freshly allocated socket id has no name written into it, and the send is refused with
        // InvalidParameters. A 1171-byte payload is refused with LimitExceeded.
        assertEquals(EosResult.InvalidParameters, arena.send(a, b, P2PSocketId.allocate(arena), "no name"))
        assertEquals(EosResult.LimitExceeded, arena.send(a, b, chat, "x".repeat(1171)))
    }
}
