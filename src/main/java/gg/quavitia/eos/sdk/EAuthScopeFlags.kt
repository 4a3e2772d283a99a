/*
 * Holds bit flags packed into one Int, where each named constant is a single power of two: or
 * merges two sets, and keeps only the shared bits, and contains tests whether one set is a subset
 * of another.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EAuthScopeFlags(val value: Int) {
    infix fun or(other: EAuthScopeFlags): EAuthScopeFlags = EAuthScopeFlags(value or other.value)
    infix fun and(other: EAuthScopeFlags): EAuthScopeFlags = EAuthScopeFlags(value and other.value)
    /**
     * This is true only if every bit of other is also set here. For example, 3 contains 2 because
     * 3 and 2 is 2, but 3 does not contain 4, and NoFlags is contained in every value.
     */
    operator fun contains(other: EAuthScopeFlags): Boolean = (value and other.value) == other.value

    companion object {
        val NoFlags = EAuthScopeFlags(0)
        val BasicProfile = EAuthScopeFlags(1)
        val FriendsList = EAuthScopeFlags(2)
        val Presence = EAuthScopeFlags(4)
        val FriendsManagement = EAuthScopeFlags(8)
        val Email = EAuthScopeFlags(16)
        val Country = EAuthScopeFlags(32)
    }
}
