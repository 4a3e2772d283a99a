/*
 * Wraps an int result code for reading, with named values 1 to 3 to continue reading, fail or
 * cancel the request.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class PlayerDataStorageEReadResult(val value: Int) {
    companion object {
        val ContinueReading: PlayerDataStorageEReadResult = PlayerDataStorageEReadResult(1)
        val FailRequest: PlayerDataStorageEReadResult = PlayerDataStorageEReadResult(2)
        val CancelRequest: PlayerDataStorageEReadResult = PlayerDataStorageEReadResult(3)
    }
}
