/*
 * Exercises the RTC audio interface: device lists are queried and read back, then audio that alice
 * sends into a voice room reaches bob's before-render and participant-updated notifications,
 * scaled by the volume bob sets for her and stopped once she disables sending. Sending returns at
 * once and delivery happens on the next platform tick, so each send is followed by tick before the
 * captured lists are checked.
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

class RTCAudioTest {
    private val platform = TestPlatform.create()
    private val audio = platform.getRTCInterface().getAudioInterface()
    private val alice = ProductUserId.fromString("alice")
    private val bob = ProductUserId.fromString("bob")

    /**
     * Writes the samples as consecutive 16-bit values, 2 bytes apart, into a native buffer and
     * sends them as mono 48000 Hz audio from alice in "voice-1"; framesCount is the number of
     * samples, so send() with no arguments sends an empty buffer.
     */
    private fun send(vararg samples: Short): EosResult = Arena.ofConfined().use { arena ->
        val frames = arena.allocate(2L * samples.size).address()
        samples.forEachIndexed { i, s -> RawMemory.putShort(frames + 2L * i, s) }
        audio.sendAudio(RTCAudioSendAudioOptions(arena) {
            localUserId = alice
            setRoomName(arena, "voice-1")
            buffer = RTCAudioAudioBuffer.allocate(arena).apply {
                this.frames = frames
                framesCount = samples.size
                sampleRate = 48000
                channels = 1
            }
        })
    }

    @Test
    fun `devices are listed, and what alice sends bob renders at his volume until she stops`() {
        var queried = 0
        Arena.ofConfined().use { arena ->
            audio.queryInputDevicesInformation(RTCAudioQueryInputDevicesInformationOptions(arena)) { queried++ }
            audio.queryOutputDevicesInformation(RTCAudioQueryOutputDevicesInformationOptions(arena)) { queried++ }
        }
        platform.tickUntil { queried == 2 }
        val names = Arena.ofConfined().use { arena ->
            assertEquals(2, audio.getInputDevicesCount(RTCAudioGetInputDevicesCountOptions(arena)))
            assertEquals(2, audio.getOutputDevicesCount(RTCAudioGetOutputDevicesCountOptions(arena)))
            // For each index, flatMap keeps the input name before the output name, which fixes the
            // order of the expected list.
            listOf(0, 1).flatMap { i ->
                val options = RTCAudioCopyInputDeviceInformationByIndexOptions(arena) { deviceIndex = i }
                val input = audio.copyInputDeviceInformationByIndex(options)
                val output = audio.copyOutputDeviceInformationByIndex(options)
                // The names are read into strings before both native copies are released.
                listOf(input.getDeviceName(arena), output.getDeviceName(arena)).also {
                    EosSdk.rTCAudioInputDeviceInformationRelease(input.address)
                    EosSdk.rTCAudioOutputDeviceInformationRelease(output.address)
                }
            }
        }
        assertEquals(listOf("Stand-in Microphone", "Stand-in Speakers", "Stand-in Line In", "Stand-in Headphones"), names)

        platform.join(alice, "voice-1")
        platform.join(bob, "voice-1")
        val rendered = mutableListOf<String>()
        val updates = mutableListOf<String>()
        Arena.ofConfined().use { arena ->
            audio.addNotifyAudioBeforeRender(RTCAudioAddNotifyAudioBeforeRenderOptions(arena) {
                localUserId = bob
                with(arena) { roomName = "voice-1" }
                // With unmixedAudio set, the test expects each render callback to name its sender
                // in participantId.
                unmixedAudio = true
            }) { info ->
                val samples = (0 until info.buffer.framesCount).map { RawMemory.getShort(info.buffer.frames + 2L * it) }
                rendered += "${info.participantId}: $samples"
            }
            audio.addNotifyParticipantUpdated(RTCAudioAddNotifyParticipantUpdatedOptions(arena) {
                localUserId = bob
                setRoomName(arena, "voice-1")
            }) { updates += "${it.participantId} ${it.speaking} ${it.audioStatus.value}" }
        }
        assertEquals(EosResult.Success, send(1000, -1000, 0, 500))
        platform.tick()
        assertEquals(listOf("alice: [1000, -1000, 0, 500]"), rendered)
        // Each update entry is participant, speaking flag and audio status value, here recorded
        // after the first send.
        assertEquals(listOf("alice true 1"), updates)

        var volume = 0f
        Arena.ofConfined().use { arena ->
            audio.updateParticipantVolume(RTCAudioUpdateParticipantVolumeOptions(arena) {
                localUserId = bob
                setRoomName(arena, "voice-1")
                participantId = alice
                this.volume = 25f
            }) { volume = it.volume }
        }
        platform.tickUntil { volume == 25f }
        send(1000, -1000, 0, 500)
        platform.tick()
        // At volume 25 each sample comes out halved, so 1000 becomes 500 and -1000 becomes -500;
        // the newest render entry is checked.
        assertEquals("alice: [500, -500, 0, 250]", rendered.last())

        var status = 0
        Arena.ofConfined().use { arena ->
            audio.updateSending(RTCAudioUpdateSendingOptions(arena) {
                localUserId = alice
                setRoomName(arena, "voice-1")
                audioStatus = ERTCAudioStatus.Disabled
            }) { status = it.audioStatus.value }
        }
        platform.tickUntil { status == 2 }
        // Sending still returns Success while disabled, but nothing new is rendered, so rendered
        // keeps its 2 entries and the last update shows alice not speaking with status 2.
        assertEquals(EosResult.Success, send(7, 7))
        platform.tick()
        assertEquals(2, rendered.size)
        assertEquals("alice false 2", updates.last())
    }

    @Test
    fun `a device past the list is not found, and only members may send`() {
        val error = assertThrows<EosException> {
            Arena.ofConfined().use { arena ->
                audio.copyInputDeviceInformationByIndex(RTCAudioCopyInputDeviceInformationByIndexOptions(arena) { deviceIndex = 5 })
            }
        }
        assertEquals(EosResult.NotFound, error.result)
        // Before alice joins the room, sending one sample is NotFound; after she joins, an empty
        // buffer is InvalidParameters.
        assertEquals(EosResult.NotFound, send(1))
        platform.join(alice, "voice-1")
        assertEquals(EosResult.InvalidParameters, send())
    }
}
