/*
 * Runs the server side of the anti-cheat interface: a session begins, clients are registered and
 * challenged, and their replies lead to auth or action. Game events are then checked against
 * registered definitions. Notifications are collected into events as strings and compared after
 * each tick, in the same form as the client test. The last step protects a message on the server
 * and reads it back through the client interface of the same platform, using helpers from the
 * client test file.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AntiCheatServerTest {
    private val platform = TestPlatform.create()
    private val server = platform.getAntiCheatServerInterface()
    private val events = mutableListOf<String>()

    /**
     * The message bytes live in an arena that closes when the call returns. The tests ignore the
     * call's own code and check the events after the next tick instead.
     */
    private fun receive(client: Long, text: String) = Arena.ofConfined().use { arena ->
        server.receiveMessageFromClient(AntiCheatServerReceiveMessageFromClientOptions.allocate(arena).apply {
            clientHandle = client
            dataLengthBytes = text.length
            data = arena.bytesOf(text)
        })
    }

    /** Logs event 0x10000001 for client 0x2001 with a client-handle parameter and one of type second. */
    private fun logJump(arena: Arena, second: EAntiCheatCommonEventParamType): EosResult {
        // Two parameter pairs of 24 bytes each sit side by side, so 48 bytes hold the array and
        // the second pair starts at params + 24.
        val params = arena.allocate(48).address()
        AntiCheatCommonLogEventParamPair(params).apply { paramValueType = EAntiCheatCommonEventParamType.ClientHandle; clientHandle = 0x2001 }
        // The second pair always carries the float 1.5f; only its declared type varies, and that
        // type is what gets checked against the registered definition.
        AntiCheatCommonLogEventParamPair(params + 24).apply { paramValueType = second; float = 1.5f }
        return server.logEvent(AntiCheatCommonLogEventOptions.allocate(arena).apply {
            clientHandle = 0x2001
            eventId = 0x10000001
            paramsCount = 2
            // this.params names the options field; the bare name would refer to the local address.
            this.params = AntiCheatCommonLogEventParamPair(params)
        })
    }

    @Test
    fun `clients are challenged and authenticated, events and messages are checked`() {
        Arena.ofConfined().use { arena ->
            assertEquals(EosResult.Success, server.beginSession(AntiCheatServerBeginSessionOptions.allocate(arena).apply {
                registerTimeoutSeconds = 60
                setServerName(arena, "srv-1")
            }))
            server.addNotifyMessageToClient(AntiCheatServerAddNotifyMessageToClientOptions.allocate(arena)) {
                events += "${it.clientHandle} got ${textAt(it.messageData, it.messageDataSizeBytes)}"
            }
            server.addNotifyClientAuthStatusChanged(AntiCheatServerAddNotifyClientAuthStatusChangedOptions.allocate(arena)) {
                events += "${it.clientHandle} auth ${it.clientAuthStatus.value}"
            }
            server.addNotifyClientActionRequired(AntiCheatServerAddNotifyClientActionRequiredOptions.allocate(arena)) {
                events += "${it.clientHandle} action ${it.clientAction.value} ${it.actionReasonCode.value}"
            }
            for ((client, user) in listOf(0x2001L to "alice", 0x2002L to "bob"))
                assertEquals(EosResult.Success, server.registerClient(AntiCheatServerRegisterClientOptions.allocate(arena).apply {
                    clientHandle = client
                    setIpAddress(arena, "127.0.0.1")
                    setUserId(ProductUserId.fromString(user))
                }))
        }
        platform.tick()
        // Each registered client gets a challenge carrying its own handle (0x2001 prints as 8193)
        // and then auth status 1, in registration order.
        assertEquals(listOf("8193 got challenge:8193", "8193 auth 1", "8194 got challenge:8194", "8194 auth 1"), events)
        events.clear()
        // A correct echo of the handle moves the first client to auth status 2. Unreadable text
        // earns the second client action 1 with reason 2.
        receive(0x2001, "response:8193")
        receive(0x2002, "garbage")
        platform.tick()
        assertEquals(listOf("8193 auth 2", "8194 action 1 2"), events)

        Arena.ofConfined().use { arena ->
            val defs = arena.allocate(32).address()
            AntiCheatCommonRegisterEventParamDef(defs).apply { setParamName(arena, "player"); setParamType(EAntiCheatCommonEventParamType.ClientHandle) }
            AntiCheatCommonRegisterEventParamDef(defs + 16).apply { setParamName(arena, "height"); setParamType(EAntiCheatCommonEventParamType.Float) }
            assertEquals(EosResult.Success, server.registerEvent(AntiCheatCommonRegisterEventOptions.allocate(arena).apply {
                eventId = 0x10000001
                setEventName(arena, "Jump")
                eventType = EAntiCheatCommonEventType.PlayerEvent
                paramDefsCount = 2
                paramDefs = AntiCheatCommonRegisterEventParamDef(defs)
            }))
            assertEquals(EosResult.Success, logJump(arena, EAntiCheatCommonEventParamType.Float))
            // The same event with its second parameter typed Int32 instead of Float breaks the
            // definition and is refused.
            assertEquals(EosResult.InvalidParameters, logJump(arena, EAntiCheatCommonEventParamType.Int32))

            assertEquals(EosResult.Success, server.logGameRoundStart(AntiCheatCommonLogGameRoundStartOptions.allocate(arena).apply {
                setSessionIdentifier(arena, "s-1")
                setLevelName(arena, "dust")
                roundTimeSeconds = 600
            }))
            assertEquals(EosResult.Success, server.logPlayerSpawn(AntiCheatCommonLogPlayerSpawnOptions.allocate(arena).apply {
                spawnedPlayerHandle = 0x2001
                teamId = 1
            }))
            // The options object is reused: after a success, only the victim changes, to a handle
            // never registered, which gives NotFound.
            val damage = AntiCheatCommonLogPlayerTakeDamageOptions.allocate(arena).apply {
                victimPlayerHandle = 0x2002
                attackerPlayerHandle = 0x2001
                damageTaken = 30f
                healthRemaining = 70f
            }
            assertEquals(EosResult.Success, server.logPlayerTakeDamage(damage))
            damage.victimPlayerHandle = 0x9999
            assertEquals(EosResult.NotFound, server.logPlayerTakeDamage(damage))

            // A 9-byte out buffer is enough for the 5-byte input here, and outBufferSizeBytes
            // states the same size.
            val out = arena.allocate(9).address()
            val written = arena.allocate(4).address()
            assertEquals(EosResult.Success, server.protectMessage(AntiCheatServerProtectMessageOptions.allocate(arena).apply {
                clientHandle = 0x2001
                dataLengthBytes = 5
                data = arena.bytesOf("state")
                outBufferSizeBytes = 9
            }, out, written))
            // The client interface unprotects what the server protected for client 0x2001, so both
            // sides of one platform share the scheme.
            assertEquals("state", platform.getAntiCheatClientInterface().unprotect(arena, out, RawMemory.getInt(written)))
        }
    }

    @Test
    fun `a zero-length protected output is refused, and clients need a session`() {
        // As on the client, the output-length query throws on options left at a zero input length
        // instead of returning a code.
        val error = assertThrows<EosException> {
            Arena.ofConfined().use { arena ->
                server.getProtectMessageOutputLength(AntiCheatServerGetProtectMessageOutputLengthOptions.allocate(arena))
            }
        }
        assertEquals(EosResult.InvalidParameters, error.result)
        // registerClient before beginSession gives InvalidState.
        Arena.ofConfined().use { arena ->
            assertEquals(EosResult.InvalidState, server.registerClient(AntiCheatServerRegisterClientOptions.allocate(arena).apply { clientHandle = 0x2001 }))
        }
        // No client is registered, so even a correct response gives NotFound.
        assertEquals(EosResult.NotFound, receive(0x2001, "response:8193"))
    }
}
