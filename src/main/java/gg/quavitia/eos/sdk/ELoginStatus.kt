/*
 * Holds login state as an Int: 0 not logged in, 1 local profile, 2 logged in.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELoginStatus(val value: Int) {
    companion object {
        val NotLoggedIn = ELoginStatus(0)
        val UsingLocalProfile = ELoginStatus(1)
        val LoggedIn = ELoginStatus(2)
    }
}
