package gg.quavitia.eos.sdk

/**
 * Stateless singleton, so one shared instance serves every (AuthVerifyIdTokenCallbackInfo) -> Unit
 * parameter.
 */
object AuthVerifyIdTokenCallbackInfoHandler : (AuthVerifyIdTokenCallbackInfo) -> Unit {
    // Intentionally does nothing with the value.
    override fun invoke(p1: AuthVerifyIdTokenCallbackInfo) {
    }
}
