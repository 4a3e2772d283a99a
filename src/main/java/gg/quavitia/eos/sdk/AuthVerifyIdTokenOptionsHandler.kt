package gg.quavitia.eos.sdk

/**
 * Stateless singleton, so one shared instance serves every (AuthVerifyIdTokenOptions) -> Unit
 * parameter.
 */
object AuthVerifyIdTokenOptionsHandler : (AuthVerifyIdTokenOptions) -> Unit {
    // Intentionally does nothing with the value.
    override fun invoke(p1: AuthVerifyIdTokenOptions) {
    }
}
