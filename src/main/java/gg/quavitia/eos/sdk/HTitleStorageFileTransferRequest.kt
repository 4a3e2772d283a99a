/*
 * Wraps a native title-storage file transfer request handle, held as a Long, and forwards each
 * call to the SDK function of the matching name through Native.invoke. The handle is always the
 * first argument, and each argument and the return value are described with a ValueLayout. Calls
 * that return a status map the native Int to an EosResult, while release returns nothing.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline
value class HTitleStorageFileTransferRequest(val handle: Long) {

    companion object {
        /**
         * Wraps handle 0 as a fixed sentinel value to compare against.
         */
        val NULL = HTitleStorageFileTransferRequest(0L)
    }

    fun getFileRequestState(): EosResult {
        val out = Native.invoke(
            "EOS_TitleStorageFileTransferRequest_GetFileRequestState",
            listOf<Any>(handle),
            listOf(
                ValueLayout.JAVA_LONG,
            ),
            ValueLayout.JAVA_INT,
        )
        // Native.invoke returns Any, and the JAVA_INT return layout is what lets the Int cast
        // succeed; fromValue then turns that code into an EosResult.
        return EosResult.fromValue(out as Int)

    }

    fun getFilename(filenameStringBufferSizeBytes: Int, outStringBuffer: Long, outStringLength: Long): EosResult {
        // outStringBuffer is the caller's own memory, passed as a raw address (0 for none), so the
        // name the SDK writes there is still there when this call returns.
        val out = Native.invoke(
            "EOS_TitleStorageFileTransferRequest_GetFilename",
            listOf<Any>(handle, filenameStringBufferSizeBytes, outStringBuffer, outStringLength),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_INT,
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            ValueLayout.JAVA_INT,
        )
        return EosResult.fromValue(out as Int)
    }

    fun cancelRequest(): EosResult {
        val out = Native.invoke(
            "EOS_TitleStorageFileTransferRequest_CancelRequest",
            listOf<Any>(handle),
            listOf(
                ValueLayout.JAVA_LONG,
            ),
            ValueLayout.JAVA_INT,
        )
        return EosResult.fromValue(out as Int)

    }

    /**
     * Unlike the other methods, this uses invokeVoid, so there is no result code to check
     * afterwards.
     */
    fun release() {
        Native.invokeVoid(
            "EOS_TitleStorageFileTransferRequest_Release",
            listOf<Any>(handle),
            listOf(
                ValueLayout.JAVA_LONG,
            ),
        )
    }
}
