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
 * Wraps the native stats interface handle as a plain Long, so passing it around allocates nothing;
 * NULL holds 0, meaning no handle.
 */
@JvmInline
value class HStats(val handle: Long) {
    companion object {
        val NULL: HStats = HStats(0L)
    }

    /**
     * Updates statistics for the specified user, this is usually the local player, but can be any user if they have already been queried with QueryStats
     * <p>
     * @param options structure containing the account id and stats to be modified
     * <p>
     * @param completionDelegate a callback that is fired when the operation completes, either successfully or in error
     */
    fun ingestStat(
        options: Long,
        completionDelegate: (StatsIngestStatCompleteCallbackInfo) -> Unit,
    ) {
        // The stub id is known only after register returns, so it starts at 0 and is filled in
        // below; the closure reads this var when it runs, not when it is created.
        var stubId = 0L
        val stub = CallbackStubs.register { data -> val info = StatsIngestStatCompleteCallbackInfo(data.address())
            completionDelegate(info)
            // OperationWillRetry means the SDK will call this same stub again, so it must stay
            // registered; any other result is final and frees it.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        // Assigned before the native call, since the SDK may fire the callback as soon as the
        // request is made.
        stubId = stub.id
        // The third argument is the client data pointer; it is null because the closure already
        // carries completionDelegate.
        Native.invokeVoid(
            "EOS_Stats_IngestStat",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        )
    }

    /**
     * Ask the backend to send down the users stats. In order to receive a callback the user must be logged in
     * <p>
     * @param options Structure containing information about the stats for which to query data.
     * <p>
     * @param completionDelegate A callback that is fired when the stats request for a user completes, either successfully or in error
     */
    fun queryStats(
        options: Long,
        completionDelegate: (StatsOnQueryStatsCompleteCallbackInfo) -> Unit,
    ) {
        // Same register, assign, then call order as ingestStat, for the same reason.
        var stubId = 0L
        val stub = CallbackStubs.register { data -> val info = StatsOnQueryStatsCompleteCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid(
            "EOS_Stats_QueryStats",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        )
    }

    /**
     * Returns the number of statistics available to be queried locally. Before attempting to call this function please ensure that
     * OnQueryStatsComplete has been called otherwise the information in the cache is invalid
     * <p>
     * @param options Structure containing information about the user associated with the stats for which to query data.
     * <p>
     * @return The number of stats available for a given account
     */
    fun getStatsCount(options: Long): Int = Native.invoke(
        name = "EOS_Stats_GetStatsCount",
        args = listOf(handle, options),
        argLayouts = listOf(JAVA_LONG, JAVA_LONG),
        returnLayout = JAVA_INT,
    ) as Int

    /**
     * Copies a stat at the given index for the given user if the user has had stats ingested and the index is within the range returned by GetStatsCount
     * <p>
     * @param options Structure containing information about the stats for which to query data.
     * <p>
     * @return The copied stat; an EosException is thrown if the call does not return EOS_Success
     */
    fun copyStatByIndex(options: Long): StatsStat {
        // The confined arena frees the 8-byte out slot when this block ends, so the pointer
        // written there is read before returning; the stat it points to is native memory outside
        // the arena.
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke(
                name = "EOS_Stats_CopyStatByIndex",
                args = listOf(handle, options, out),
                argLayouts = listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                returnLayout = JAVA_INT,
            ) as Int)
            // On failure the out slot is not read, so its content is never relied on.
            if (result != EosResult.Success) throw EosException(result)
            return StatsStat(RawMemory.getLong(out))
        }
    }

    /**
     * Copies a stat with the given name for the given user if it exists
     * <p>
     * @param options Structure containing information about the stats for which to query data.
     * <p>
     * @return The copied stat; an EosException is thrown if the call does not return EOS_Success
     */
    fun copyStatByName(options: Long): StatsStat {
        // Same out-slot and error handling as copyStatByIndex.
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke(
                name = "EOS_Stats_CopyStatByName",
                args = listOf(handle, options, out),
                argLayouts = listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                returnLayout = JAVA_INT,
            ) as Int)
            if (result != EosResult.Success) throw EosException(result)
            return StatsStat(RawMemory.getLong(out))
        }
    }
}
