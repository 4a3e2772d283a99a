/*
 * An inline Int wrapper naming fourteen comparison operators, numbered 0 through 13 in the
 * companion.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EComparisonOp(val value: Int) {
    companion object {
        /**
         * Equality between two of these wrappers compares only the wrapped Int, so any instance
         * holding 0 equals EQUAL.
         */
        val EQUAL = EComparisonOp(0)
        val NOTEQUAL = EComparisonOp(1)
        val GREATERTHAN = EComparisonOp(2)
        val GREATERTHANOREQUAL = EComparisonOp(3)
        val LESSTHAN = EComparisonOp(4)
        val LESSTHANOREQUAL = EComparisonOp(5)
        val DISTANCE = EComparisonOp(6)
        val ANYOF = EComparisonOp(7)
        val NOTANYOF = EComparisonOp(8)
        val ONEOF = EComparisonOp(9)
        val NOTONEOF = EComparisonOp(10)
        val CONTAINS = EComparisonOp(11)
        val REGEXMATCH = EComparisonOp(12)
        val SIZE = EComparisonOp(13)
    }
}
