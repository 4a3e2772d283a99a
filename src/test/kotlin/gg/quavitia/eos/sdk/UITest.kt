/*
 * Exercises the UI interface. It shows and hides the friends overlay with a display-settings
 * listener attached, and reads back the toggle key, toggle button, pause flag and notification
 * location. It also checks that an invalid key is refused. Each test works inside one confined
 * arena, which closes when the test body returns.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class UITest {
    private val platform = TestPlatform.create()
    private val ui = platform.getUIInterface()
    private val alice = EosSdk.epicAccountIdFromString("alice")

    @Test
    fun `the friends overlay shows and hides, telling the display-settings listeners`() = Arena.ofConfined().use { arena ->
        val settings = mutableListOf<Pair<Boolean, Boolean>>()
        val id = ui.addNotifyDisplaySettingsUpdated(UIAddNotifyDisplaySettingsUpdatedOptions(arena)) {
            // Records one visible/exclusive-input pair per notification.
            settings += it.isVisible to it.isExclusiveInput
        }
        var result: EosResult? = null
        ui.showFriends(UIShowFriendsOptions(arena) { localUserId = alice }) {
            result = it.resultCode
            assertEquals(alice, it.localUserId)
        }
        platform.tickUntil { result != null }
        // One more tick runs after the completion before the listener's entry is asserted.
        platform.tick()
        assertEquals(EosResult.Success, result)
        assertEquals(listOf(true to true), settings)
        // Showing the overlay for alice makes getFriendsVisible report true until hideFriends
        // completes.
        assertTrue(ui.getFriendsVisible(UIGetFriendsVisibleOptions(arena) { localUserId = alice }))

        result = null
        ui.hideFriends(UIHideFriendsOptions(arena) { localUserId = alice }) { result = it.resultCode }
        platform.tickUntil { result != null }
        assertFalse(ui.getFriendsVisible(UIGetFriendsVisibleOptions(arena) { localUserId = alice }))
        ui.removeNotifyDisplaySettingsUpdated(id)
        platform.tick()
        // The hide adds false to false, and that entry is in the list after the listener is
        // removed and one more tick runs.
        assertEquals(listOf(true to true, false to false), settings)
    }

    @Test
    fun `keys, buttons, pause and display preference read back`() = Arena.ofConfined().use { arena ->
        assertEquals(EosResult.Success, ui.setToggleFriendsKey(UISetToggleFriendsKeyOptions(arena) { keyCombination = 0x10009 }))
        assertEquals(0x10009, ui.getToggleFriendsKey(UIGetToggleFriendsKeyOptions(arena)))
        assertEquals(EosResult.Success, ui.setToggleFriendsButton(UISetToggleFriendsButtonOptions(arena) { buttonCombination = 3 }))
        assertEquals(3, ui.getToggleFriendsButton(UIGetToggleFriendsButtonOptions(arena)))
        assertEquals(EosResult.Success, ui.pauseSocialOverlay(UIPauseSocialOverlayOptions(arena) { isPaused = true }))
        assertTrue(ui.isSocialOverlayPaused(UIIsSocialOverlayPausedOptions(arena)))
        // Two different locations are set in turn, so a matching read-back shows the setting
        // changed rather than echoing a default.
        for (location in listOf(UIENotificationLocation.BottomRight, UIENotificationLocation.TopLeft)) {
            ui.setDisplayPreference(UISetDisplayPreferenceOptions(arena) { notificationLocation = location })
            assertEquals(location, ui.getNotificationLocationPreference())
        }
    }

    @Test
    fun `an invalid key is refused and the earlier one stays`() = Arena.ofConfined().use { arena ->
        ui.setToggleFriendsKey(UISetToggleFriendsKeyOptions(arena) { keyCombination = 0x10009 })
        // Zero is not a valid combination. Setting it returns InvalidParameters and leaves the
        // earlier key in place.
        assertFalse(ui.isValidKeyCombination(0))
        assertEquals(EosResult.InvalidParameters, ui.setToggleFriendsKey(UISetToggleFriendsKeyOptions(arena) { keyCombination = 0 }))
        assertEquals(0x10009, ui.getToggleFriendsKey(UIGetToggleFriendsKeyOptions(arena)))
    }
}
