/*
 * Exercises player data storage for one user: files are written in chunks through a native
 * write-data callback, listed, read back through a read-data callback, duplicated and deleted, and
 * a second user is shown to see none of them. The write, listed and completes helpers each start
 * an asynchronous call and block on platform.tickUntil until its completion lambda has stored a
 * result. Callback stubs made for a transfer are released only after it completes, and the arena
 * held by the test instance is closed as each test's last step.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.security.MessageDigest

class PlayerDataStorageTest {
    private val platform = TestPlatform.create()
    private val storage = platform.getPlayerDataStorageInterface()
    private val arena = Arena.ofConfined()
    private val a = ProductUserId.fromString("playerA")
    private val b = ProductUserId.fromString("playerB")

    /**
     * Records, for one write, the byte count handed over on each data call and each
     * bytesTransferred progress value. result stays null until the completion lambda runs, which
     * is what write waits for.
     */
    private class Transfer(val chunks: MutableList<Int> = mutableListOf(), val progress: MutableList<Int> = mutableListOf()) {
        var result: EosResult? = null
    }

    /** Writes text in chunks through a write-data callback that answers with [last] once all is written. */
    private fun write(name: String, text: String, chunk: Int, last: PlayerDataStorageEWriteResult = PlayerDataStorageEWriteResult.CompleteRequest):
        Pair<Transfer, HPlayerDataStorageFileTransferRequest> {
        val transfer = Transfer()
        val bytes = text.toByteArray()
        // The stub takes three pointers: the callback info, the buffer to fill and where to store
        // the byte count.
        val data = CallbackStubs.registerInt(3) { (info, buffer, written) ->
            val from = transfer.chunks.sum()
            val n = minOf(PlayerDataStorageWriteFileDataCallbackInfo(info.address()).dataBufferLengthBytes, bytes.size - from)
            for (i in 0 until n) RawMemory.putByte(buffer.address() + i, bytes[from + i])
            RawMemory.putInt(written.address(), n)
            transfer.chunks += n
            (if (from + n == bytes.size) last else PlayerDataStorageEWriteResult.ContinueWriting).value
        }
        val progress = CallbackStubs.register { transfer.progress += PlayerDataStorageFileTransferProgressCallbackInfo(it.address()).bytesTransferred }
        val request = storage.writeFile(PlayerDataStorageWriteFileOptions(arena) {
            localUserId = a
            setFilename(arena, name)
            chunkLengthBytes = chunk
            writeFileDataCallback = data.segment.address()
            fileTransferProgressCallback = progress.segment.address()
        }) { transfer.result = it.resultCode }
        platform.tickUntil { transfer.result != null }
        // Released only after completion, once the storage can no longer call these stubs.
        CallbackStubs.release(data.id)
        CallbackStubs.release(progress.id)
        return transfer to request
    }

    /**
     * Waits for the asynchronous list query, then checks that the synchronous metadata count for
     * the same user matches the fileCount the callback reported.
     */
    private fun listed(user: ProductUserId): Int {
        var count: Int? = null
        storage.queryFileList(PlayerDataStorageQueryFileListOptions(arena) { localUserId = user }) { count = it.fileCount }
        platform.tickUntil { count != null }
        assertEquals(count, storage.getFileMetadataCount(PlayerDataStorageGetFileMetadataCountOptions(arena) { localUserId = user }))
        return count!!
    }

    /**
     * Turns an asynchronous call into a blocking one. call gets a lambda that stores the result,
     * and the platform is ticked until that result is set.
     */
    private fun completes(call: ((EosResult) -> Unit) -> Unit): EosResult {
        var result: EosResult? = null
        call { result = it }
        platform.tickUntil { result != null }
        return result!!
    }

    /**
     * Throws EosException with NotFound when user a has no such file. The tests free each returned
     * struct with playerDataStorageFileMetadataRelease.
     */
    private fun metadata(name: String) =
        storage.copyFileMetadataByFilename(PlayerDataStorageCopyFileMetadataByFilenameOptions(arena) { localUserId = a; setFilename(arena, name) })

    @Test
    fun `writes in chunks, lists, reads back, duplicates and deletes one user's files`() {
        val (save1, request) = write("save1.dat", "HELLOWORLD", 4)
        assertEquals(listOf(4, 4, 2), save1.chunks)
        assertEquals(listOf(4, 8, 10), save1.progress)
        assertEquals(EosResult.Success, save1.result)
        assertEquals(EosResult.Success, request.getFileRequestState())
        val name = arena.allocate(16).address()
        val length = arena.allocate(4).address()
        // The returned length counts the terminating NUL, so one is taken off before reading the
        // name.
        assertEquals(EosResult.Success, request.getFilename(16, name, length))
        assertEquals("save1.dat", textAt(name, RawMemory.getInt(length) - 1))
        request.release()
        // A chunk length of 0 still lets this three-byte write succeed, leaving user a with two
        // files.
        assertEquals(EosResult.Success, write("save2.dat", "xyz", 0).first.result)
        assertEquals(2, listed(a))

        val meta = metadata("save1.dat")
        assertEquals(10, meta.fileSizeBytes)
        // MD5 of the written text as lowercase two-digit hex, the form getMD5Hash returns.
        val md5 = MessageDigest.getInstance("MD5").digest("HELLOWORLD".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, meta.getMD5Hash(arena))
        EosSdk.playerDataStorageFileMetadataRelease(meta.address)

        val read = StringBuilder()
        var lastFlagged = false
        // Takes only the info pointer, appends each byte as a char (right for this ASCII text) and
        // keeps the last isLastChunk seen, which must end true.
        val data = CallbackStubs.registerInt(1) { (info) ->
            val chunk = PlayerDataStorageReadFileDataCallbackInfo(info.address())
            repeat(chunk.dataChunkLengthBytes) { read.append(RawMemory.getByte(chunk.dataChunk + it).toInt().toChar()) }
            lastFlagged = chunk.isLastChunk
            PlayerDataStorageEReadResult.ContinueReading.value
        }
        // The request handle is released right after readFile returns, before any tick, and the
        // read still completes with all ten bytes.
        val readResult = completes { done ->
            storage.readFile(PlayerDataStorageReadFileOptions(arena) {
                localUserId = a; setFilename(arena, "save1.dat"); readFileDataCallback = data.segment.address()
            }) { done(it.resultCode) }.release()
        }
        CallbackStubs.release(data.id)
        assertEquals(EosResult.Success, readResult)
        assertEquals("HELLOWORLD", read.toString())
        assertTrue(lastFlagged)

        // Duplicating save1.dat to save1.bak gives a third file; deleting save2.dat brings it back
        // to two, and user b, who wrote nothing, lists zero.
        assertEquals(EosResult.Success, completes { done ->
            storage.duplicateFile(PlayerDataStorageDuplicateFileOptions(arena) {
                localUserId = a; setSourceFilename(arena, "save1.dat"); setDestinationFilename(arena, "save1.bak")
            }) { done(it.resultCode) }
        })
        assertEquals(3, listed(a))
        assertEquals(EosResult.Success, completes { done ->
            storage.deleteFile(PlayerDataStorageDeleteFileOptions(arena) { localUserId = a; setFilename(arena, "save2.dat") }) { done(it.resultCode) }
        })
        assertEquals(2, listed(a))
        assertEquals(0, listed(b))
        arena.close()
    }

    @Test
    fun `unknown names are NotFound and a cancelled write stores nothing`() {
        assertEquals(EosResult.NotFound, assertThrows<EosException> { metadata("nothing.dat") }.result)
        // CancelRequest is answered on the final data call, so the write ends as Canceled, the
        // request reports the same state, and neither metadata nor delete finds save3.dat
        // afterwards.
        val (cancelled, request) = write("save3.dat", "abc", 0, PlayerDataStorageEWriteResult.CancelRequest)
        assertEquals(EosResult.Canceled, cancelled.result)
        assertEquals(cancelled.result, request.getFileRequestState())
        request.release()
        assertEquals(EosResult.NotFound, assertThrows<EosException> { metadata("save3.dat") }.result)
        assertEquals(EosResult.NotFound, completes { done ->
            storage.deleteFile(PlayerDataStorageDeleteFileOptions(arena) { localUserId = a; setFilename(arena, "save3.dat") }) { done(it.resultCode) }
        })
        arena.close()
    }
}
