package gg.quavitia.eos.sdk

/**
 * Stateless singleton, so one shared instance serves every (AuthQueryIdTokenOptions) -> Unit
 * parameter.
 */
object AuthQueryIdTokenOptionsHandler : (AuthQueryIdTokenOptions) -> Unit {
    // Intentionally does nothing with the value.
    override fun invoke(p1: AuthQueryIdTokenOptions) {
    }
}
