/*
 * Log levels are Int codes spaced by 100.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELogLevel(val value: Int) {
    companion object {
        val Off = ELogLevel(0)
        /**
         * From Off at 0 to VeryVerbose at 600, a larger value means more output.
         */
        val Fatal = ELogLevel(100)
        val Error = ELogLevel(200)
        val Warning = ELogLevel(300)
        val Info = ELogLevel(400)
        val Verbose = ELogLevel(500)
        val VeryVerbose = ELogLevel(600)
    }
}
