package gg.quavitia.eos.sdk

/**
 * Stateless singleton, so one shared instance serves every (AuthVerifyUserAuthOptions) -> Unit
 * parameter.
 */
object AuthVerifyUserAuthOptionsHandler : (AuthVerifyUserAuthOptions) -> Unit {
    // Intentionally does nothing with the value.
    override fun invoke(p1: AuthVerifyUserAuthOptions) {
    }
}
