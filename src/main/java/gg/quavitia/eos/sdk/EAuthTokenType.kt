/*
 * An inline Int wrapper with two token kinds, where Client is 0 and User is 1.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EAuthTokenType(val value: Int) {
    companion object {
        val Client = EAuthTokenType(0)
        val User = EAuthTokenType(1)
    }
}
