/*
 * Exercises RTC data packets: three users join one room and listen, alice sends bytes, and the
 * test checks who receives them, how one receiver stops receiving from one sender, and how empty
 * or oversized packets are refused. Every delivery is appended to one shared list as packets
 * arrive on platform ticks.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RTCDataTest {
    private val platform = TestPlatform.create()
    private val data = platform.getRTCInterface().getDataInterface()
    private val users = listOf("alice", "bob", "carol").map { ProductUserId.fromString(it) }
    private val alice = users[0]
    private val received = mutableListOf<String>()

    /**
     * Copies the bytes one by one into a native buffer of equal length and sends it from alice to
     * "data-1", returning the synchronous result.
     */
    private fun send(bytes: ByteArray): EosResult = Arena.ofConfined().use { arena ->
        val buffer = arena.allocate(bytes.size.toLong()).address()
        bytes.forEachIndexed { i, b -> RawMemory.putByte(buffer + i, b) }
        data.sendData(RTCDataSendDataOptions(arena) {
            localUserId = alice
            setRoomName(arena, "data-1")
            dataLengthBytes = bytes.size
            this.data = buffer
        })
    }

    /**
     * Each user joins and registers a listener that copies the packet out of native memory and
     * records "<receiver> from <sender>: <text>"; alice listens too, but the expected lists never
     * contain her own packets.
     */
    private fun joinAllAndListen() {
        for (user in users) {
            platform.join(user, "data-1")
            Arena.ofConfined().use { arena ->
                data.addNotifyDataReceived(RTCDataAddNotifyDataReceivedOptions(arena) {
                    localUserId = user
                    setRoomName(arena, "data-1")
                }) { info ->
                    val bytes = ByteArray(info.dataLengthBytes).also { RawMemory.getBytes(info.data, it, 0, it.size) }
                    received += "${info.localUserId} from ${info.participantId}: ${bytes.decodeToString()}"
                }
            }
        }
    }

    @Test
    fun `what alice sends reaches the others of the room, unless they stop receiving from her`() {
        joinAllAndListen()
        assertEquals(EosResult.Success, send("hello".encodeToByteArray()))
        platform.tick()
        assertEquals(listOf("bob from alice: hello", "carol from alice: hello"), received)

        var stopped: Boolean? = null
        Arena.ofConfined().use { arena ->
            data.updateReceiving(RTCDataUpdateReceivingOptions(arena) {
                // users[2] is carol; she turns off receiving from alice only, so bob still gets
                // "bye".
                localUserId = users[2]
                setRoomName(arena, "data-1")
                participantId = alice
                dataEnabled = false
            }) { stopped = !it.dataEnabled }
        }
        platform.tickUntil { stopped == true }
        received.clear()
        send("bye".encodeToByteArray())
        platform.tick()
        assertEquals(listOf("bob from alice: bye"), received)
    }

    @Test
    fun `a packet over the size limit is refused and nobody receives it`() {
        joinAllAndListen()
        // 1171 bytes are refused with LimitExceeded and 0 bytes with InvalidParameters, and
        // neither reaches any listener after the tick.
        assertEquals(EosResult.LimitExceeded, send(ByteArray(1171)))
        assertEquals(EosResult.InvalidParameters, send(ByteArray(0)))
        platform.tick()
        assertEquals(emptyList<String>(), received)
    }
}
