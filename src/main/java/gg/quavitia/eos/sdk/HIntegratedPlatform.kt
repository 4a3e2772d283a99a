package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.StubHandle
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Handle representing the Integrated Platform interface.
 * It is responsible for managing the user's login status on third party platforms.
 *
 */
@JvmInline
public value class HIntegratedPlatform(
    public val handle: Long,
) {
    /**
     * @param options Structure containing information about the desired login status.
     *
     * Sets the current login status of a specific local user on a third party platform.
     *
     * @return The result of the operation
     */
    public fun setUserLoginStatus(options:
    IntegratedPlatformSetUserLoginStatusOptions): EosResult {
        // The native status comes back as JAVA_INT and is mapped through EosResult.fromValue. The
        // Int cast must track returnLayout.
        val result = Native.invoke(
            name = "EOS_IntegratedPlatform_SetUserLoginStatus",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        )

        return EosResult.fromValue(result as Int)
    }

    /**
     * @param options Structure containing the notification options.
     * @param callbackFunction A callback that is fired each time there is an update to the login status on the third party platform.
     *
     * Register to receive notifications about when the user's login status on a third party platform changes.
     *
     * @return The notification ID of the registered callback
     */
    public
            fun
            addNotifyUserLoginStatusChanged(
                options: IntegratedPlatformAddNotifyUserLoginStatusChangedOptions,
                callbackFunction: (IntegratedPlatformUserLoginStatusChangedCallbackInfo) -> Unit,
            ): Long {
        var stubId = 0L
        // A fresh stub per registration carries callbackFunction, so ClientData is passed as null.
        // The callback can fire on each status change until removeNotifyUserLoginStatusChanged
        // receives the returned id.
        val stub: StubHandle = CallbackStubs.register { data ->
            val info = IntegratedPlatformUserLoginStatusChangedCallbackInfo(data.address())
            callbackFunction(info)
        }
        stubId = stub.id

        val result = Native.invoke(
            name = "EOS_IntegratedPlatform_AddNotifyUserLoginStatusChanged",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                stub.segment.address(),
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
            returnLayout = ValueLayout.JAVA_LONG,
        )

        // This id is the only way to unregister the callback, so callers must keep it.
        return result as Long
    }

    /**
     * @param notificationId The notification ID registered with [addNotifyUserLoginStatusChanged]
     *
     * Unregister a delegate for notifications about when the user's login status changes.
     *
     */
    public
            fun
            removeNotifyUserLoginStatusChanged(
                notificationId: Long,
            ) {
        // The notification id goes as a plain JAVA_LONG, matching the width the add call returned.
        Native.invokeVoid(
            name = "EOS_IntegratedPlatform_RemoveNotifyUserLoginStatusChanged",
            args = listOf(
                handle,
                notificationId,
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
        )

    }

    /**
     * @param options Structure containing the callback options.
     * @param callbackFunction Native address of the callback that is called before a user is logged out.
     *
     * Registers a callback that will be called to give a user time to finish any platform-specific tasks
     * before a logout is finalized.
     *
     * @return The result of the operation
     */
    public
            fun
            setUserPreLogoutCallback(
                options: IntegratedPlatformSetUserPreLogoutCallbackOptions,
                callbackFunction: Long,
            ): EosResult {
        // Unlike the other registrations, no stub is created here. callbackFunction must already
        // be a native function address, and it is passed straight through as JAVA_LONG. Nothing in
        // this class keeps a Kotlin object alive for it. ClientData is passed as null.
        val result = Native.invoke(
            name = "EOS_IntegratedPlatform_SetUserPreLogoutCallback",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                callbackFunction,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        )

        // The int status is mapped through EosResult.fromValue, so the caller sees whether
        // registration succeeded.
        return EosResult.fromValue(result as Int)
    }

    /**
     * @param options Structure containing the options for clearing the callback.
     *
     * Clears the callback registered with [setUserPreLogoutCallback].
     *
     */
    public
            fun
            clearUserPreLogoutCallback(
                options: IntegratedPlatformClearUserPreLogoutCallbackOptions,
            ) {
        // This clears the callback set through setUserPreLogoutCallback. It is a void call, so no
        // status is reported back.
        Native.invokeVoid(
            name = "EOS_IntegratedPlatform_ClearUserPreLogoutCallback",
            args = listOf(
                handle,
                options.address,
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
        )

    }

    /**
     * @param options Structure containing the options for finalizing the logout.
     *
     * Finalizes a logout that was deferred through the callback registered with [setUserPreLogoutCallback].
     *
     * @return The result of the operation
     */
    public fun finalizeDeferredUserLogout(
        options: IntegratedPlatformFinalizeDeferredUserLogoutOptions): EosResult {
        // This completes a logout that the pre-logout callback deferred. Its status comes back as
        // an int and is mapped through EosResult.fromValue.
        val result = Native.invoke(
            name = "EOS_IntegratedPlatform_FinalizeDeferredUserLogout",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        )

        return EosResult.fromValue(result as Int)
    }

    /**
     * NULL holds handle 0, which is passed unchanged to every native call made through it.
     */
    public companion object {
        /**
         * Default value for a null handle.
         */
        public val NULL: HIntegratedPlatform = HIntegratedPlatform(0L)
    }
}
