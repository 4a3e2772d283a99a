/*
 * Wraps a native session-search handle: its setters fill in search criteria, find starts an
 * asynchronous search, and two accessors read the results. Setters and getSearchResultCount pass
 * the handle and an options address straight to Native.invoke. find hands native code the address
 * of a registered callback stub, which runs the Kotlin delegate and then unregisters itself.
 * copySearchResultByIndex gets its result through a temporary 8-byte slot and turns any
 * non-success status into an EosException.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline
value class HSessionSearch(val handle: Long) {
    /**
     * The session id travels inside the options struct, and the status is returned without being
     * checked.
     */
    fun setSessionId(options: SessionSearchSetSessionIdOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionSearch_SetSessionId",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * This has the same call shape as setSessionId, with only the native function name changed.
     */
    fun setTargetUserId(options: SessionSearchSetTargetUserIdOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionSearch_SetTargetUserId",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * Each parameter arrives through the options address, so this wrapper neither validates it nor
     * merges it with others.
     */
    fun setParameter(options: SessionSearchSetParameterOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionSearch_SetParameter",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * This mirrors setParameter and calls the remove function instead.
     */
    fun removeParameter(options: SessionSearchRemoveParameterOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionSearch_RemoveParameter",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * No bound is applied here; the result count passes to native code unchanged.
     */
    fun setMaxResults(options: SessionSearchSetMaxResultsOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionSearch_SetMaxResults",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * find returns right away, before the search finishes, and results arrive later through
     * completionDelegate.
     */
    fun find(options: SessionSearchFindOptions, completionDelegate: (SessionSearchFindCallbackInfo) -> Unit) {
        var stubId = 0L
        val cbStub = gg.quavitia.eos.internal.CallbackStubs.register { data ->
            val info = SessionSearchFindCallbackInfo(data.address())
            completionDelegate(info)
            // The stub is released after the delegate has run, which makes each registered stub
            // serve a single completion.
            gg.quavitia.eos.internal.CallbackStubs.release(stubId)
        }
        stubId = cbStub.id
        // The native call is made only after stubId has been set, so the callback releases the
        // right stub.
        gg.quavitia.eos.internal.Native.invokeVoid(
            "EOS_SessionSearch_Find",
            // no client data is passed
            listOf(handle, options.address, 0L, cbStub.segment.address()),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS
            )
        )
    }

    /**
     * This returns the native int directly rather than an EosResult, so a failure cannot be told
     * apart from a count.
     */
    fun getSearchResultCount(options: SessionSearchGetSearchResultCountOptions): Int {
        return gg.quavitia.eos.internal.Native.invoke(
            "EOS_SessionSearch_GetSearchResultCount",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        ) as Int
    }

    /**
     * The confined arena frees the 8-byte out-slot when the use block exits, including when an
     * exception is thrown.
     */
    fun copySearchResultByIndex(options: SessionSearchCopySearchResultByIndexOptions): HSessionDetails {
        Arena.ofConfined().use { tmp ->
            // receives the copied session details handle
            val out = tmp.allocate(8L).address()
            val res = EosResult.fromValue(
                gg.quavitia.eos.internal.Native.invoke(
                    "EOS_SessionSearch_CopySearchResultByIndex",
                    listOf(handle, options.address, out),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT
                ) as Int
            )
            // On failure no handle is returned, so the caller never receives an unset slot.
            if (res != EosResult.Success) throw EosException(res)
            // The handle is read before the arena closes; reading after the block ends would touch
            // freed memory.
            return HSessionDetails(RawMemory.getLong(out))
        }
    }

    /**
     * This has the same void-call pattern as HSessionModification.release, and the handle value
     * stays in the wrapper.
     */
    fun release() {
        gg.quavitia.eos.internal.Native.invokeVoid(
            "EOS_SessionSearch_Release",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * All searches built with handle 0L are equal to this constant.
     */
    companion object {
        val NULL = HSessionSearch(0L)
    }

}
