package gg.quavitia.eos.sdk

/**
 * Stateless singleton, so one shared instance serves every (AuthToken) -> Unit parameter.
 */
object AuthTokenHandler : (AuthToken) -> Unit {
    // Intentionally does nothing with the value.
    override fun invoke(p1: AuthToken) {
    }
}
