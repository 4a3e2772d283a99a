package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.allocOutBuffer
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Opaque handle to a file transfer request.
 */
@JvmInline
value class HPlayerDataStorageFileTransferRequest(
    val handle: Long,
) {
    /**
     * Gets the current state of a file data transfer request.
     *
     * @see EOS_PlayerDataStorageFileTransferRequest_GetFileRequestState
     */
    fun getFileRequestState(): EosResult {
        val rc = Native.invoke(
            "EOS_PlayerDataStorageFileTransferRequest_GetFileRequestState",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        // The raw int code is mapped to EosResult and returned rather than thrown, so callers must
        // check it.
        return EosResult.fromValue(rc)
    }

    /**
     * Get the remote filename of a file data transfer request.
     *
     * @param filenameStringBufferSizeBytes The size of OutStringBuffer in bytes.
     * @param outStringBuffer String copied into native memory and passed as the output buffer; `null` passes a null pointer.
     * @param outStringLength Address passed through as the output length pointer.
     * @see EOS_PlayerDataStorageFileTransferRequest_GetFilename
     */
    fun getFilename(
        filenameStringBufferSizeBytes: Int,
        outStringBuffer: String?,
        outStringLength: Long,
    ): EosResult {
        Arena.ofConfined().use { arena ->
            val outStringBufferAddr = if (outStringBuffer != null) {
                // The copy, with its terminating zero byte, lives only until the arena closes at
                // the end of this block. Anything the SDK writes into it is gone once this method
                // returns.
                arena.allocOutBuffer(outStringBuffer, filenameStringBufferSizeBytes)
            } else {
                0L
            }
            // outStringLength is passed on as a raw address, so the caller owns that memory and
            // must keep it valid for the whole call.
            val rc = Native.invoke(
                "EOS_PlayerDataStorageFileTransferRequest_GetFilename",
                listOf(handle, filenameStringBufferSizeBytes, outStringBufferAddr, outStringLength),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT,
            ) as Int
            return EosResult.fromValue(rc)
        }
    }

    /**
     * Cancels a specified file data transfer request.
     *
     * @see EOS_PlayerDataStorageFileTransferRequest_CancelRequest
     */
    fun cancelRequest(): EosResult {
        val rc = Native.invoke(
            "EOS_PlayerDataStorageFileTransferRequest_CancelRequest",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(rc)
    }

    /**
     * Releases a file data transfer request.
     *
     * @see EOS_PlayerDataStorageFileTransferRequest_Release
     */
    fun release() {
        Native.invokeVoid(
            "EOS_PlayerDataStorageFileTransferRequest_Release",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG),
        )
    }

    companion object {
        /**
         * Wraps handle 0, which stands for no request.
         */
        val NULL: HPlayerDataStorageFileTransferRequest = HPlayerDataStorageFileTransferRequest(0L)
    }
}
