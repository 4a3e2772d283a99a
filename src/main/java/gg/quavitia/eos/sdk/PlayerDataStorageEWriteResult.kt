/*
 * Wraps an int result code for writing, with named values 1 to 4; unlike the read codes, 2 means
 * complete, so failing and cancelling sit at 3 and 4.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class PlayerDataStorageEWriteResult(val value: Int) {
    companion object {
        val ContinueWriting: PlayerDataStorageEWriteResult = PlayerDataStorageEWriteResult(1)
        val CompleteRequest: PlayerDataStorageEWriteResult = PlayerDataStorageEWriteResult(2)
        val FailRequest: PlayerDataStorageEWriteResult = PlayerDataStorageEWriteResult(3)
        val CancelRequest: PlayerDataStorageEWriteResult = PlayerDataStorageEWriteResult(4)
    }
}
