/*
 * Wraps a native player-data-storage handle and forwards each operation to a named native function
 * through Native, passing the handle first and a caller-built options address second. Asynchronous
 * operations register a Kotlin lambda with CallbackStubs and pass the stub's native address as the
 * completion function. When the stub fires, the lambda wraps the data pointer in a callback-info
 * object, runs the user callback, then releases the stub by id. Synchronous queries allocate an
 * 8-byte out slot in a confined arena, throw EosException for any result other than Success, and
 * read the slot before the arena closes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * As a value class this usually compiles down to the raw Long handle, so wrapping costs no
 * allocation. Equality is equality of the handle value.
 */
@JvmInline
value class HPlayerDataStorage(val handle: Long) {

    fun queryFile(queryFileOptions: Long, completionCallback: (PlayerDataStorageQueryFileCallbackInfo) -> Unit) {
        // The lambda captures this var rather than stub.id, because the stub does not exist yet
        // while the lambda is being built. It is assigned before the native call, so the callback
        // can only ever read the real id, never 0.
        var id: Long = 0L
        val stub = CallbackStubs.register { data ->
            val info = PlayerDataStorageQueryFileCallbackInfo(data.address())
            // The info object only wraps the native data address. If completionCallback throws,
            // the release check below is not reached.
            completionCallback(info)
            // The stub stays registered while the SDK is going to retry.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(id)
        }
        id = stub.id
        // The third argument, the client-data pointer, is passed as 0 because the lambda already
        // closes over everything it needs. The call returns nothing, so every outcome, failure
        // included, arrives through the callback.
        Native.invokeVoid(
            "EOS_PlayerDataStorage_QueryFile",
            listOf(handle, queryFileOptions, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
        )
    }

    fun queryFileList(queryFileListOptions: Long, completionCallback: (PlayerDataStorageQueryFileListCallbackInfo) -> Unit) {
        var id: Long = 0L
        val stub = CallbackStubs.register { data ->
            val info = PlayerDataStorageQueryFileListCallbackInfo(data.address())
            completionCallback(info)
            // The stub stays registered while the SDK is going to retry.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(id)
        }
        id = stub.id
        Native.invokeVoid(
            "EOS_PlayerDataStorage_QueryFileList",
            listOf(handle, queryFileListOptions, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
        )
    }

    /**
     * The arena frees the 8-byte slot when use returns, so the pointer has to be read inside the
     * block. The returned metadata wraps whatever pointer the native call wrote there.
     */
    fun copyFileMetadataByFilename(copyFileMetadataOptions: Long): PlayerDataStorageFileMetadata = Arena.ofConfined().use { arena ->
        val outHandle = arena.allocate(8L).address()
        val raw = Native.invoke(
            "EOS_PlayerDataStorage_CopyFileMetadataByFilename",
            listOf(handle, copyFileMetadataOptions, outHandle),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
            ValueLayout.JAVA_INT,
        ) as Int
        val result = EosResult.fromValue(raw)
        // On failure the out slot is never read, so no garbage pointer reaches a
        // PlayerDataStorageFileMetadata.
        if (result != EosResult.Success) throw EosException(result)
        PlayerDataStorageFileMetadata(RawMemory.getLong(outHandle))
    }

    /**
     * The slot is 8 bytes, but only an Int is read from its start. The native call writes a 32-bit
     * count there, for example 3 when three files are known.
     */
    fun getFileMetadataCount(getFileMetadataCountOptions: Long): Int = Arena.ofConfined().use { arena ->
        val outCount = arena.allocate(8L).address()
        val raw = Native.invoke(
            "EOS_PlayerDataStorage_GetFileMetadataCount",
            listOf(handle, getFileMetadataCountOptions, outCount),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
            ValueLayout.JAVA_INT,
        ) as Int
        val result = EosResult.fromValue(raw)
        if (result != EosResult.Success) throw EosException(result)
        // The count is returned only after the result check passes, so a failed query throws
        // instead of returning 0.
        RawMemory.getInt(outCount)
    }

    /**
     * This method takes no index parameter; the position to copy travels inside the options
     * structure at copyFileMetadataOptions. Errors are handled the same way as in
     * copyFileMetadataByFilename.
     */
    fun copyFileMetadataAtIndex(copyFileMetadataOptions: Long): PlayerDataStorageFileMetadata = Arena.ofConfined().use { arena ->
        val outHandle = arena.allocate(8L).address()
        val raw = Native.invoke(
            "EOS_PlayerDataStorage_CopyFileMetadataAtIndex",
            listOf(handle, copyFileMetadataOptions, outHandle),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
            ValueLayout.JAVA_INT,
        ) as Int
        val result = EosResult.fromValue(raw)
        if (result != EosResult.Success) throw EosException(result)
        PlayerDataStorageFileMetadata(RawMemory.getLong(outHandle))
    }

    /**
     * Same stub lifecycle as queryFile. Only the callback-info type and the native entry point
     * differ.
     */
    fun duplicateFile(duplicateOptions: Long, completionCallback: (PlayerDataStorageDuplicateFileCallbackInfo) -> Unit) {
        var id: Long = 0L
        val stub = CallbackStubs.register { data ->
            val info = PlayerDataStorageDuplicateFileCallbackInfo(data.address())
            completionCallback(info)
            // The stub stays registered while the SDK is going to retry.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(id)
        }
        id = stub.id
        Native.invokeVoid(
            "EOS_PlayerDataStorage_DuplicateFile",
            listOf(handle, duplicateOptions, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
        )
    }

    /**
     * The stub outlives this call and is released from inside its own callback once a final result
     * arrives.
     */
    fun deleteFile(deleteOptions: Long, completionCallback: (PlayerDataStorageDeleteFileCallbackInfo) -> Unit) {
        var id: Long = 0L
        val stub = CallbackStubs.register { data ->
            val info = PlayerDataStorageDeleteFileCallbackInfo(data.address())
            completionCallback(info)
            // The stub stays registered while the SDK is going to retry.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(id)
        }
        id = stub.id
        Native.invokeVoid(
            "EOS_PlayerDataStorage_DeleteFile",
            listOf(handle, deleteOptions, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
        )
    }

    /**
     * Unlike queryFile, the native call here returns a value right away: a transfer-request handle
     * that is wrapped and handed back. Completion is still reported later through
     * completionCallback.
     */
    fun readFile(readOptions: Long, completionCallback: (PlayerDataStorageReadFileCallbackInfo) -> Unit): HPlayerDataStorageFileTransferRequest {
        var id: Long = 0L
        val stub = CallbackStubs.register { data ->
            val info = PlayerDataStorageReadFileCallbackInfo(data.address())
            completionCallback(info)
            // The stub stays registered while the SDK is going to retry.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(id)
        }
        id = stub.id
        val raw = Native.invoke(
            "EOS_PlayerDataStorage_ReadFile",
            listOf(handle, readOptions, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long
        return HPlayerDataStorageFileTransferRequest(raw)
    }

    /**
     * Follows the same pattern as readFile, but wraps the native write entry point and its
     * callback-info type.
     */
    fun writeFile(writeOptions: Long, completionCallback: (PlayerDataStorageWriteFileCallbackInfo) -> Unit): HPlayerDataStorageFileTransferRequest {
        var id: Long = 0L
        val stub = CallbackStubs.register { data ->
            val info = PlayerDataStorageWriteFileCallbackInfo(data.address())
            completionCallback(info)
            // The stub stays registered while the SDK is going to retry.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(id)
        }
        id = stub.id
        val raw = Native.invoke(
            "EOS_PlayerDataStorage_WriteFile",
            listOf(handle, writeOptions, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long
        return HPlayerDataStorageFileTransferRequest(raw)
    }

    /**
     * The native call returns an immediate result code that is converted and returned without
     * throwing, unlike the copy methods. The final outcome is still delivered through
     * completionCallback.
     */
    fun deleteCache(options: Long, completionCallback: (PlayerDataStorageDeleteCacheCallbackInfo) -> Unit): EosResult {
        var id: Long = 0L
        val stub = CallbackStubs.register { data ->
            val info = PlayerDataStorageDeleteCacheCallbackInfo(data.address())
            completionCallback(info)
            // The stub stays registered while the SDK is going to retry.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(id)
        }
        id = stub.id
        val raw = Native.invoke(
            "EOS_PlayerDataStorage_DeleteCache",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_INT,
        ) as Int
        return EosResult.fromValue(raw)
    }

    companion object {
        /**
         * Sentinel wrapping the zero handle, for comparing against or passing where no storage
         * interface is available.
         */
        val NULL = HPlayerDataStorage(0L)
    }
}
