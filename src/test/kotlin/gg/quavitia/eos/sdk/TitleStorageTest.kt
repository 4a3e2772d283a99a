/*
 * Checks title storage against the files listed in a data file: a tag-filtered listing, metadata
 * by index, a chunked read and cache deletion. content takes each title file's expected bytes
 * straight from that data file, so sizes and MD5 hashes are compared with what is really stored.
 * read starts a transfer with native data and progress stubs and blocks on platform.tickUntil
 * until the completion lambda sets a result. It then frees the stubs and returns the collected
 * data together with the request handle for further checks.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.security.MessageDigest

/** The data file holds title files motd.txt (tag news) and balance.json (tags config, balance). */
class TitleStorageTest {
    private val platform = TestPlatform.create()
    private val storage = platform.getTitleStorageInterface()
    private val arena = Arena.ofConfined()
    private val user = ProductUserId.fromString("titleReader")

    /** A title file's bytes as the data file holds them: the rest of its line. */
    private fun content(name: String): ByteArray =
        File(System.getenv("EOS_STANDIN_SEED")).readLines().first { it.startsWith("title_file $name ") }
            .split(" ", limit = 4)[3].toByteArray()

    /**
     * Lowercase two-digit hex per byte, the same form the metadata's MD5Hash is compared in.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * Holds one read's chunks, copied out of native memory during each call, and the running
     * progress totals. result stays null until completion.
     */
    private class Read(val chunks: MutableList<ByteArray> = mutableListOf(), val progress: MutableList<Int> = mutableListOf()) {
        var result: EosResult? = null
        var lastFlagged = false
    }

    private fun read(name: String, chunk: Int): Pair<Read, HTitleStorageFileTransferRequest> {
        val read = Read()
        // The single argument is the callback info. Each chunk is copied at once into a Kotlin
        // array, and every chunk answers ContinueReading.
        val data = CallbackStubs.registerInt(1) { args ->
            val info = TitleStorageReadFileDataCallbackInfo(args[0].address())
            read.chunks += ByteArray(info.dataChunkLengthBytes) { RawMemory.getByte(info.dataChunk + it) }
            read.lastFlagged = info.isLastChunk
            TitleStorageEReadResult.ContinueReading.value
        }
        val progress = CallbackStubs.register { read.progress += TitleStorageFileTransferProgressCallbackInfo(it.address()).bytesTransferred }
        val request = storage.readFile(TitleStorageReadFileOptions(arena) {
            localUserId = user
            setFilename(arena, name)
            readChunkLengthBytes = chunk
            readFileDataCallback = data.segment.address()
            fileTransferProgressCallback = progress.segment.address()
        }) { read.result = it.resultCode }
        platform.tickUntil { read.result != null }
        CallbackStubs.release(data.id)
        CallbackStubs.release(progress.id)
        return read to request
    }

    @Test
    fun `lists by tags, gives metadata, reads in chunks and drops its cache`() {
        val balance = content("balance.json")
        var listed: TitleStorageQueryFileListCallbackInfo? = null
        // A 16-byte array of two 8-byte pointers to the NUL-terminated tags news and config. Files
        // with either tag are listed, giving both title files.
        val tags = arena.allocate(16).address()
        RawMemory.putLong(tags, arena.allocateFrom("news").address())
        RawMemory.putLong(tags + 8, arena.allocateFrom("config").address())
        storage.queryFileList(TitleStorageQueryFileListOptions(arena) { localUserId = user; listOfTags = tags; listOfTagsCount = 2 }) {
            listed = it
        }
        platform.tickUntil { listed != null }
        assertEquals(EosResult.Success, listed!!.resultCode)
        assertEquals(2, listed!!.fileCount)
        val count = TitleStorageGetFileMetadataCountOptions(arena) { localUserId = user }
        assertEquals(2, storage.getFileMetadataCount(count))
        // Metadata comes back as balance.json, then motd.txt. Each struct's filename and hash are
        // read with the arena in scope, and the struct is freed right away.
        val sizes = (0..1).map { i ->
            val meta = storage.copyFileMetadataAtIndex(TitleStorageCopyFileMetadataAtIndexOptions(arena) { localUserId = user; index = i })
            with(arena) { Triple(meta.filename, meta.fileSizeBytes, meta.MD5Hash) }.also { EosSdk.titleStorageFileMetadataRelease(meta.address) }
        }
        assertEquals(listOf(Triple("balance.json", 2000, md5(balance)), Triple("motd.txt", 14, md5(content("motd.txt")))), sizes)

        val (read, request) = read("balance.json", 512)
        assertEquals(EosResult.Success, read.result)
        // 2000 bytes at 512 per chunk: three full chunks cover 1536, leaving 464 for the last, and
        // progress reports the running totals.
        assertEquals(listOf(512, 512, 512, 464), read.chunks.map { it.size })
        assertArrayEquals(balance, read.chunks.reduce(ByteArray::plus))
        assertTrue(read.lastFlagged)
        assertEquals(listOf(512, 1024, 1536, 2000), read.progress)
        assertEquals(EosResult.Success, request.getFileRequestState())
        val name = arena.allocate(32).address()
        val length = arena.allocate(4).address()
        // The returned length counts the terminating NUL, hence the minus one.
        assertEquals(EosResult.Success, request.getFilename(32, name, length))
        assertEquals("balance.json", textAt(name, RawMemory.getInt(length) - 1))
        request.release()

        var dropped: EosResult? = null
        // deleteCache returns Success at once and completes on a later tick. After that, the
        // user's cached metadata count is 0.
        assertEquals(EosResult.Success, storage.deleteCache(TitleStorageDeleteCacheOptions(arena) { localUserId = user }) { dropped = it.resultCode })
        platform.tickUntil { dropped != null }
        assertEquals(0, storage.getFileMetadataCount(count))
        arena.close()
    }

    @Test
    fun `a missing file completes NotFound without a data call`() {
        // For a missing file, the transfer completes as NotFound, the data callback is never
        // called, and the request reports the same state.
        val (read, request) = read("missing.txt", 0)
        assertEquals(EosResult.NotFound, read.result)
        assertEquals(0, read.chunks.size)
        assertEquals(EosResult.NotFound, request.getFileRequestState())
        request.release()
        arena.close()
    }
}
