package gg.quavitia.eos.sdk

/**
 * Stateless singleton, so one shared instance serves every (AuthQueryIdTokenCallbackInfo) -> Unit
 * parameter.
 */
object AuthQueryIdTokenCallbackInfoHandler : (AuthQueryIdTokenCallbackInfo) -> Unit {
    // Intentionally does nothing with the value.
    override fun invoke(p1: AuthQueryIdTokenCallbackInfo) {
    }
}
