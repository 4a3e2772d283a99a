package gg.quavitia.eos.sdk

// No-op blocks, one per struct type.

val AntiCheatCommonOnClientActionRequiredCallbackInfo: AntiCheatCommonOnClientActionRequiredCallbackInfo.() -> Unit = {}

/**
 * Each value has the same name as its receiver type. Kotlin keeps properties and types in separate
 * namespaces, so the name means this block in an expression and the struct type in a type
 * position.
 */
val AntiCheatCommonOnClientAuthStatusChangedCallbackInfo: AntiCheatCommonOnClientAuthStatusChangedCallbackInfo.() -> Unit = {}

val AntiCheatCommonOnMessageToClientCallbackInfo: AntiCheatCommonOnMessageToClientCallbackInfo.() -> Unit = {}

/**
 * Running one of these blocks on an instance changes none of its fields, so the instance keeps
 * whatever values it already holds.
 */
val AntiCheatCommonQuat: AntiCheatCommonQuat.() -> Unit = {}

val AntiCheatCommonRegisterEventOptions: AntiCheatCommonRegisterEventOptions.() -> Unit = {}

val AntiCheatCommonRegisterEventParamDef: AntiCheatCommonRegisterEventParamDef.() -> Unit = {}

val AntiCheatCommonSetClientDetailsOptions: AntiCheatCommonSetClientDetailsOptions.() -> Unit = {}

val AntiCheatCommonSetGameSessionIdOptions: AntiCheatCommonSetGameSessionIdOptions.() -> Unit = {}

/**
 * As a top-level val, each block is created once when this file's properties are initialized, and
 * every read returns that same instance.
 */
val AntiCheatCommonVec3f: AntiCheatCommonVec3f.() -> Unit = {}

val AntiCheatServerAddNotifyClientActionRequiredOptions: AntiCheatServerAddNotifyClientActionRequiredOptions.() -> Unit = {}

val AntiCheatServerAddNotifyClientAuthStatusChangedOptions: AntiCheatServerAddNotifyClientAuthStatusChangedOptions.() -> Unit = {}

val AntiCheatServerAddNotifyMessageToClientOptions: AntiCheatServerAddNotifyMessageToClientOptions.() -> Unit = {}

val AntiCheatServerBeginSessionOptions: AntiCheatServerBeginSessionOptions.() -> Unit = {}

val AntiCheatServerEndSessionOptions: AntiCheatServerEndSessionOptions.() -> Unit = {}

val AntiCheatServerGetProtectMessageOutputLengthOptions: AntiCheatServerGetProtectMessageOutputLengthOptions.() -> Unit = {}

val AntiCheatServerProtectMessageOptions: AntiCheatServerProtectMessageOptions.() -> Unit = {}

val AntiCheatServerReceiveMessageFromClientOptions: AntiCheatServerReceiveMessageFromClientOptions.() -> Unit = {}

val AntiCheatServerRegisterClientOptions: AntiCheatServerRegisterClientOptions.() -> Unit = {}

val AntiCheatServerSetClientNetworkStateOptions: AntiCheatServerSetClientNetworkStateOptions.() -> Unit = {}

val AntiCheatServerUnprotectMessageOptions: AntiCheatServerUnprotectMessageOptions.() -> Unit = {}

val AntiCheatServerUnregisterClientOptions: AntiCheatServerUnregisterClientOptions.() -> Unit = {}

val AuthCopyIdTokenOptions: AuthCopyIdTokenOptions.() -> Unit = {}

val AuthCopyUserAuthTokenOptions: AuthCopyUserAuthTokenOptions.() -> Unit = {}

val AuthCredentials: AuthCredentials.() -> Unit = {}

val AuthIdToken: AuthIdToken.() -> Unit = {}

val AuthLinkAccountCallbackInfo: AuthLinkAccountCallbackInfo.() -> Unit = {}

val AuthLinkAccountOptions: AuthLinkAccountOptions.() -> Unit = {}

val AuthLoginCallbackInfo: AuthLoginCallbackInfo.() -> Unit = {}

val AuthLoginOptions: AuthLoginOptions.() -> Unit = {}

val AuthLogoutCallbackInfo: AuthLogoutCallbackInfo.() -> Unit = {}

val AuthLogoutOptions: AuthLogoutOptions.() -> Unit = {}

val AuthPinGrantInfo: AuthPinGrantInfo.() -> Unit = {}
