package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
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
     * @param outStringBuffer Address of the caller's buffer that receives the filename; 0 passes a null pointer.
     * @param outStringLength Address passed through as the output length pointer.
     * @see EOS_PlayerDataStorageFileTransferRequest_GetFilename
     */
    fun getFilename(
        filenameStringBufferSizeBytes: Int,
        outStringBuffer: Long,
        outStringLength: Long,
    ): EosResult {
        // Both out pointers are raw addresses, so the caller owns that memory and must keep it
        // valid for the whole call; the filename written there outlives it.
        val rc = Native.invoke(
            "EOS_PlayerDataStorageFileTransferRequest_GetFilename",
            listOf(handle, filenameStringBufferSizeBytes, outStringBuffer, outStringLength),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(rc)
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
