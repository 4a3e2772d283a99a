/*
 * Wraps SDK result codes in an inline Int so they cost no allocation, with named constants for the
 * codes the binding compares against and a private table that only toString reads.
 */
package gg.quavitia.eos

/**
 * Result code of an SDK call, with the SDK's own numbers. Any Int constructs, so a when over
 * these needs an else branch.
 */
@JvmInline
value class EosResult(val value: Int) {
    /**
     * Codes absent from names print by number: 13002 prints RTCUserKicked, while 5 prints
     * EosResult(5).
     */
    override fun toString(): String = names[value] ?: "EosResult($value)"

    companion object {
        val Success = EosResult(0)
        val InvalidUser = EosResult(3)
        val InvalidAuth = EosResult(4)
        val InvalidParameters = EosResult(10)
        val InvalidRequest = EosResult(11)
        val IncompatibleVersion = EosResult(13)
        val NotConfigured = EosResult(14)
        val AlreadyConfigured = EosResult(15)
        val Canceled = EosResult(17)
        val NotFound = EosResult(18)
        val OperationWillRetry = EosResult(19)
        val NoChange = EosResult(20)
        val LimitExceeded = EosResult(22)
        val Disabled = EosResult(23)
        val DuplicateNotAllowed = EosResult(24)
        val InvalidState = EosResult(38)
        val RTCUserKicked = EosResult(13002)

        /**
         * Keep this in step with the constants: a constant added without an entry here still
         * compares correctly but prints by number.
         */
        private val names = mapOf(
            0 to "Success", 3 to "InvalidUser", 4 to "InvalidAuth", 10 to "InvalidParameters",
            11 to "InvalidRequest", 13 to "IncompatibleVersion", 14 to "NotConfigured", 15 to "AlreadyConfigured",
            17 to "Canceled", 18 to "NotFound", 19 to "OperationWillRetry", 20 to "NoChange", 22 to "LimitExceeded",
            23 to "Disabled", 24 to "DuplicateNotAllowed", 38 to "InvalidState", 13002 to "RTCUserKicked",
        )

        /**
         * Accepts any Int unchecked, as the constructor does; equality compares the number, so
         * fromValue(18) == NotFound.
         */
        fun fromValue(value: Int): EosResult = EosResult(value)
    }
}
