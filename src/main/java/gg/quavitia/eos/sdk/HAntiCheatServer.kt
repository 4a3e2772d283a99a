/*
 * Wraps a native anti-cheat server handle and exposes native server functions as methods that pass
 * the handle and an options struct address to Native.invoke, with a value layout declared for
 * every argument and for the return. Most methods map the native int result through
 * EosResult.fromValue and return it without throwing. getProtectMessageOutputLength instead throws
 * EosException on any result other than Success. The three addNotify methods register a Kotlin
 * lambda with CallbackStubs, pass its stub address to native code, and return the native Long id
 * that the matching removeNotify method takes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/** Handle to the native EOS anti-cheat server interface. */
@JvmInline
public value class HAntiCheatServer(public val handle: Long) {
    /**
     * Because the class is a JvmInline value class, an instance is usually stored as the bare Long
     * handle, so comparisons with NULL compare handle values.
     */
    public companion object {
        /**
         * The zero handle means no native interface; nothing in this class checks for it before
         * calling native code.
         */
        public val NULL: HAntiCheatServer = HAntiCheatServer(0L)
    }

    /**
     * Returns the Long produced by the native add function and does not interpret it, so a failed
     * registration is not reported as an exception. The lambda runs whenever native code calls the
     * stub, on whatever thread makes that call.
     */
    public fun addNotifyMessageToClient(options: AntiCheatServerAddNotifyMessageToClientOptions, notificationFn: (AntiCheatCommonOnMessageToClientCallbackInfo) -> Unit): Long {
        var stubId: Long = 0L
        // The stub receives a segment, and only its address is used to build the callback info
        // view that is handed to notificationFn.
        val stub = CallbackStubs.register { data ->
            val rawData = AntiCheatCommonOnMessageToClientCallbackInfo(data.address())
            notificationFn(rawData)
        }
        stubId = stub.id
        // The args and argLayouts lists must line up by position. The handle and options go as
        // JAVA_LONG, while the client data and function pointer go as ADDRESS. Reordering either
        // list alone would pass values with the wrong layout.
        return Native.invoke(
            name = "EOS_AntiCheatServer_AddNotifyMessageToClient",
            args = listOf(
                handle,
                options.address,
                // no client data pointer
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
        ) as Long
    }

    /**
     * Forwards notificationId unchanged, so it has to be the value returned by
     * addNotifyMessageToClient on this same handle. The method returns nothing, which leaves no
     * way to report an unknown id.
     */
    public fun removeNotifyMessageToClient(notificationId: Long): Unit {
        Native.invokeVoid(
            name = "EOS_AntiCheatServer_RemoveNotifyMessageToClient",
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
     * Uses the same stub registration and four-argument call shape as addNotifyMessageToClient.
     * The only differences are the native function name and the callback info type built from the
     * raw pointer.
     */
    public fun addNotifyClientActionRequired(options: AntiCheatServerAddNotifyClientActionRequiredOptions, notificationFn: (AntiCheatCommonOnClientActionRequiredCallbackInfo) -> Unit): Long {
        var stubId: Long = 0L
        val stub = CallbackStubs.register { data ->
            val rawData = AntiCheatCommonOnClientActionRequiredCallbackInfo(data.address())
            // Any exception thrown by notificationFn escapes into the stub's handler and is not
            // caught here.
            notificationFn(rawData)
        }
        stubId = stub.id
        return Native.invoke(
            name = "EOS_AntiCheatServer_AddNotifyClientActionRequired",
            args = listOf(
                handle,
                options.address,
                // no client data pointer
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
        ) as Long
    }

    /**
     * Takes the id returned by addNotifyClientActionRequired; ids from the other add methods
     * belong to different native lists.
     */
    public fun removeNotifyClientActionRequired(notificationId: Long): Unit {
        Native.invokeVoid(
            name = "EOS_AntiCheatServer_RemoveNotifyClientActionRequired",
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
     * Has the same shape as the other two add methods. The native pointer is viewed as
     * AntiCheatCommonOnClientAuthStatusChangedCallbackInfo before the lambda is called.
     */
    public fun addNotifyClientAuthStatusChanged(options: AntiCheatServerAddNotifyClientAuthStatusChangedOptions, notificationFn: (AntiCheatCommonOnClientAuthStatusChangedCallbackInfo) -> Unit): Long {
        var stubId: Long = 0L
        val stub = CallbackStubs.register { data ->
            val rawData = AntiCheatCommonOnClientAuthStatusChangedCallbackInfo(data.address())
            notificationFn(rawData)
        }
        stubId = stub.id
        return Native.invoke(
            name = "EOS_AntiCheatServer_AddNotifyClientAuthStatusChanged",
            args = listOf(
                handle,
                options.address,
                // no client data pointer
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
        ) as Long
    }

    /**
     * Passes the auth-status notification id back to native code with two JAVA_LONG layouts and no
     * return value.
     */
    public fun removeNotifyClientAuthStatusChanged(notificationId: Long): Unit {
        Native.invokeVoid(
            name = "EOS_AntiCheatServer_RemoveNotifyClientAuthStatusChanged",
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
     * The int return is declared as JAVA_INT, so the cast to Int matches it. A failure arrives
     * only as a non-Success EosResult, and the caller must check it.
     */
    public fun beginSession(options: AntiCheatServerBeginSessionOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_BeginSession",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        // fromValue turns the raw native code into the Kotlin enum. Every EosResult-returning
        // method in this class ends the same way.
        return EosResult.fromValue(value)
    }

    /**
     * Uses the same two-argument call as beginSession. Only the native function name and the
     * options type differ.
     */
    public fun endSession(options: AntiCheatServerEndSessionOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_EndSession",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Passes only the options address. Any client identity or other data has to be laid out inside
     * that options struct before the call.
     */
    public fun registerClient(options: AntiCheatServerRegisterClientOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_RegisterClient",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Mirrors registerClient, with the same layouts and the result returned unchecked.
     */
    public fun unregisterClient(options: AntiCheatServerUnregisterClientOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_UnregisterClient",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Any message bytes reach native code only through the options struct. This method copies no
     * data itself.
     */
    public fun receiveMessageFromClient(options: AntiCheatServerReceiveMessageFromClientOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_ReceiveMessageFromClient",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * This method and setGameSessionId take AntiCheatCommon options types but call server-side
     * native functions.
     */
    public fun setClientDetails(options: AntiCheatCommonSetClientDetailsOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_SetClientDetails",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    public fun setGameSessionId(options: AntiCheatCommonSetGameSessionIdOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_SetGameSessionId",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Follows the two-argument pattern, and the native status comes back as an EosResult.
     */
    public fun setClientNetworkState(options: AntiCheatServerSetClientNetworkStateOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_SetClientNetworkState",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Unlike the other methods, this one returns a plain Int and reports failure by throwing
     * EosException. Callers therefore get either a usable length or an exception, never an error
     * value.
     */
    public fun getProtectMessageOutputLength(options: AntiCheatServerGetProtectMessageOutputLengthOptions): Int {
        // use closes the confined arena when the block ends, normally or by exception, which frees
        // the out slot right after its value is read.
        return Arena.ofConfined().use { arena ->
            // the native call writes the required length into this slot
            val out = arena.allocate(8L).address()
            val result = Native.invoke(
                name = "EOS_AntiCheatServer_GetProtectMessageOutputLength",
                args = listOf(
                    handle,
                    options.address,
                    out,
                ),
                argLayouts = listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                returnLayout = ValueLayout.JAVA_INT,
            ) as Int
            val eosResult = EosResult.fromValue(result)
            // The check comes before the read, so on failure the slot is never read and the
            // exception carries the mapped result. For example, a Success result followed by a
            // stored value of 64 returns 64.
            if (eosResult != EosResult.Success) throw EosException(eosResult)
            // The Int read here becomes the value of the use block and therefore the method's
            // return value.
            RawMemory.getInt(out)
        }
    }

    /**
     * outBuffer and outBytesWritten are raw native addresses given by the caller and passed as
     * JAVA_LONG. This method allocates nothing, so the caller owns both regions and must keep them
     * valid for the whole call.
     */
    public fun protectMessage(options: AntiCheatServerProtectMessageOptions, outBuffer: Long, outBytesWritten: Long): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_ProtectMessage",
            args = listOf(
                handle,
                options.address,
                outBuffer,
                outBytesWritten,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Has the same four-argument shape as protectMessage, with caller-owned output regions. The
     * result is returned as an EosResult rather than thrown.
     */
    public fun unprotectMessage(options: AntiCheatServerUnprotectMessageOptions, outBuffer: Long, outBytesWritten: Long): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_UnprotectMessage",
            args = listOf(
                handle,
                options.address,
                outBuffer,
                outBytesWritten,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Uses AntiCheatCommon options and forwards them with the handle. A non-Success code is
     * returned, not thrown.
     */
    public fun registerEvent(options: AntiCheatCommonRegisterEventOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_RegisterEvent",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Any event data is carried inside the options struct, and the call returns the mapped native
     * status.
     */
    public fun logEvent(options: AntiCheatCommonLogEventOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogEvent",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * This method and logGameRoundEnd forward round boundaries through the same two-argument call
     * shape.
     */
    public fun logGameRoundStart(options: AntiCheatCommonLogGameRoundStartOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogGameRoundStart",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    public fun logGameRoundEnd(options: AntiCheatCommonLogGameRoundEndOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogGameRoundEnd",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Each logPlayer method here differs only in the native function name and options type. All of
     * them return the mapped EosResult.
     */
    public fun logPlayerSpawn(options: AntiCheatCommonLogPlayerSpawnOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogPlayerSpawn",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    public fun logPlayerDespawn(options: AntiCheatCommonLogPlayerDespawnOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogPlayerDespawn",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    public fun logPlayerRevive(options: AntiCheatCommonLogPlayerReviveOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogPlayerRevive",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * This method makes one native call each time it is invoked, so calling it per tick means one
     * call per tick.
     */
    public fun logPlayerTick(options: AntiCheatCommonLogPlayerTickOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogPlayerTick",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    public fun logPlayerUseWeapon(options: AntiCheatCommonLogPlayerUseWeaponOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogPlayerUseWeapon",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    public fun logPlayerUseAbility(options: AntiCheatCommonLogPlayerUseAbilityOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogPlayerUseAbility",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }

    /**
     * Follows the same two-argument call and result mapping as the other log methods.
     */
    public fun logPlayerTakeDamage(options: AntiCheatCommonLogPlayerTakeDamageOptions): EosResult {
        val value = Native.invoke(
            name = "EOS_AntiCheatServer_LogPlayerTakeDamage",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(value)
    }
}
