/*
 * Exercises the integrated-platform interface. It covers an options container that rejects a
 * repeated platform type, login-status changes reported to listeners after a tick, a pre-logout
 * callback that holds a logout until it is finalized, and the error raised for null options.
 * Strings such as platform types are passed as raw addresses of arena-allocated text and read back
 * with string().
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class IntegratedPlatformTest {
    private val platform = TestPlatform.create()
    private val integrated = platform.getIntegratedPlatformInterface()

    /**
     * This reads the NUL-terminated text at a raw native address. The segment is widened to the
     * largest length so the read is not cut short by the segment's bounds.
     */
    private fun string(address: Long) = MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)

    /**
     * An extension on Arena, so the type and user strings are allocated in the caller's arena and
     * stay valid until the test closes it. It returns the call's result code.
     */
    private fun Arena.status(type: String, user: String, status: ELoginStatus) =
        integrated.setUserLoginStatus(IntegratedPlatformSetUserLoginStatusOptions.allocate(this).apply {
            platformType = allocateFrom(type).address()
            setLocalPlatformUserId(this@status, user)
            currentLoginStatus = status
        })

    @Test
    fun `an options container takes each platform type once`() = Arena.ofConfined().use { arena ->
        val container = EosSdk.integratedPlatformCreateIntegratedPlatformOptionsContainer(
            IntegratedPlatformCreateIntegratedPlatformOptionsContainerOptions(arena))
        // This local helper returns the result code of adding one options entry with the given
        // type to the shared container.
        fun add(type: String) = container.add(IntegratedPlatformOptionsContainerAddOptions.allocate(arena).apply {
            options = IntegratedPlatformOptions(IntegratedPlatformOptions(arena) { this.type = arena.allocateFrom(type).address() })
        })
        assertEquals(EosResult.Success, add("STEAM"))
        assertEquals(EosResult.Success, add("PSN"))
        // Uniqueness is keyed on the type: "PSN" was accepted next to "STEAM", but a second
        // "STEAM" gets DuplicateNotAllowed.
        assertEquals(EosResult.DuplicateNotAllowed, add("STEAM"))
        container.release()
    }

    @Test
    fun `login status changes are told to the listeners once`() = Arena.ofConfined().use { arena ->
        val changes = mutableListOf<String>()
        // Each change is recorded as "type user previous->current", for example "STEAM
        // steam-user-1 0->2".
        integrated.addNotifyUserLoginStatusChanged(IntegratedPlatformAddNotifyUserLoginStatusChangedOptions.allocate(arena)) {
            changes += "${string(it.platformType)} ${it.getLocalPlatformUserId(arena)} " +
                "${it.previousLoginStatus.value}->${it.currentLoginStatus.value}"
        }
        assertEquals(EosResult.Success, arena.status("STEAM", "steam-user-1", ELoginStatus.LoggedIn))
        assertEquals(EosResult.Success, arena.status("STEAM", "steam-user-2", ELoginStatus.UsingLocalProfile))
        // The recorded changes are checked only after this tick.
        platform.tick()
        assertEquals(listOf("STEAM steam-user-1 0->2", "STEAM steam-user-2 0->1"), changes)
        // Setting the status a user already has returns NoChange.
        assertEquals(EosResult.NoChange, arena.status("STEAM", "steam-user-1", ELoginStatus.LoggedIn))
    }

    @Test
    fun `a pre-logout callback that defers holds the logout until it is finalized`() = Arena.ofConfined().use { arena ->
        val asked = mutableListOf<String?>()
        // A native stub with one argument. It records the user asked about and returns 1, which
        // the test relies on to defer the logout.
        val defer = CallbackStubs.registerInt(1) { args ->
            asked += IntegratedPlatformUserPreLogoutCallbackInfo(args[0].address()).getLocalPlatformUserId(arena)
            1
        }
        val changes = mutableListOf<Int>()
        integrated.addNotifyUserLoginStatusChanged(IntegratedPlatformAddNotifyUserLoginStatusChangedOptions.allocate(arena)) {
            changes += it.currentLoginStatus.value
        }
        assertEquals(EosResult.Success, integrated.setUserPreLogoutCallback(
            IntegratedPlatformSetUserPreLogoutCallbackOptions.allocate(arena), defer.segment.address()))
        // The result of this login is not checked. It only gives psn-user a LoggedIn status that a
        // logout can change.
        arena.status("PSN", "psn-user", ELoginStatus.LoggedIn)
        // The logout request itself succeeds, but after the tick the listener has seen only the
        // change to 2. The change to NotLoggedIn is held back while the callback's deferral is
        // pending.
        assertEquals(EosResult.Success, arena.status("PSN", "psn-user", ELoginStatus.NotLoggedIn))
        platform.tick()
        assertEquals(listOf("psn-user"), asked)
        assertEquals(listOf(2), changes)

        // The finalize options name the same type, user and target status as the held logout.
        val finalize = IntegratedPlatformFinalizeDeferredUserLogoutOptions.allocate(arena).apply {
            platformType = arena.allocateFrom("PSN").address()
            with(arena) { localPlatformUserId = "psn-user" }
            expectedLoginStatus = ELoginStatus.NotLoggedIn
        }
        assertEquals(EosResult.Success, integrated.finalizeDeferredUserLogout(finalize))
        platform.tick()
        // Only after finalizing and ticking again does the listener get the held change to 0.
        assertEquals(listOf(2, 0), changes)
        // A second finalize finds no pending deferral and returns NotFound.
        assertEquals(EosResult.NotFound, integrated.finalizeDeferredUserLogout(finalize))
        // The callback is cleared before its stub is released, so no pointer to a released stub
        // stays registered.
        integrated.clearUserPreLogoutCallback(IntegratedPlatformClearUserPreLogoutCallbackOptions.allocate(arena))
        CallbackStubs.release(defer.id)
    }

    @Test
    fun `a container is not made from null options`() {
        // A zero address stands for null options and raises an EosException whose result is
        // InvalidParameters.
        val error = assertThrows<EosException> { EosSdk.integratedPlatformCreateIntegratedPlatformOptionsContainer(0L) }
        assertEquals(EosResult.InvalidParameters, error.result)
    }
}
