/*
 * Wraps a native leaderboards handle and forwards each call by symbol name to an
 * EOS_Leaderboards_* function through Native, passing the handle first, then the options pointer
 * as a long. Each of the three query methods registers a callback stub, passes the stub's code
 * address to the native function, and releases the stub once a callback reports a result other
 * than OperationWillRetry. The count methods return the native int unchanged. The copy methods
 * give the native function an 8-byte slot to write into, throw EosException on any result other
 * than Success, and wrap the pointer read from that slot.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.ADDRESS
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.JAVA_INT
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.JAVA_LONG

/**
 * Leaderboards: leaderboard definitions, records and user scores.
 */
@JvmInline
value class HLeaderboards(val handle: Long) {
    /** Queries available leaderboard definitions. */
    fun queryLeaderboardDefinitions(
        options: Long,
        completionDelegate: (LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo) -> Unit,
    ) {
        // Declared before registering because the lambda must release its own stub, but the id
        // exists only once register returns; it is assigned before the native call, so any
        // callback sees the real id.
        var stubId = 0L
        // The lambda runs on each callback and wraps the same data address twice: once for the
        // delegate and once to read resultCode afterwards. For example, a first callback with
        // OperationWillRetry keeps the stub and a second with Success releases it, so the delegate
        // runs twice.
        val stub = CallbackStubs.register { data ->
            completionDelegate(LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo(data.address()))
            // The stub stays registered while the SDK will call back again.
            if (LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo(data.address()).resultCode != EosResult.OperationWillRetry) {
                // Releasing after the delegate returns means the delegate always runs, even on the
                // final callback.
                CallbackStubs.release(stubId)
            }
        }
        stubId = stub.id
        // The third argument is a zero address and the fourth is the stub's entry point; nothing
        // is returned, so the outcome reaches the caller only through the delegate.
        Native.invokeVoid(
            "EOS_Leaderboards_QueryLeaderboardDefinitions", listOf(
                handle,
                options,
                0L,
                stub.segment.address()
            ), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS)
        )
    }

    /** Returns the leaderboard definition count. */
    fun getLeaderboardDefinitionCount(options: Long): Int {
        // No result code is checked here; whatever int the native function returns, including
        // zero, is passed straight back.
        val r = Native.invoke(
            "EOS_Leaderboards_GetLeaderboardDefinitionCount",
            listOf(
                handle,
                options
            ),
            listOf(JAVA_LONG, JAVA_LONG),
            JAVA_INT
        ) as Int
        return r
    }

    /** Copies a definition by index. */
    fun copyLeaderboardDefinitionByIndex(options: Long): LeaderboardsDefinition {
        // The confined arena frees the out slot when use ends, so the pointer is read before that
        // and the returned wrapper holds only that value, not arena memory.
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L)
            // Maps the native int onto an EosResult so it can be compared with Success.
            val r = EosResult.fromValue(
                Native.invoke(
                    "EOS_Leaderboards_CopyLeaderboardDefinitionByIndex",
                    listOf(
                        handle,
                        options,
                        out.address()
                    ),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                    JAVA_INT
                ) as Int
            )
            // On failure no wrapper is built, so a caller never gets a wrapper around an unwritten
            // slot.
            if (r != EosResult.Success) throw EosException(r)
            // Reads the 8-byte value the native function wrote into the slot and uses it as the
            // definition's address.
            LeaderboardsDefinition(RawMemory.getLong(out.address()))
        }
    }

    /** Copies a definition by leaderboard id. */
    fun copyLeaderboardDefinitionByLeaderboardId(options: Long): LeaderboardsDefinition {
        // Same out-slot pattern as the index variant; only the native symbol, and so how the
        // definition is selected, differs.
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L)
            val r = EosResult.fromValue(
                Native.invoke(
                    "EOS_Leaderboards_CopyLeaderboardDefinitionByLeaderboardId",
                    listOf(
                        handle,
                        options,
                        out.address()
                    ),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                    JAVA_INT
                ) as Int
            )
            // Any non-Success result, including a missing id, surfaces as an exception rather than
            // as a null wrapper.
            if (r != EosResult.Success) throw EosException(r)
            LeaderboardsDefinition(RawMemory.getLong(out.address()))
        }
    }

    /** Queries leaderboard ranks. */
    fun queryLeaderboardRanks(
        options: Long,
        completionDelegate: (LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo) -> Unit,
    ) {
        // Same self-releasing stub pattern as the definitions query; the id must be set before the
        // native call can fire the callback.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo(data.address()))
            // The stub stays registered while the SDK will call back again.
            if (LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo(data.address()).resultCode != EosResult.OperationWillRetry) {
                // A result of OperationWillRetry keeps the stub alive so the SDK can call it
                // again; every other code ends the registration.
                CallbackStubs.release(stubId)
            }
        }
        stubId = stub.id
        Native.invokeVoid(
            "EOS_Leaderboards_QueryLeaderboardRanks", listOf(
                handle,
                options,
                0L,
                stub.segment.address()
            ), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS)
        )
    }

    /** Returns the record count. */
    fun getLeaderboardRecordCount(options: Long): Int {
        // Returned unchecked, as with the definition count.
        val r = Native.invoke(
            "EOS_Leaderboards_GetLeaderboardRecordCount",
            listOf(
                handle,
                options
            ),
            listOf(JAVA_LONG, JAVA_LONG),
            JAVA_INT
        ) as Int
        return r
    }

    /** Copies a record by index. */
    fun copyLeaderboardRecordByIndex(options: Long): LeaderboardsLeaderboardRecord {
        // The slot is 8 bytes, the size of the pointer the native function writes.
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L)
            val r = EosResult.fromValue(
                Native.invoke(
                    "EOS_Leaderboards_CopyLeaderboardRecordByIndex",
                    listOf(
                        handle,
                        options,
                        out.address()
                    ),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                    JAVA_INT
                ) as Int
            )
            // The exception carries the mapped result so callers can tell which failure occurred.
            if (r != EosResult.Success) throw EosException(r)
            // The record wrapper takes the raw address, so it stays valid after the arena closes.
            LeaderboardsLeaderboardRecord(RawMemory.getLong(out.address()))
        }
    }

    /** Copies a record by user id. */
    fun copyLeaderboardRecordByUserId(options: Long): LeaderboardsLeaderboardRecord {
        // Selects the record by user id through a different native symbol; error handling matches
        // copyLeaderboardRecordByIndex.
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L)
            val r = EosResult.fromValue(
                Native.invoke(
                    "EOS_Leaderboards_CopyLeaderboardRecordByUserId",
                    listOf(
                        handle,
                        options,
                        out.address()
                    ),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                    JAVA_INT
                ) as Int
            )
            if (r != EosResult.Success) throw EosException(r)
            LeaderboardsLeaderboardRecord(RawMemory.getLong(out.address()))
        }
    }

    /** Queries per-user leaderboard scores. */
    fun queryLeaderboardUserScores(
        options: Long,
        completionDelegate: (LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo) -> Unit,
    ) {
        // Third query using the self-releasing stub; the delegate gets user-score callback info
        // built from the same data address.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            completionDelegate(LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo(data.address()))
            // The stub stays registered while the SDK will call back again.
            if (LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo(data.address()).resultCode != EosResult.OperationWillRetry) {
                CallbackStubs.release(stubId)
            }
        }
        stubId = stub.id
        // As in the other queries, completion is reported only through the delegate.
        Native.invokeVoid(
            "EOS_Leaderboards_QueryLeaderboardUserScores", listOf(
                handle,
                options,
                0L,
                stub.segment.address()
            ), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS)
        )
    }

    /** Returns the user score count. */
    fun getLeaderboardUserScoreCount(options: Long): Int {
        // Count passed through without any result check.
        val r = Native.invoke(
            "EOS_Leaderboards_GetLeaderboardUserScoreCount",
            listOf(
                handle,
                options
            ),
            listOf(JAVA_LONG, JAVA_LONG),
            JAVA_INT
        ) as Int
        return r
    }

    /** Copies a user score by index. */
    fun copyLeaderboardUserScoreByIndex(options: Long): LeaderboardsLeaderboardUserScore {
        // Same confined-arena out slot; the arena is closed whether the call returns or throws.
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L)
            val r = EosResult.fromValue(
                Native.invoke(
                    "EOS_Leaderboards_CopyLeaderboardUserScoreByIndex",
                    listOf(
                        handle,
                        options,
                        out.address()
                    ),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                    JAVA_INT
                ) as Int
            )
            // Throws before the slot is read, so an unset slot is never turned into a wrapper.
            if (r != EosResult.Success) throw EosException(r)
            LeaderboardsLeaderboardUserScore(RawMemory.getLong(out.address()))
        }
    }

    /** Copies a user score by user id. */
    fun copyLeaderboardUserScoreByUserId(options: Long): LeaderboardsLeaderboardUserScore {
        // Selects the user score by user id; the result check and pointer read match the index
        // variant.
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L)
            val r = EosResult.fromValue(
                Native.invoke(
                    "EOS_Leaderboards_CopyLeaderboardUserScoreByUserId",
                    listOf(
                        handle,
                        options,
                        out.address()
                    ),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                    JAVA_INT
                ) as Int
            )
            if (r != EosResult.Success) throw EosException(r)
            LeaderboardsLeaderboardUserScore(RawMemory.getLong(out.address()))
        }
    }

    /**
     * NULL wraps handle 0, a value to compare against or pass when no handle exists.
     */
    companion object {
        /** NULL / invalid handle. */
        val NULL: HLeaderboards = HLeaderboards(0L)
    }
}
