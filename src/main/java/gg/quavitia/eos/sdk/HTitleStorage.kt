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
 * Wraps the native title storage handle as a plain Long; NULL holds 0, meaning no handle.
 */
@JvmInline
value class HTitleStorage(val handle: Long) {
    companion object {
        val NULL: HTitleStorage = HTitleStorage(0L)
    }

    /**
     * The Query File API call is used to query a specific file. If the query Succeeds, the data is cached in the SDK and can be copied
     * using the EOS_TitleStorage_CopyFileMetadataByFilename API. This function may be called multiple times with different files to be cached concurrently,
     * however if an existing file is currently being queried, the new request will be ignored.
     * <p>
     * @param options The structure containing the filename for which to query metadata.
     * <p>
     * @param completionCallback Callback that will be invoked when the query completes (successfully or unsuccessfully).
     */
    fun queryFile(
        options: Long,
        completionCallback: (TitleStorageQueryFileCallbackInfo) -> Unit,
    ) {
        // The id exists only once register returns, so the closure reads this var at call time; it
        // is set below before the native call can fire the callback.
        var stubId = 0L
        val stub = CallbackStubs.register { data -> val info = TitleStorageQueryFileCallbackInfo(data.address())
            completionCallback(info)
            // OperationWillRetry means the SDK calls this stub again, so it is kept; every other
            // result is final and releases it.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        // Must be assigned before the native call, otherwise a callback fired right away would
        // release id 0.
        stubId = stub.id
        // The client data pointer is passed as null; completionCallback travels in the closure
        // instead.
        Native.invokeVoid(
            "EOS_TitleStorage_QueryFile",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        )
    }

    /**
     * The Query File List API call is used to query the list of all files available for the given user. The data is cached in the SDK and can be copied
     * using the EOS_TitleStorage_CopyFileMetadata API.
     * <p>
     * @note This function must be called before any calls to EOS_TitleStorage_CopyFileMetadata
     * <p>
     * @param options The structure containing the options for the file list query.
     * <p>
     * @param completionCallback Callback that will be invoked when the query completes (successfully or unsuccessfully).
     */
    fun queryFileList(
        options: Long,
        completionCallback: (TitleStorageQueryFileListCallbackInfo) -> Unit,
    ) {
        // Same register, assign, then call order as queryFile.
        var stubId = 0L
        val stub = CallbackStubs.register { data -> val info = TitleStorageQueryFileListCallbackInfo(data.address())
            completionCallback(info)
            // Released only on a final result, as in queryFile.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid(
            "EOS_TitleStorage_QueryFileList",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        )
    }

    /**
     * Copy information associated with a title file, referenced by a file name. If the information was previously cached by QueryFile or QueryFileList,
     * then the output will point to that information. If not, it will copy a reference to the - File Metadata and cache it internally for future use to prevent further calls your endpoint.
     * Use a file metadata handle to retrieve data about a title file, such as filename and MD5 hash value
     * <p>
     * @param options The structure containing the local user ID requesting the data and the filename for which to query metadata.
     * <p>
     * @see EOS_TitleStorage_FileMetadata_Copy
     * <p>
     * @see EOS_TitleStorage_FileMetadata_Release
     * <p>
     * @return The copied file metadata; an EosException is thrown if the call does not return EOS_Success
     */
    fun copyFileMetadataByFilename(options: Long): TitleStorageFileMetadata {
        // The confined arena frees the 8-byte out slot when the block ends, so the metadata
        // pointer is read from it first; the metadata itself lives in native memory outside the
        // arena.
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke(
                name = "EOS_TitleStorage_CopyFileMetadataByFilename",
                args = listOf(handle, options, out),
                argLayouts = listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                returnLayout = JAVA_INT,
            ) as Int)
            // The out slot is read only after Success, so its content on failure is never used.
            if (result != EosResult.Success) throw EosException(result)
            return TitleStorageFileMetadata(RawMemory.getLong(out))
        }
    }

    /**
     * Returns the number of all files which are available to be queried, downloaded, and copied.
     * <p>
     * @param options The structure containing the local user ID requesting the data and the filename for which to query metadata.
     * <p>
     * @return The number of files which can be copied
     */
    fun getFileMetadataCount(options: Long): Int = Native.invoke(
        name = "EOS_TitleStorage_GetFileMetadataCount",
        args = listOf(handle, options),
        argLayouts = listOf(JAVA_LONG, JAVA_LONG),
        returnLayout = JAVA_INT,
    ) as Int

    /**
     * This API call is used to query metadata for all available title files it is only valid to be called in the callback from EOS_TitleStorage_QueryFileList.
     * The metadata could be chunked up by using this in a loop on integers between zero and the value retrieved using EOS_TitleStorage_GetFileMetadataCount.
     * Use a file metadata handle to retrieve data about a title file, such as filename and MD5 hash value
     * <p>
     * @param options The structure containing the local user ID requesting the data and the index of file to query its metadata.
     * <p>
     * @see EOS_TitleStorage_FileMetadata_Copy
     * <p>
     * @see EOS_TitleStorage_FileMetadata_Release
     * <p>
     * @return The copied file metadata; an EosException is thrown if the call does not return EOS_Success
     */
    fun copyFileMetadataAtIndex(options: Long): TitleStorageFileMetadata {
        // Same out-slot pattern as copyFileMetadataByFilename.
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke(
                name = "EOS_TitleStorage_CopyFileMetadataAtIndex",
                args = listOf(handle, options, out),
                argLayouts = listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                returnLayout = JAVA_INT,
            ) as Int)
            // A failing call throws before the slot is read.
            if (result != EosResult.Success) throw EosException(result)
            return TitleStorageFileMetadata(RawMemory.getLong(out))
        }
    }

    /**
     * Reads the contents of a title file, if the information was previously cached by QueryFile or QueryFileList, then the output will point to
     * that information. If not, it will initiate the download and allow the user to read that content. Allowing the data to be fetched directly into a raw buffer,
     * or downloaded as a file.
     * <p>
     * @param options The structure containing the filename to be downloaded.
     * <p>
     * @param completionCallback Callback that will be invoked when the query completes (successfully or unsuccessfully).
     * <p>
     * @return The handle representing the file transfer request. Call EOS_TitleStorageFileTransferRequest_Release when the handle is no longer needed.
     */
    fun readFile(
        options: Long,
        completionCallback: (TitleStorageReadFileCallbackInfo) -> Unit,
    ): HTitleStorageFileTransferRequest {
        // The stub outlives this method, since the completion arrives after the transfer request
        // has been returned.
        var stubId = 0L
        val stub = CallbackStubs.register { data -> val info = TitleStorageReadFileCallbackInfo(data.address())
            completionCallback(info)
            // A retrying result keeps the stub for the next call; any other result frees it.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id
        // The returned request handle and the callback stub are separate; in this code the stub is
        // freed only by a final callback.
        return HTitleStorageFileTransferRequest(Native.invoke(
            name = "EOS_TitleStorage_ReadFile",
            args = listOf(handle, options, 0L, stub.segment.address()),
            argLayouts = listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
            returnLayout = JAVA_LONG,
        ) as Long)
    }

    /**
     * Deletes all locally cached title file data. This data is also automatically removed when an account logs out.
     * <p>
     * @param options The structure hold the deletion options
     * <p>
     * @param completionCallback The callback to be fired on completion
     */
    fun deleteCache(
        options: Long,
        completionCallback: (TitleStorageDeleteCacheCallbackInfo) -> Unit,
    ): EosResult {
        // Same register, assign, then call order as the other asynchronous calls.
        var stubId = 0L
        val stub = CallbackStubs.register { data -> val info = TitleStorageDeleteCacheCallbackInfo(data.address())
            completionCallback(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id
        // Unlike the other asynchronous calls here, DeleteCache also returns a result code right
        // away, which is handed back unchanged.
        return EosResult.fromValue(Native.invoke(
            name = "EOS_TitleStorage_DeleteCache",
            args = listOf(handle, options, 0L, stub.segment.address()),
            argLayouts = listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
            returnLayout = JAVA_INT,
        ) as Int)
    }
}
