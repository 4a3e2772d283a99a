/*
 * An inline Int wrapper that names four attribute value kinds, numbered 0 through 3 in the
 * companion.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EAttributeType(val value: Int) {
    companion object {
        val BOOLEAN = EAttributeType(0)
        val INT64 = EAttributeType(1)
        val DOUBLE = EAttributeType(2)
        val STRING = EAttributeType(3)
    }
}
