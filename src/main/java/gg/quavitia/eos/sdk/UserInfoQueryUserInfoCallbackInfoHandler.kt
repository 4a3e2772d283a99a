/*
 * Singleton no-op handler that accepts UserInfoQueryUserInfoCallbackInfo and ignores it entirely.
 */
package gg.quavitia.eos.sdk

public object UserInfoQueryUserInfoCallbackInfoHandler : (UserInfoQueryUserInfoCallbackInfo) -> Unit {
    override fun invoke(info: UserInfoQueryUserInfoCallbackInfo) {}
}
