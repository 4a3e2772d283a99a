package gg.quavitia.eos.sdk

/**
 * These results are used exclusively for controlling the progress of a file read request
 */
@JvmInline
public value class TitleStorageEReadResult private constructor(public val value: Int) {

    /**
     * Codes start at 1. The private constructor stops other values being made outside this class.
     */
    public companion object {
        public val ContinueReading: TitleStorageEReadResult = TitleStorageEReadResult(1)

        public val FailRequest: TitleStorageEReadResult = TitleStorageEReadResult(2)

        public val CancelRequest: TitleStorageEReadResult = TitleStorageEReadResult(3)

    }
}
