/*
 * Drives a test platform's anti-cheat client through a peer-to-peer session: peers are registered,
 * challenged and answered, messages are protected and unprotected, and integrity and
 * system-requirement problems are read back. The notify lambdas append short strings to the shared
 * events list in the order they run. Each check on that list follows platform.tick or tickUntil,
 * so the notifications raised by the preceding calls have run. The top-level helpers move text in
 * and out of raw memory so the tests can fill option structs and read what the client wrote.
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

/** The n bytes at address, as text. */
internal fun textAt(address: Long, n: Int): String = ByteArray(n).also { RawMemory.getBytes(address, it, 0, n) }.decodeToString()

/** Copies text into arena memory; its address. */
internal fun Arena.bytesOf(text: String): Long =
    allocate(text.length.toLong()).address().also { at -> text.forEachIndexed { i, c -> RawMemory.putByte(at + i, c.code.toByte()) } }

/** Unprotects protected bytes with this client; the text they carry. */
internal fun HAntiCheatClient.unprotect(arena: Arena, protected: Long, length: Int): String {
    // The output buffer is fixed at 64 bytes and outBufferSizeBytes says the same, so this helper
    // only fits messages whose plain text is at most 64 bytes.
    val out = arena.allocate(64).address()
    // The client stores how many bytes it wrote here as a 4-byte int, and textAt reads exactly
    // that many from out.
    val written = arena.allocate(4).address()
    assertEquals(EosResult.Success, unprotectMessage(AntiCheatClientUnprotectMessageOptions.allocate(arena).apply {
        dataLengthBytes = length
        data = protected
        outBufferSizeBytes = 64
    }, out, written))
    return textAt(out, RawMemory.getInt(written))
}

class AntiCheatClientTest {
    private val platform = TestPlatform.create()
    private val client = platform.getAntiCheatClientInterface()
    /**
     * The first test compares this list whole, then clears it so the next batch of notifications
     * is checked on its own.
     */
    private val events = mutableListOf<String>()

    private fun receive(peer: Long, text: String) = Arena.ofConfined().use { arena ->
        client.receiveMessageFromPeer(AntiCheatClientReceiveMessageFromPeerOptions.allocate(arena).apply {
            peerHandle = peer
            // Equals text.length because bytesOf writes one byte per char, which holds only for
            // ASCII text.
            dataLengthBytes = text.length
            data = arena.bytesOf(text)
        })
    }

    @Test
    fun `peers are challenged and authenticated, messages round-trip and violations are polled`() {
        Arena.ofConfined().use { arena ->
            assertEquals(EosResult.Success, client.beginSession(AntiCheatClientBeginSessionOptions.allocate(arena).apply {
                localUserId = ProductUserId.fromString("alice")
                mode = EAntiCheatClientMode.PeerToPeer
            }))
            client.addNotifyMessageToPeer(AntiCheatClientAddNotifyMessageToPeerOptions.allocate(arena)) {
                events += "${it.clientHandle} got ${textAt(it.messageData, it.messageDataSizeBytes)}"
            }
            client.addNotifyPeerAuthStatusChanged(AntiCheatClientAddNotifyPeerAuthStatusChangedOptions.allocate(arena)) {
                events += "${it.clientHandle} auth ${it.clientAuthStatus.value}"
            }
            client.addNotifyPeerActionRequired(AntiCheatClientAddNotifyPeerActionRequiredOptions.allocate(arena)) {
                events += "${it.clientHandle} action ${it.clientAction.value} ${it.actionReasonCode.value}"
            }
            // Handles 0x1001 and 0x1002 print as 4097 and 4098. After the tick, each peer has got
            // the message challenge:<handle> and auth status 1, in registration order.
            for ((peer, user) in listOf(0x1001L to "bob", 0x1002L to "carol"))
                assertEquals(EosResult.Success, client.registerPeer(AntiCheatClientRegisterPeerOptions.allocate(arena).apply {
                    peerHandle = peer
                    clientType = EAntiCheatCommonClientType(0)
                    clientPlatform = EAntiCheatCommonClientPlatform(1)
                    setIpAddress(arena, "127.0.0.1")
                    peerProductUserId = ProductUserId.fromString(user)
                }))
        }
        platform.tick()
        assertEquals(listOf("4097 got challenge:4097", "4097 auth 1", "4098 got challenge:4098", "4098 auth 1"), events)
        events.clear()
        // Bob answers with his own handle and reaches auth status 2. Carol's response names 9999
        // instead of 4098, so she is not raised and gets action 1 with reason 2.
        assertEquals(EosResult.Success, receive(0x1001, "response:4097"))
        assertEquals(EosResult.Success, receive(0x1002, "response:9999"))
        platform.tick()
        assertEquals(listOf("4097 auth 2", "4098 action 1 2"), events)

        Arena.ofConfined().use { arena ->
            val length = client.getProtectMessageOutputLength(AntiCheatClientGetProtectMessageOutputLengthOptions.allocate(arena).apply { dataLengthBytes = 5 })
            val out = arena.allocate(length.toLong()).address()
            val written = arena.allocate(4).address()
            assertEquals(EosResult.Success, client.protectMessage(AntiCheatClientProtectMessageOptions.allocate(arena).apply {
                dataLengthBytes = 5
                data = arena.bytesOf("hello")
                outBufferSizeBytes = length
            }, out, written))
            assertEquals("hello", client.unprotect(arena, out, RawMemory.getInt(written)))

            var violation = 0
            client.addNotifyClientIntegrityViolated(AntiCheatClientAddNotifyClientIntegrityViolatedOptions.allocate(arena)) { violation = it.violationType.value }
            // Adding a catalog at a path that does not exist still returns Success. The failure
            // comes later as an integrity violation of type 1, which tickUntil waits for.
            assertEquals(EosResult.Success, client.addExternalIntegrityCatalog(AntiCheatClientAddExternalIntegrityCatalogOptions.allocate(arena).apply {
                setPathToBinFile(arena, "/nonexistent/catalog.bin")
            }))
            platform.tickUntil { violation == 1 }
            val type = arena.allocate(4).address()
            val message = arena.allocate(64)
            val poll = AntiCheatClientPollStatusOptions.allocate(arena).apply { outMessageLength = 64 }
            // The status type and text are written into the supplied buffers, the text up to
            // outMessageLength bytes. The second poll is NotFound because the first one took the
            // only pending status.
            assertEquals(EosResult.Success, client.pollStatus(poll, type, message.address()))
            assertEquals(1, RawMemory.getInt(type))
            assertEquals("integrity catalog not found: /nonexistent/catalog.bin", message.getString(0))
            assertEquals(EosResult.NotFound, client.pollStatus(poll, type, message.address()))
            // The same buffers are reused here; config 8 comes back as the reason text missing:
            // 0x8, with the value in hex.
            assertEquals(EosResult.Success, client.getSystemRequirementStatus(AntiCheatClientGetSystemRequirementStatusOptions.allocate(arena).apply {
                clientSystemConfig = EAntiCheatCommonClientSystemConfig(8)
                outReasonLength = 64
            }, type, message.address()))
            assertEquals("missing: 0x8", message.getString(0))
        }
    }

    @Test
    fun `a zero-length protected output is refused, and peers need a peer-to-peer session`() {
        // dataLengthBytes is left unset here, so the output length for zero bytes is requested.
        // The wrapper throws an EosException carrying InvalidParameters instead of returning a
        // length.
        val error = assertThrows<EosException> {
            Arena.ofConfined().use { arena ->
                client.getProtectMessageOutputLength(AntiCheatClientGetProtectMessageOutputLengthOptions.allocate(arena))
            }
        }
        assertEquals(EosResult.InvalidParameters, error.result)
        // No session was begun in this test, so registering a peer is InvalidState, and a message
        // from the unregistered handle is NotFound.
        Arena.ofConfined().use { arena ->
            val peer = AntiCheatClientRegisterPeerOptions.allocate(arena).apply { peerHandle = 0x1001 }
            assertEquals(EosResult.InvalidState, client.registerPeer(peer))
        }
        assertEquals(EosResult.NotFound, receive(0x1001, "response:4097"))
    }
}
