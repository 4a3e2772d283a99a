/*
 * Typed Int for the pre-logout choice, with two named codes, 0 and 1; any other Int still wraps
 * but matches neither.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EIntegratedPlatformPreLogoutAction(val value: Int) {
    companion object {
        val ProcessLogoutImmediately: EIntegratedPlatformPreLogoutAction = EIntegratedPlatformPreLogoutAction(0)
        val DeferLogout: EIntegratedPlatformPreLogoutAction = EIntegratedPlatformPreLogoutAction(1)
    }
}
