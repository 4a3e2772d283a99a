package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.StubHandle
import gg.quavitia.eos.internal.foreign.ValueLayout

import kotlin.jvm.JvmInline

/**
 * A handle to an instance of the UI interface.
 */

@JvmInline
value class HUI(val handle: Long) {
    /**
     * NULL wraps 0L. Every method called on it sends 0 as the interface handle, so compare against
     * NULL before calling.
     */
    companion object {
            /**
     * Generically compatible null handle
     */

            val NULL: HUI = HUI(0L)
    }

            /**
     * Request to display the friends UI.
     *
     * @param options Structure containing information about the friends UI that we want displayed.
     * @param completionDelegate Callback that will be invoked when UI is showing or encountered an error.
     */

        fun showFriends(options: Long, completionDelegate: (UIShowFriendsCallbackInfo) -> Unit) {
            var stubId = 0L
            // The stub must be registered before the native call, because its segment address is
            // the function pointer the native side receives and later calls.
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIShowFriendsCallbackInfo(data.address())
                completionDelegate(info)
            }
            stubId = stub.id
            // Arguments follow the native order: interface handle, options struct, client data,
            // then the completion function. Client data is always null (0L). Per-call state
            // travels in the lambda captured by the stub instead. Each value must line up with the
            // layout at the same index, and the ADDRESS slots take raw addresses as Long.
            Native.invokeVoid("EOS_UI_ShowFriends",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
            )
        }
            /**
     * Request to hide the friends UI.
     *
     * @param options Structure containing information about the friends UI that we want hidden.
     * @param completionDelegate Callback that will be invoked when UI is hidden or encountered an error.
     */

        fun hideFriends(options: Long, completionDelegate: (UIHideFriendsCallbackInfo) -> Unit) {
            var stubId = 0L
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIHideFriendsCallbackInfo(data.address())
                completionDelegate(info)
            }
            stubId = stub.id
            Native.invokeVoid("EOS_UI_HideFriends",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
            )
        }
            /**
     * Checks to see if the friends UI is open or trying to open.
     *
     * @param options Structure containing information about the friends UI that the caller is requesting.
     *
     * @return true if the UI is visible, false if the UI is not visible.
     */

        fun getFriendsVisible(options: Long): Boolean {
            // options is sent as a plain 64-bit value, not as ADDRESS, so it must already be the
            // address of an options struct the caller has filled in.
            val o = Native.invoke("EOS_UI_GetFriendsVisible",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            // The native boolean comes back as a 32-bit int. Any nonzero value, not only 1, reads
            // as true.
            return o != 0
        }
            /**
     * Checks to see if the friends UI has selected exclusive input mode.
     *
     * @param options Structure containing information about the friends UI that the caller is requesting.
     *
     * @return true if the UI has exclusive input, false if it does not.
     */

        fun getFriendsExclusiveInput(options: Long): Boolean {
            val o = Native.invoke("EOS_UI_GetFriendsExclusiveInput",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            // Same int-to-boolean rule: nonzero means exclusive input is on.
            return o != 0
        }
            /**
     * Registers for notifications when the display settings are updated.
     *
     * @param options Structure containing the registration options.
     * @param notificationFn A callback that is fired when the display settings change.
     *
     * @see removeNotifyDisplaySettingsUpdated
     *
     * @return The notification ID of the registration.
     */

        fun addNotifyDisplaySettingsUpdated(options: Long, notificationFn: (UIOnDisplaySettingsUpdatedCallbackInfo) -> Unit):
             Long {
            var stubId = 0L
            // This stub is a notification target, so it may fire many times, once for each
            // display-settings change, not just once.
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIOnDisplaySettingsUpdatedCallbackInfo(data.address())
                notificationFn(info)
            }
            stubId = stub.id
            // The returned Long is the notification ID. Keep it and pass it to
            // removeNotifyDisplaySettingsUpdated to stop further callbacks.
            val o = Native.invoke("EOS_UI_AddNotifyDisplaySettingsUpdated",
                listOf(handle, options, 0L, stub.segment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                ValueLayout.JAVA_LONG) as Long
            return o
        }
            /**
     * Unregister a previously bound notification from a call to [addNotifyDisplaySettingsUpdated].
     *
     * @param id Previously registered ID via a call to [addNotifyDisplaySettingsUpdated].
     */

        fun removeNotifyDisplaySettingsUpdated(id: Long) {
            // id must be a value returned by addNotifyDisplaySettingsUpdated. It is sent as a
            // plain 64-bit value.
            Native.invokeVoid("EOS_UI_RemoveNotifyDisplaySettingsUpdated",
            listOf(handle, id),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG)
            )
        }
            /**
     * Sets the friends keys to toggle the overlay.
     *
     * @param options Structure containing information about the friends keys you would like to bind to.
     *
     * @see getToggleFriendsKey
     * @see isValidKeyCombination
     */

        fun setToggleFriendsKey(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_SetToggleFriendsKey",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            // Maps the native 32-bit result code to EosResult. This method does not check the
            // code, so callers must inspect it.
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Gets the current bound friends keys.
     *
     * @param options Structure containing information about the friends keys you would like to retrieve.
     *
     * @see setToggleFriendsKey
     * @see isValidKeyCombination
     */

        fun getToggleFriendsKey(options: Long): Int {
            // The native 32-bit value is returned with no conversion or validation.
            val o = Native.invoke("EOS_UI_GetToggleFriendsKey",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return o
        }
            /**
     * Check if the key combination is a valid friends keys combination.
     *
     * @param keyCombination A valid or invalid combination of keys
     *
     * @see setToggleFriendsKey
     *
     * @return true if valid, false if not
     */

        fun isValidKeyCombination(keyCombination: Int): Boolean {
            // keyCombination goes down as JAVA_INT, unlike the options pointers, which go as
            // JAVA_LONG. The layout must stay JAVA_INT to match the Int argument.
            val o = Native.invoke("EOS_UI_IsValidKeyCombination",
                listOf(handle, keyCombination),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT),
                ValueLayout.JAVA_INT) as Int
            // Nonzero means the combination is valid.
            return o != 0
        }
            /**
     * Sets the friends buttons combination to toggle the overlay.
     *
     * @param options Structure containing information about the friends buttons you would like to bind to.
     *
     * @see getToggleFriendsButton
     * @see isValidButtonCombination
     */

        fun setToggleFriendsButton(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_SetToggleFriendsButton",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Gets the current bound friends button combination.
     *
     * @param options Structure containing information about the friends buttons you would like to retrieve.
     *
     * @see setToggleFriendsButton
     * @see isValidButtonCombination
     */

        fun getToggleFriendsButton(options: Long): Int {
            // The native 32-bit value is returned with no conversion or validation.
            val o = Native.invoke("EOS_UI_GetToggleFriendsButton",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return o
        }
            /**
     * Check if the button combination is a valid friends button combination.
     *
     * @param buttonCombination A valid or invalid combination of buttons
     *
     * @see setToggleFriendsButton
     *
     * @return true if valid, false if not
     */

        fun isValidButtonCombination(buttonCombination: Int): Boolean {
            // buttonCombination is a 32-bit Int, so its layout is JAVA_INT, not JAVA_LONG.
            val o = Native.invoke("EOS_UI_IsValidButtonCombination",
                listOf(handle, buttonCombination),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT),
                ValueLayout.JAVA_INT) as Int
            return o != 0
        }
            /**
     * Sets the current preferred display configuration.
     *
     * @param options Structure containing information about the preferred display the caller is requesting.
     */

        fun setDisplayPreference(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_SetDisplayPreference",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Retrieves the notification location to be used for rendering cross platform notifications
     *
     * @see setDisplayPreference
     *
     * @return The notification location preferred by the overlay system
     */

        fun getNotificationLocationPreference(): UIENotificationLocation {
            // This call takes only the interface handle and no options struct, so there is one
            // argument and one layout.
            val o = Native.invoke("EOS_UI_GetNotificationLocationPreference", listOf(handle), listOf(ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            // The native int is wrapped directly. This method applies no range check.
            return UIENotificationLocation(o)
        }
            /**
     * Acknowledges that a message has been received and seen by the user
     *
     * @param options Structure representing the message being acknowledged
     */

        fun acknowledgeEventId(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_AcknowledgeEventId",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Reports the given input state to the SDK.
     *
     * @param options Structure representing the input state being reported
     */

        fun reportInputState(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_ReportInputState",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Sets the rendering state for the overlay.
     *
     * @param options Structure representing information about rendering state properties
     */

        fun prePresent(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_PrePresent",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Requests to display the block player UI.
     * @param options Structure containing information about the block player UI that we want displayed.
     * @param completionDelegate Callback that will be invoked when UI is showing or encountered an error.
     */

        fun showBlockPlayer(options: Long, completionDelegate: (UIOnShowBlockPlayerCallbackInfo) -> Unit) {
            var stubId = 0L
            // Registered before the call so its address can be passed as the completion function.
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIOnShowBlockPlayerCallbackInfo(data.address())
                completionDelegate(info)
            }
            stubId = stub.id
            // Client data is null (0L), and the stub address fills the last ADDRESS slot.
            Native.invokeVoid("EOS_UI_ShowBlockPlayer",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
            )
        }
            /**
     * Requests to display the report player UI.
     * @param options Structure containing information about the report player UI that we want displayed.
     * @param completionDelegate Callback that will be invoked when UI is showing or encountered an error.
     */

        fun showReportPlayer(options: Long, completionDelegate: (UIOnShowReportPlayerCallbackInfo) -> Unit) {
            var stubId = 0L
            // Registered before the call so its address can be passed as the completion function.
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIOnShowReportPlayerCallbackInfo(data.address())
                completionDelegate(info)
            }
            stubId = stub.id
            // Same argument order as showFriends: handle, options, null client data, stub address.
            Native.invokeVoid("EOS_UI_ShowReportPlayer",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
            )
        }
            /**
     * Pauses the social overlay
     *
     * @param options Structure containing information about how the pause is requested
     */

        fun pauseSocialOverlay(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_PauseSocialOverlay",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Checks to see if the social overlay is currently paused
     *
     * @param options Structure containing the request options.
     *
     * @return true if the social overlay is paused, false if the social overlay is not paused.
     */

        fun isSocialOverlayPaused(options: Long): Boolean {
            val o = Native.invoke("EOS_UI_IsSocialOverlayPaused",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            // Nonzero means the social overlay is paused.
            return o != 0
        }
            /**
     * Register to receive memory monitoring notifications
     *
     * @param options Structure containing the registration options.
     * @param notificationFn A callback that is fired when there is an alert for available memory.
     *
     * @see removeNotifyMemoryMonitor
     *
     * @return The notification ID of the registration.
     */

        fun addNotifyMemoryMonitor(options: Long, notificationFn: (UIMemoryMonitorCallbackInfo) -> Unit): Long {
            var stubId = 0L
            // This stub is a notification target and may fire on every memory alert, not only
            // once.
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIMemoryMonitorCallbackInfo(data.address())
                notificationFn(info)
            }
            stubId = stub.id
            // The returned Long is the notification ID that removeNotifyMemoryMonitor expects.
            val o = Native.invoke("EOS_UI_AddNotifyMemoryMonitor",
                listOf(handle, options, 0L, stub.segment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                ValueLayout.JAVA_LONG) as Long
            return o
        }
            /**
     * Unregister a previously bound notification from a call to [addNotifyMemoryMonitor]
     *
     * @param id Previously registered ID via a call to [addNotifyMemoryMonitor]
     */

        fun removeNotifyMemoryMonitor(id: Long) {
            // id must be a value returned by addNotifyMemoryMonitor.
            Native.invokeVoid("EOS_UI_RemoveNotifyMemoryMonitor",
            listOf(handle, id),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG)
            )
        }
            /**
     * Requests to display the native profile UI.
     * @param options Structure containing information about the native profile UI that we want displayed.
     * @param completionDelegate Callback that will be invoked when UI is showing or encountered an error.
     */

        fun showNativeProfile(options: Long, completionDelegate: (UIShowNativeProfileCallbackInfo) -> Unit) {
            var stubId = 0L
            // Registered before the call so its address can be passed as the completion function.
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIShowNativeProfileCallbackInfo(data.address())
                completionDelegate(info)
            }
            stubId = stub.id
            // Same argument order as showFriends: handle, options, null client data, stub address.
            Native.invokeVoid("EOS_UI_ShowNativeProfile",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
            )
        }
            /**
     * Configures the type of on screen keyboard that shows up when requested by clicking on a text interaction control
     *
     * @param options Structure containing the keyboard configuration.
     */

        fun configureOnScreenKeyboard(options: Long): EosResult {
            val o = Native.invoke("EOS_UI_ConfigureOnScreenKeyboard",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT) as Int
            return EosResult.Companion.fromValue(o)
        }
            /**
     * Register to receive on screen keyboard requested notifications.
     *
     * @param options Structure containing the registration options.
     * @param notificationFn A callback that is fired when the on screen keyboard is requested.
     *
     * @see removeNotifyOnScreenKeyboardRequested
     *
     * @return The notification ID of the registration.
     */

        fun addNotifyOnScreenKeyboardRequested(options: Long, notificationFn: (UIOnScreenKeyboardRequestedCallbackInfo)
             -> Unit): Long {
            var stubId = 0L
            // This stub is a notification target and may fire each time the on-screen keyboard is
            // requested.
            val stub: StubHandle = CallbackStubs.register { data ->
                val info = UIOnScreenKeyboardRequestedCallbackInfo(data.address())
                notificationFn(info)
            }
            stubId = stub.id
            // The returned Long is the notification ID that removeNotifyOnScreenKeyboardRequested
            // expects.
            val o = Native.invoke("EOS_UI_AddNotifyOnScreenKeyboardRequested",
                listOf(handle, options, 0L, stub.segment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                ValueLayout.JAVA_LONG) as Long
            return o
        }
            /**
     * Unregister a previously bound notification from a call to [addNotifyOnScreenKeyboardRequested]
     *
     * @param id Previously registered ID via a call to [addNotifyOnScreenKeyboardRequested]
     */

        fun removeNotifyOnScreenKeyboardRequested(id: Long) {
            // id must be a value returned by addNotifyOnScreenKeyboardRequested.
            Native.invokeVoid("EOS_UI_RemoveNotifyOnScreenKeyboardRequested",
            listOf(handle, id),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG)
            )
        }
}
