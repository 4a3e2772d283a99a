package gg.quavitia.eos.sdk

/**
 * Stateless singleton, so one shared instance serves every (AuthVerifyUserAuthCallbackInfo) ->
 * Unit parameter.
 */
object AuthVerifyUserAuthCallbackInfoHandler : (AuthVerifyUserAuthCallbackInfo) -> Unit {
    // Intentionally does nothing with the value.
    override fun invoke(p1: AuthVerifyUserAuthCallbackInfo) {
    }
}
