/*
 * Wraps a native platform handle, held as a Long inside an inline value class, and turns each
 * method into one foreign call through Native with that handle as the first argument. Interface
 * getters wrap the returned Long in the matching handle type. Status calls map the returned Int
 * through EosResult.fromValue or a status wrapper. The four string getters run a grow-and-retry
 * loop over buffers in a confined arena. Apart from the handle there is no shared state: every
 * arena is opened and closed inside a single method, so no native memory outlives the call that
 * made it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * EOS platform handle, mirroring the C `EOS_HPlatform`.
 *
 * The handles of all other EOS interfaces are obtained from it, and
 * `release()` frees the platform when it is no longer needed.
 */
@JvmInline
public value class HPlatform(public val handle: Long) {

    /**
     * The call returns nothing and the wrapper keeps no released flag. After this runs, the same
     * handle value stays in the object, and nothing in this class stops later methods from passing
     * it to native code again.
     */
    public fun release() {
        Native.invokeVoid(
            "EOS_Platform_Release",
            args = listOf(handle),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Each call makes exactly one native call with no result and stores nothing on the Kotlin
     * side. How often and when it runs is entirely up to the caller.
     */
    public fun tick() {
        Native.invokeVoid(
            "EOS_Platform_Tick",
            args = listOf(handle),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * The argument and return layouts must match the native signature exactly. The handle goes in
     * as a JAVA_LONG and the new interface handle comes back as a JAVA_LONG.
     */
    public fun getMetricsInterface(): HMetrics {
        val result = Native.invoke(
            "EOS_Platform_GetMetricsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        // The result is wrapped without any check, so a zero from native code becomes an HMetrics
        // whose handle is 0. The `as Long` cast above throws ClassCastException if Native.invoke
        // boxes the JAVA_LONG return as anything other than Long.
        return HMetrics(result)
    }

    public fun getAuthInterface(): HAuth {
        val result = Native.invoke(
            "EOS_Platform_GetAuthInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HAuth(result)
    }

    public fun getConnectInterface(): HConnect {
        val result = Native.invoke(
            "EOS_Platform_GetConnectInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HConnect(result)
    }

    /**
     * Like every interface getter here, this one differs from its neighbours only in the symbol
     * name and the wrapper type. Renaming the symbol string is enough to point it at another
     * native export with the same shape.
     */
    public fun getEcomInterface(): HEcom {
        val result = Native.invoke(
            "EOS_Platform_GetEcomInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HEcom(result)
    }

    public fun getUIInterface(): HUI {
        val result = Native.invoke(
            "EOS_Platform_GetUIInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HUI(result)
    }

    public fun getFriendsInterface(): HFriends {
        val result = Native.invoke(
            "EOS_Platform_GetFriendsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HFriends(result)
    }

    public fun getPresenceInterface(): HPresence {
        val result = Native.invoke(
            "EOS_Platform_GetPresenceInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HPresence(result)
    }

    public fun getSessionsInterface(): HSessions {
        val result = Native.invoke(
            "EOS_Platform_GetSessionsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HSessions(result)
    }

    public fun getLobbyInterface(): HLobby {
        val result = Native.invoke(
            "EOS_Platform_GetLobbyInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HLobby(result)
    }

    public fun getUserInfoInterface(): HUserInfo {
        val result = Native.invoke(
            "EOS_Platform_GetUserInfoInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HUserInfo(result)
    }

    public fun getP2PInterface(): HP2P {
        val result = Native.invoke(
            "EOS_Platform_GetP2PInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HP2P(result)
    }

    /**
     * The RTC and RTC admin getters each call a separate native symbol and return separate wrapper
     * types. One cannot be derived from the other on the Kotlin side.
     */
    public fun getRTCInterface(): HRTC {
        val result = Native.invoke(
            "EOS_Platform_GetRTCInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HRTC(result)
    }

    public fun getRTCAdminInterface(): HRTCAdmin {
        val result = Native.invoke(
            "EOS_Platform_GetRTCAdminInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HRTCAdmin(result)
    }

    public fun getPlayerDataStorageInterface(): HPlayerDataStorage {
        val result = Native.invoke(
            "EOS_Platform_GetPlayerDataStorageInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HPlayerDataStorage(result)
    }

    public fun getTitleStorageInterface(): HTitleStorage {
        val result = Native.invoke(
            "EOS_Platform_GetTitleStorageInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HTitleStorage(result)
    }

    public fun getAchievementsInterface(): HAchievements {
        val result = Native.invoke(
            "EOS_Platform_GetAchievementsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HAchievements(result)
    }

    public fun getStatsInterface(): HStats {
        val result = Native.invoke(
            "EOS_Platform_GetStatsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HStats(result)
    }

    public fun getLeaderboardsInterface(): HLeaderboards {
        val result = Native.invoke(
            "EOS_Platform_GetLeaderboardsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HLeaderboards(result)
    }

    public fun getModsInterface(): HMods {
        val result = Native.invoke(
            "EOS_Platform_GetModsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HMods(result)
    }

    /**
     * There are two anti-cheat getters, one for the client and one for the server. Each returns
     * whatever handle its own native symbol gives back, and this class does nothing to tie the two
     * together.
     */
    public fun getAntiCheatClientInterface(): HAntiCheatClient {
        val result = Native.invoke(
            "EOS_Platform_GetAntiCheatClientInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HAntiCheatClient(result)
    }

    public fun getAntiCheatServerInterface(): HAntiCheatServer {
        val result = Native.invoke(
            "EOS_Platform_GetAntiCheatServerInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HAntiCheatServer(result)
    }

    public fun getProgressionSnapshotInterface(): HProgressionSnapshot {
        val result = Native.invoke(
            "EOS_Platform_GetProgressionSnapshotInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HProgressionSnapshot(result)
    }

    public fun getReportsInterface(): HReports {
        val result = Native.invoke(
            "EOS_Platform_GetReportsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HReports(result)
    }

    public fun getSanctionsInterface(): HSanctions {
        val result = Native.invoke(
            "EOS_Platform_GetSanctionsInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HSanctions(result)
    }

    public fun getKWSInterface(): HKWS {
        val result = Native.invoke(
            "EOS_Platform_GetKWSInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HKWS(result)
    }

    public fun getCustomInvitesInterface(): HCustomInvites {
        val result = Native.invoke(
            "EOS_Platform_GetCustomInvitesInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HCustomInvites(result)
    }

    public fun getIntegratedPlatformInterface(): HIntegratedPlatform {
        val result = Native.invoke(
            "EOS_Platform_GetIntegratedPlatformInterface",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        return HIntegratedPlatform(result)
    }

    // The four Get*Code getters pass a text buffer and an in/out length slot.
    // The length slot carries the buffer size on input; when the SDK answers
    // LimitExceeded with a larger required size, the buffer is reallocated at
    // that size and the call is retried. Any other non-Success result throws.
    public fun getActiveCountryCode(localUserId: Long): String {
        // `use` closes the arena when the block exits, whether by the `return` below or by the
        // throw. Every buffer allocated in the loop is freed at that point, so the string must be
        // read out before leaving the block.
        val arena = Arena.ofConfined()
        arena.use { arena ->
            var bufferLength = 256
            // These hold raw addresses rather than segments because Native.invoke receives them as
            // plain Long values. The ADDRESS layouts in the call describe how they are passed.
            var outString = 0L
            var oneLength = 0L
            var returnEos: EosResult
            do {
                // Each pass allocates a fresh text buffer and a fresh length slot. Buffers from
                // earlier, smaller passes stay in the arena unused until it closes, so a retry
                // only costs memory for the rest of this call.
                outString = arena.allocate(bufferLength.toLong()).address()
                oneLength = arena.allocate(Int.SIZE_BYTES.toLong()).address()
                // The slot is rewritten on every pass with the current capacity. The native side
                // may overwrite it with a required size, and a stale value would misstate the new
                // buffer's capacity.
                RawMemory.putInt(oneLength, bufferLength)
                val result = Native.invoke(
                    "EOS_Platform_GetActiveCountryCode",
                    args = listOf(handle, localUserId, outString, oneLength),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int
                returnEos = EosResult.fromValue(result)
                // The slot is read back only for LimitExceeded. For every other result, `reported`
                // stays null and the loop ends after this pass.
                val reported = if (returnEos == EosResult.LimitExceeded) {
                    RawMemory.getInt(oneLength)
                } else {
                    null
                }
                // The loop retries only when the reported size is strictly larger than the current
                // buffer, so each retry grows bufferLength and the loop cannot repeat at the same
                // size. For example, a 256-byte buffer gets LimitExceeded with 300, so the next
                // pass allocates 300. If that pass also reports 300, the loop breaks and
                // LimitExceeded is thrown.
                if (reported != null && reported > bufferLength) {
                    bufferLength = reported
                    continue
                }
                break
            } while (true)
            // This check runs only after the loop, so a LimitExceeded that reports no larger size
            // ends here as an EosException. Any other non-Success result also ends here.
            if (returnEos != EosResult.Success) {
                throw EosException(returnEos)
            }
            // The raw address is viewed as a segment of bufferLength bytes and the string is read
            // from offset 0. The value in the length slot is not used to bound the read.
            return MemorySegment.ofAddress(outString).reinterpret(bufferLength.toLong()).getString(0L)
        }
    }

    /**
     * This method follows the same retry loop as getActiveCountryCode, with localUserId passed as
     * the second argument. The only other difference is the native symbol it calls.
     */
    public fun getActiveLocaleCode(localUserId: Long): String {
        val arena = Arena.ofConfined()
        arena.use { arena ->
            var bufferLength = 256
            var outString = 0L
            var oneLength = 0L
            var returnEos: EosResult
            do {
                outString = arena.allocate(bufferLength.toLong()).address()
                oneLength = arena.allocate(Int.SIZE_BYTES.toLong()).address()
                RawMemory.putInt(oneLength, bufferLength)
                val result = Native.invoke(
                    "EOS_Platform_GetActiveLocaleCode",
                    args = listOf(handle, localUserId, outString, oneLength),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int
                returnEos = EosResult.fromValue(result)
                val reported = if (returnEos == EosResult.LimitExceeded) {
                    RawMemory.getInt(oneLength)
                } else {
                    null
                }
                if (reported != null && reported > bufferLength) {
                    bufferLength = reported
                    continue
                }
                break
            } while (true)
            if (returnEos != EosResult.Success) {
                throw EosException(returnEos)
            }
            return MemorySegment.ofAddress(outString).reinterpret(bufferLength.toLong()).getString(0L)
        }
    }

    /**
     * Unlike the two Active getters, this one takes no user id. The argument and layout lists
     * therefore have three entries, and the buffer and length slot shift to the second and third
     * positions.
     */
    public fun getOverrideCountryCode(): String {
        val arena = Arena.ofConfined()
        arena.use { arena ->
            var bufferLength = 256
            var outString = 0L
            var oneLength = 0L
            var returnEos: EosResult
            do {
                outString = arena.allocate(bufferLength.toLong()).address()
                oneLength = arena.allocate(Int.SIZE_BYTES.toLong()).address()
                RawMemory.putInt(oneLength, bufferLength)
                val result = Native.invoke(
                    "EOS_Platform_GetOverrideCountryCode",
                    args = listOf(handle, outString, oneLength),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int
                returnEos = EosResult.fromValue(result)
                val reported = if (returnEos == EosResult.LimitExceeded) {
                    RawMemory.getInt(oneLength)
                } else {
                    null
                }
                if (reported != null && reported > bufferLength) {
                    bufferLength = reported
                    continue
                }
                break
            } while (true)
            // The override getters throw just as the active ones do. A caller that expects an
            // unset override has to catch EosException.
            if (returnEos != EosResult.Success) {
                throw EosException(returnEos)
            }
            return MemorySegment.ofAddress(outString).reinterpret(bufferLength.toLong()).getString(0L)
        }
    }

    /**
     * This method follows the same three-argument shape as getOverrideCountryCode and calls the
     * locale symbol instead.
     */
    public fun getOverrideLocaleCode(): String {
        val arena = Arena.ofConfined()
        arena.use { arena ->
            var bufferLength = 256
            var outString = 0L
            var oneLength = 0L
            var returnEos: EosResult
            do {
                outString = arena.allocate(bufferLength.toLong()).address()
                oneLength = arena.allocate(Int.SIZE_BYTES.toLong()).address()
                RawMemory.putInt(oneLength, bufferLength)
                val result = Native.invoke(
                    "EOS_Platform_GetOverrideLocaleCode",
                    args = listOf(handle, outString, oneLength),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int
                returnEos = EosResult.fromValue(result)
                val reported = if (returnEos == EosResult.LimitExceeded) {
                    RawMemory.getInt(oneLength)
                } else {
                    null
                }
                if (reported != null && reported > bufferLength) {
                    bufferLength = reported
                    continue
                }
                break
            } while (true)
            if (returnEos != EosResult.Success) {
                throw EosException(returnEos)
            }
            // The string is read while the arena is still open. Moving this read after the `use`
            // block would leave it reading freed memory.
            return MemorySegment.ofAddress(outString).reinterpret(bufferLength.toLong()).getString(0L)
        }
    }

    // The code is copied into native memory as a C string; a null code is
    // passed as a null pointer. The EResult is returned without throwing.
    public fun setOverrideCountryCode(newCountryCode: String?): EosResult {
        // The native copy of the string lives only until this block exits, right after the native
        // call returns. The pointer is passed with a JAVA_LONG layout, and a null code becomes 0L.
        Arena.ofConfined().use { arena ->
            val result = Native.invoke(
                "EOS_Platform_SetOverrideCountryCode",
                args = listOf(handle, if (newCountryCode == null) 0L else arena.allocateFrom(newCountryCode).address()),
                argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                returnLayout = ValueLayout.JAVA_INT
            ) as Int
            // The result is returned, not thrown. This differs from the getters above, which throw
            // for every result other than Success.
            return EosResult.fromValue(result)
        }
    }

    /**
     * The locale setter mirrors setOverrideCountryCode: null becomes 0L, and non-null text is
     * copied into a confined arena that closes when the method returns.
     */
    public fun setOverrideLocaleCode(newLocaleCode: String?): EosResult {
        Arena.ofConfined().use { arena ->
            val result = Native.invoke(
                "EOS_Platform_SetOverrideLocaleCode",
                args = listOf(handle, if (newLocaleCode == null) 0L else arena.allocateFrom(newLocaleCode).address()),
                argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                returnLayout = ValueLayout.JAVA_INT
            ) as Int
            return EosResult.fromValue(result)
        }
    }

    /**
     * The handle is the only argument. The mapped result is returned without being checked, so
     * deciding whether to continue after this call is left to the caller.
     */
    public fun checkForLauncherAndRestart(): EosResult {
        val result = Native.invoke(
            "EOS_Platform_CheckForLauncherAndRestart",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int
        return EosResult.fromValue(result)
    }

    /**
     * Both the options and the output block are raw addresses supplied by the caller. This method
     * neither allocates nor reads them, so the caller owns that memory, fills the options, and
     * reads the status info after Success.
     */
    public fun getDesktopCrossplayStatus(options: Long, outDesktopCrossplayStatusInfo: Long): EosResult {
        val result = Native.invoke(
            "EOS_Platform_GetDesktopCrossplayStatus",
            args = listOf(handle, options, outDesktopCrossplayStatusInfo),
            argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int
        return EosResult.fromValue(result)
    }

    /**
     * The new status is passed through as a raw Int in a JAVA_INT slot, with no range check on the
     * Kotlin side. Only the mapped EosResult reports whether it was accepted.
     */
    public fun setApplicationStatus(newStatus: Int): EosResult {
        val result = Native.invoke(
            "EOS_Platform_SetApplicationStatus",
            args = listOf(handle, newStatus),
            argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int
        return EosResult.fromValue(result)
    }

    /**
     * The raw Int is wrapped in EApplicationStatus directly, without going through
     * EosResult.fromValue. Any value the native side returns is accepted as is.
     */
    public fun getApplicationStatus(): EApplicationStatus {
        val result = Native.invoke(
            "EOS_Platform_GetApplicationStatus",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int
        return EApplicationStatus(result)
    }

    /**
     * The network setter is shaped like setApplicationStatus: one unchecked Int goes in, and one
     * mapped EosResult comes back.
     */
    public fun setNetworkStatus(newStatus: Int): EosResult {
        val result = Native.invoke(
            "EOS_Platform_SetNetworkStatus",
            args = listOf(handle, newStatus),
            argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int
        return EosResult.fromValue(result)
    }

    /**
     * The raw Int from native code is wrapped in ENetworkStatus without validation. It is the
     * counterpart of setNetworkStatus.
     */
    public fun getNetworkStatus(): ENetworkStatus {
        val result = Native.invoke(
            "EOS_Platform_GetNetworkStatus",
            args = listOf(handle),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int
        return ENetworkStatus(result)
    }

    public companion object {

        /**
         * This is a shared handle with value 0 that callers can compare against. No method in this
         * class checks for it before making a native call.
         */
        public val NULL: HPlatform = HPlatform(0L)

    }
}
