/*
 * An inline Int wrapper naming three orientation values, with Default numbered 0.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ECheckoutOrientation(val value: Int) {
    companion object {
        val Default = ECheckoutOrientation(0)
        val Portrait = ECheckoutOrientation(1)
        val Landscape = ECheckoutOrientation(2)
    }
}
