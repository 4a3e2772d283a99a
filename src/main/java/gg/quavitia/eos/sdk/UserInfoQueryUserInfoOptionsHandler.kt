/*
 * Singleton no-op handler that accepts UserInfoQueryUserInfoOptions and ignores them entirely.
 */
package gg.quavitia.eos.sdk

public object UserInfoQueryUserInfoOptionsHandler : (UserInfoQueryUserInfoOptions) -> Unit {
    override fun invoke(options: UserInfoQueryUserInfoOptions) {}
}
