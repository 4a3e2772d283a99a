package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/** Handle for the `EOS_HRTCAudio` interface. */
@JvmInline
public value class HRTCAudio(public val handle: Long) {
    /**
     * Every call passes this.handle first as a 64-bit value. Options is the raw address of a
     * caller-built native options struct, but it is typed JAVA_LONG, not ADDRESS. This call is
     * synchronous. The native int result is mapped through EosResult.fromValue and returned, never
     * thrown.
     */
    public fun sendAudio(options: Long): EosResult {
        // The layout list must match the argument list one for one, in count and in order. The
        // return layout must also match the cast: JAVA_INT here is read back as Int.
        val return_value: Int = Native.invoke("EOS_RTCAudio_SendAudio", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return EosResult.fromValue(return_value)
    }

    /**
     * Update Sending.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the UpdateSending operation completes
     * @param completionDelegate.data A structure containing information about the requested operation and its result
     */
    public fun updateSending(options: Long, completionDelegate: (RTCAudioUpdateSendingCallbackInfo) -> Unit) {
        // The stub id is kept in this local only, and nothing in this method hands it back to the
        // caller.
        var stubId = 0L
        // The closure captures completionDelegate, so the native side needs no client data to
        // reach it. The info wrapper is built from the raw address the native side passes into the
        // stub.
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioUpdateSendingCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        // Argument three is the client data slot, given as 0 because the delegate lives in the
        // closure. Argument four is the stub's native entry point. This call returns nothing, so
        // the outcome arrives only through the delegate when the native side invokes the stub.
        Native.invokeVoid("EOS_RTCAudio_UpdateSending", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Update Receiving.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the UpdateReceiving operation completes
     * @param completionDelegate.data A structure containing information about the requested operation and its result
     */
    public fun updateReceiving(options: Long, completionDelegate: (RTCAudioUpdateReceivingCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioUpdateReceivingCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_UpdateReceiving", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Update Sending Volume.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the UpdateSendingVolume operation completes
     * @param completionDelegate.data A structure containing information about the requested operation and its result
     */
    public fun updateSendingVolume(options: Long, completionDelegate: (RTCAudioUpdateSendingVolumeCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioUpdateSendingVolumeCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_UpdateSendingVolume", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Update Receiving Volume.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the UpdateReceivingVolume operation completes
     * @param completionDelegate.data A structure containing information about the requested operation and its result
     */
    public fun updateReceivingVolume(options: Long, completionDelegate: (RTCAudioUpdateReceivingVolumeCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioUpdateReceivingVolumeCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_UpdateReceivingVolume", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Update Participant Volume.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the UpdateParticipantVolume operation completes
     * @param completionDelegate.data A structure containing information about the requested operation and its result
     */
    public fun updateParticipantVolume(options: Long, completionDelegate: (RTCAudioUpdateParticipantVolumeCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioUpdateParticipantVolumeCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_UpdateParticipantVolume", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Register to receive participant updated.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate callback to invoke
     * @param completionDelegate.data participant details
     *
     * @return handle representing the registered callback
     */
    public fun addNotifyParticipantUpdated(options: Long, completionDelegate: (RTCAudioParticipantUpdatedCallbackInfo) -> Unit): Long {
        // This uses the same registration pattern as the one-shot operations, but the stub stays
        // registered with the native side until the notification is removed.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioParticipantUpdatedCallbackInfo(data.address()))
        }
        stubId = stub.id
        // The returned Long is the notification id from the native side. It is the value the
        // matching remove call takes, so callers have to keep it to stop these callbacks.
        val return_value: Long = Native.invoke("EOS_RTCAudio_AddNotifyParticipantUpdated", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return return_value
    }

    /**
     * Takes the id returned by addNotifyParticipantUpdated. The native call returns nothing, so no
     * result is reported back here.
     */
    public fun removeNotifyParticipantUpdated(notificationId: Long) {
        Native.invokeVoid("EOS_RTCAudio_RemoveNotifyParticipantUpdated", listOf(this.handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Register to receive audio devices changed.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate callback to invoke
     * @param completionDelegate.data audio devices details
     *
     * @return handle representing the registered callback
     */
    public fun addNotifyAudioDevicesChanged(options: Long, completionDelegate: (RTCAudioAudioDevicesChangedCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioAudioDevicesChangedCallbackInfo(data.address()))
        }
        stubId = stub.id
        val return_value: Long = Native.invoke("EOS_RTCAudio_AddNotifyAudioDevicesChanged", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return return_value
    }

    /**
     * Pairs with addNotifyAudioDevicesChanged; pass the id that call returned.
     */
    public fun removeNotifyAudioDevicesChanged(notificationId: Long) {
        Native.invokeVoid("EOS_RTCAudio_RemoveNotifyAudioDevicesChanged", listOf(this.handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Register to receive audio input state notifications.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate callback to invoke
     * @param completionDelegate.data audio state details
     *
     * @return handle representing the registered callback
     */
    public fun addNotifyAudioInputState(options: Long, completionDelegate: (RTCAudioAudioInputStateCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioAudioInputStateCallbackInfo(data.address()))
        }
        stubId = stub.id
        val return_value: Long = Native.invoke("EOS_RTCAudio_AddNotifyAudioInputState", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return return_value
    }

    /**
     * Pairs with addNotifyAudioInputState; pass the id that call returned.
     */
    public fun removeNotifyAudioInputState(notificationId: Long) {
        Native.invokeVoid("EOS_RTCAudio_RemoveNotifyAudioInputState", listOf(this.handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Register to receive audio output state notifications.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate callback to invoke
     * @param completionDelegate.data audio state details
     *
     * @return handle representing the registered callback
     */
    public fun addNotifyAudioOutputState(options: Long, completionDelegate: (RTCAudioAudioOutputStateCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioAudioOutputStateCallbackInfo(data.address()))
        }
        stubId = stub.id
        val return_value: Long = Native.invoke("EOS_RTCAudio_AddNotifyAudioOutputState", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return return_value
    }

    /**
     * Pairs with addNotifyAudioOutputState; pass the id that call returned.
     */
    public fun removeNotifyAudioOutputState(notificationId: Long) {
        Native.invokeVoid("EOS_RTCAudio_RemoveNotifyAudioOutputState", listOf(this.handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Register to receive audio before send notifications.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate callback to invoke
     * @param completionDelegate.data audio frame details
     *
     * @return handle representing the registered callback
     */
    public fun addNotifyAudioBeforeSend(options: Long, completionDelegate: (RTCAudioAudioBeforeSendCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioAudioBeforeSendCallbackInfo(data.address()))
        }
        stubId = stub.id
        val return_value: Long = Native.invoke("EOS_RTCAudio_AddNotifyAudioBeforeSend", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return return_value
    }

    /**
     * Pairs with addNotifyAudioBeforeSend; pass the id that call returned.
     */
    public fun removeNotifyAudioBeforeSend(notificationId: Long) {
        Native.invokeVoid("EOS_RTCAudio_RemoveNotifyAudioBeforeSend", listOf(this.handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Register to receive audio before render notifications.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate callback to invoke
     * @param completionDelegate.data audio frame details
     *
     * @return handle representing the registered callback
     */
    public fun addNotifyAudioBeforeRender(options: Long, completionDelegate: (RTCAudioAudioBeforeRenderCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioAudioBeforeRenderCallbackInfo(data.address()))
        }
        stubId = stub.id
        val return_value: Long = Native.invoke("EOS_RTCAudio_AddNotifyAudioBeforeRender", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return return_value
    }

    /**
     * Pairs with addNotifyAudioBeforeRender; pass the id that call returned.
     */
    public fun removeNotifyAudioBeforeRender(notificationId: Long) {
        Native.invokeVoid("EOS_RTCAudio_RemoveNotifyAudioBeforeRender", listOf(this.handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Register a user for platform audio.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the Register platform audio user operation completes
     * @param completionDelegate.data Information about the request's result.
     */
    public fun registerPlatformUser(options: Long, completionDelegate: (RTCAudioOnRegisterPlatformUserCallbackInfo) -> Unit) {
        // This is the asynchronous variant, reporting through the delegate.
        // registerPlatformAudioUser is the synchronous one that returns an EosResult.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioOnRegisterPlatformUserCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_RegisterPlatformUser", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Unregister a user for platform audio.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the Unregister platform audio user operation completes
     * @param completionDelegate.data Information about the request's result.
     */
    public fun unregisterPlatformUser(options: Long, completionDelegate: (RTCAudioOnUnregisterPlatformUserCallbackInfo) -> Unit) {
        // This is the asynchronous variant, reporting through the delegate.
        // unregisterPlatformAudioUser is the synchronous one that returns an EosResult.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioOnUnregisterPlatformUserCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_UnregisterPlatformUser", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Queries the input audio device information from the platform.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the operation fetching the input devices count  completes
     * @param completionDelegate.data Information about the request's result.
     */
    public fun queryInputDevicesInformation(options: Long, completionDelegate: (RTCAudioOnQueryInputDevicesInformationCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioOnQueryInputDevicesInformationCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_QueryInputDevicesInformation", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Get the count of input audio devices.
     *
     * @return the number of input audio devices
     */
    public fun getInputDevicesCount(options: Long): Int {
        // The count comes back as the raw native int, with no mapping to EosResult.
        val return_value: Int = Native.invoke("EOS_RTCAudio_GetInputDevicesCount", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return return_value
    }

    /**
     * Get the input audio device information.
     *
     * @return the input audio device information
     * @throws EosException if the operation does not return Success
     */
    public fun copyInputDeviceInformationByIndex(options: Long): RTCAudioInputDeviceInformation {
        // Eight bytes hold one 64-bit pointer that the native call writes into. The confined arena
        // frees this slot when use ends, so the pointer has to be read inside the block.
        return Arena.ofConfined().use { arena -> val out = arena.allocate(8L).address()
            val result = Native.invoke("EOS_RTCAudio_CopyInputDeviceInformationByIndex", listOf(this.handle, options, out), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            val resultCode = EosResult.fromValue(result)
            // On any result other than Success the slot is never read, and the exception carries
            // the result code.
            if (resultCode != EosResult.Success) { throw EosException(resultCode) }
            // Only the pointer value leaves the arena. The wrapper refers to the memory the native
            // call pointed to, not to the eight-byte slot that is freed next.
            RTCAudioInputDeviceInformation(RawMemory.getLong(out))
        }
    }

    /**
     * Queries the output audio device information from the platform.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the operation fetching the output audio devices count completes
     * @param completionDelegate.data Information about the request's result.
     */
    public fun queryOutputDevicesInformation(options: Long, completionDelegate: (RTCAudioOnQueryOutputDevicesInformationCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioOnQueryOutputDevicesInformationCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_QueryOutputDevicesInformation", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Get the count of output audio devices.
     *
     * @return the number of output audio devices
     */
    public fun getOutputDevicesCount(options: Long): Int {
        // The count comes back as the raw native int, with no mapping to EosResult.
        val return_value: Int = Native.invoke("EOS_RTCAudio_GetOutputDevicesCount", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return return_value
    }

    /**
     * Get the output audio device information.
     *
     * @return the output audio device information
     * @throws EosException if the operation does not return Success
     */
    public fun copyOutputDeviceInformationByIndex(options: Long): RTCAudioOutputDeviceInformation {
        // This uses the same out-pointer pattern as copyInputDeviceInformationByIndex. The slot
        // must be read before the arena closes, and it is skipped when the result is not Success.
        return Arena.ofConfined().use { arena -> val out = arena.allocate(8L).address()
            val result = Native.invoke("EOS_RTCAudio_CopyOutputDeviceInformationByIndex", listOf(this.handle, options, out), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            val resultCode = EosResult.fromValue(result)
            if (resultCode != EosResult.Success) { throw EosException(resultCode) }
            // Only the pointer value leaves the arena. The wrapper refers to the memory the native
            // call pointed to, not to the freed slot.
            RTCAudioOutputDeviceInformation(RawMemory.getLong(out))
        }
    }

    /**
     * Updates the audio input device settings.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the operation updating the input device settings completes
     * @param completionDelegate.data Information about the request's result.
     */
    public fun setInputDeviceSettings(options: Long, completionDelegate: (RTCAudioOnSetInputDeviceSettingsCallbackInfo) -> Unit) {
        // The call returns nothing. Whether the settings took effect is known only when the
        // delegate runs.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioOnSetInputDeviceSettingsCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_SetInputDeviceSettings", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Updates the audio output device settings.
     *
     * @param options structure containing operation input parameters
     * @param completionDelegate this function is called when the operation updating the output device settings completes
     * @param completionDelegate.data Information about the request's result.
     */
    public fun setOutputDeviceSettings(options: Long, completionDelegate: (RTCAudioOnSetOutputDeviceSettingsCallbackInfo) -> Unit) {
        // The call returns nothing. Whether the settings took effect is known only when the
        // delegate runs.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(RTCAudioOnSetOutputDeviceSettingsCallbackInfo(data.address()))
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTCAudio_SetOutputDeviceSettings", listOf(this.handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Register a user for platform audio input.
     *
     * @return the result of the operation
     */
    public fun registerPlatformAudioUser(options: Long): EosResult {
        // This one is synchronous and reports through the return value instead of a delegate,
        // unlike registerPlatformUser.
        val return_value: Int = Native.invoke("EOS_RTCAudio_RegisterPlatformAudioUser", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return EosResult.fromValue(return_value)
    }

    /**
     * Unregister the user for platform audio.
     *
     * @return the result of the operation
     */
    public fun unregisterPlatformAudioUser(options: Long): EosResult {
        // This one is synchronous and reports through the return value instead of a delegate,
        // unlike unregisterPlatformUser.
        val return_value: Int = Native.invoke("EOS_RTCAudio_UnregisterPlatformAudioUser", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return EosResult.fromValue(return_value)
    }

    /**
     * Get the current count of all audio input devices that SDK has detected.
     *
     * @return the number of audio input devices
     */
    public fun getAudioInputDevicesCount(options: Long): Int {
        // The count comes back as the raw native int, with no mapping to EosResult.
        val return_value: Int = Native.invoke("EOS_RTCAudio_GetAudioInputDevicesCount", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return return_value
    }

    /**
     * Get the audio input device information for the index given in the options.
     */
    public fun getAudioInputDeviceByIndex(options: Long): RTCAudioAudioInputDeviceInfo {
        // No result code comes back from this call. The returned pointer is wrapped as it is, so a
        // 0 return gives a wrapper around 0.
        val return_value: Long = Native.invoke("EOS_RTCAudio_GetAudioInputDeviceByIndex", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_LONG) as Long
        return RTCAudioAudioInputDeviceInfo(return_value)
    }

    /**
     * Get the current count of all audio output devices that SDK has detected.
     *
     * @return the number of audio output devices
     */
    public fun getAudioOutputDevicesCount(options: Long): Int {
        // The count comes back as the raw native int, with no mapping to EosResult.
        val return_value: Int = Native.invoke("EOS_RTCAudio_GetAudioOutputDevicesCount", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return return_value
    }

    /**
     * Get the audio output device information for the index given in the options.
     */
    public fun getAudioOutputDeviceByIndex(options: Long): RTCAudioAudioOutputDeviceInfo {
        // No result code comes back from this call. The returned pointer is wrapped as it is, so a
        // 0 return gives a wrapper around 0.
        val return_value: Long = Native.invoke("EOS_RTCAudio_GetAudioOutputDeviceByIndex", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_LONG) as Long
        return RTCAudioAudioOutputDeviceInfo(return_value)
    }

    /**
     * Set audio settings for audio input.
     *
     * @return the result of the operation
     */
    public fun setAudioInputSettings(options: Long): EosResult {
        // This is synchronous, and the settings outcome is the returned EosResult alone.
        val return_value: Int = Native.invoke("EOS_RTCAudio_SetAudioInputSettings", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return EosResult.fromValue(return_value)
    }

    /**
     * Set audio settings for audio output.
     *
     * @return the result of the operation
     */
    public fun setAudioOutputSettings(options: Long): EosResult {
        // This is synchronous, and the settings outcome is the returned EosResult alone.
        val return_value: Int = Native.invoke("EOS_RTCAudio_SetAudioOutputSettings", listOf(this.handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return EosResult.fromValue(return_value)
    }

    public companion object {
        /**
         * Handle 0 stands for no interface. Because this is a value class, NULL compares equal to
         * any HRTCAudio built from 0L.
         */
        public val NULL: HRTCAudio = HRTCAudio(0L)
    }
}
