/*
 * Gives each listed struct type a same-named builder function that allocates an instance from a
 * caller-supplied Arena, lets the caller fill it through a receiver lambda, and returns only the
 * instance's address as a Long. Every function follows the same order: the type's companion
 * allocate(arena) runs first, then block runs against the new instance, and address is read last.
 * The wrapper object is never returned, so callers keep just the Long and pass it wherever a
 * struct address is expected. Nothing here frees or releases memory, so the lifetime of each
 * allocation is left to the Arena passed in.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

/**
 * Because the function is inline and block is not crossinline, block is pasted into the caller and
 * no lambda object is created per call. A bare return inside block returns from the enclosing
 * caller and skips reading address. If block throws, the instance has already been allocated from
 * arena and no Long comes back.
 */
inline fun AchievementsQueryDefinitionsOptions(arena: Arena, block: AchievementsQueryDefinitionsOptions.() -> Unit = {}): Long =
    AchievementsQueryDefinitionsOptions.allocate(arena).run { block(); address }

/**
 * With the default empty block, the call only allocates and returns the address. So
 * AchievementsStatThresholds(arena) yields a Long for an instance holding whatever allocate left
 * in it, with nothing written by this function.
 */
inline fun AchievementsStatThresholds(arena: Arena, block: AchievementsStatThresholds.() -> Unit = {}): Long =
    AchievementsStatThresholds.allocate(arena).run { block(); address }

/**
 * Inside block, this is the freshly allocated AchievementsPlayerStatInfo, so unqualified member
 * access in the lambda targets its fields. run then evaluates to address, and the expression body
 * returns that value unchanged.
 */
inline fun AchievementsPlayerStatInfo(arena: Arena, block: AchievementsPlayerStatInfo.() -> Unit = {}): Long =
    AchievementsPlayerStatInfo.allocate(arena).run { block(); address }

/**
 * The call site reads like a constructor, but the result is a Long rather than an
 * AchievementsDefinitionV2. To read fields back later, the caller needs its own way to view that
 * address, because the instance built here is dropped once address is read.
 */
inline fun AchievementsDefinitionV2(arena: Arena, block: AchievementsDefinitionV2.() -> Unit = {}): Long =
    AchievementsDefinitionV2.allocate(arena).run { block(); address }

/**
 * arena is only forwarded to allocate; this function neither checks, closes nor stores it, so any
 * rule about which arena may be used is enforced, if at all, inside allocate.
 */
inline fun AchievementsGetAchievementDefinitionCountOptions(arena: Arena, block: AchievementsGetAchievementDefinitionCountOptions.() -> Unit = {}): Long =
    AchievementsGetAchievementDefinitionCountOptions.allocate(arena).run { block(); address }

/**
 * The ByIndex and ByAchievementId V2 builders run identical steps and differ only in the type
 * whose allocate is called. Switching between them changes the layout the returned Long points at,
 * not the order of work.
 */
inline fun AchievementsCopyAchievementDefinitionV2ByIndexOptions(arena: Arena, block: AchievementsCopyAchievementDefinitionV2ByIndexOptions.() -> Unit = {}): Long =
    AchievementsCopyAchievementDefinitionV2ByIndexOptions.allocate(arena).run { block(); address }

inline fun AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions(arena: Arena, block: AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions.() -> Unit = {}): Long =
    AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions.allocate(arena).run { block(); address }

/**
 * Callback info types go through the same allocate, block, address path as options types, so
 * nothing in these builders distinguishes a struct the caller fills from one that is filled
 * elsewhere.
 */
inline fun AchievementsOnQueryDefinitionsCompleteCallbackInfo(arena: Arena, block: AchievementsOnQueryDefinitionsCompleteCallbackInfo.() -> Unit = {}): Long =
    AchievementsOnQueryDefinitionsCompleteCallbackInfo.allocate(arena).run { block(); address }

inline fun AchievementsQueryPlayerAchievementsOptions(arena: Arena, block: AchievementsQueryPlayerAchievementsOptions.() -> Unit = {}): Long =
    AchievementsQueryPlayerAchievementsOptions.allocate(arena).run { block(); address }

/**
 * A Long from one builder can be stored into a field of another struct inside that struct's block.
 * Passing the same arena to both keeps their memory tied to a single Arena.
 */
inline fun AchievementsPlayerAchievement(arena: Arena, block: AchievementsPlayerAchievement.() -> Unit = {}): Long =
    AchievementsPlayerAchievement.allocate(arena).run { block(); address }

inline fun AchievementsGetPlayerAchievementCountOptions(arena: Arena, block: AchievementsGetPlayerAchievementCountOptions.() -> Unit = {}): Long =
    AchievementsGetPlayerAchievementCountOptions.allocate(arena).run { block(); address }

inline fun AchievementsCopyPlayerAchievementByIndexOptions(arena: Arena, block: AchievementsCopyPlayerAchievementByIndexOptions.() -> Unit = {}): Long =
    AchievementsCopyPlayerAchievementByIndexOptions.allocate(arena).run { block(); address }

/**
 * Each builder is self-contained and calls no other builder, so building an options struct never
 * allocates any nested struct it may refer to; those must be built and assigned by the caller's
 * block.
 */
inline fun AchievementsCopyPlayerAchievementByAchievementIdOptions(arena: Arena, block: AchievementsCopyPlayerAchievementByAchievementIdOptions.() -> Unit = {}): Long =
    AchievementsCopyPlayerAchievementByAchievementIdOptions.allocate(arena).run { block(); address }

/**
 * Calling a builder twice calls allocate twice; nothing here caches or reuses an earlier instance,
 * so each call yields its own Long.
 */
inline fun AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo(arena: Arena, block: AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo.() -> Unit = {}): Long =
    AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo.allocate(arena).run { block(); address }

inline fun AchievementsUnlockAchievementsOptions(arena: Arena, block: AchievementsUnlockAchievementsOptions.() -> Unit = {}): Long =
    AchievementsUnlockAchievementsOptions.allocate(arena).run { block(); address }

inline fun AchievementsOnUnlockAchievementsCompleteCallbackInfo(arena: Arena, block: AchievementsOnUnlockAchievementsCompleteCallbackInfo.() -> Unit = {}): Long =
    AchievementsOnUnlockAchievementsCompleteCallbackInfo.allocate(arena).run { block(); address }

/**
 * The V2 notify options builder and the plain one further down are independent functions, and
 * neither forwards to the other; picking one decides which type's allocate runs.
 */
inline fun AchievementsAddNotifyAchievementsUnlockedV2Options(arena: Arena, block: AchievementsAddNotifyAchievementsUnlockedV2Options.() -> Unit = {}): Long =
    AchievementsAddNotifyAchievementsUnlockedV2Options.allocate(arena).run { block(); address }

inline fun AchievementsOnAchievementsUnlockedCallbackV2Info(arena: Arena, block: AchievementsOnAchievementsUnlockedCallbackV2Info.() -> Unit = {}): Long =
    AchievementsOnAchievementsUnlockedCallbackV2Info.allocate(arena).run { block(); address }

/**
 * AchievementsDefinition and AchievementsDefinitionV2 each get a separate builder, so code written
 * for one cannot be pointed at the other's layout by these functions.
 */
inline fun AchievementsDefinition(arena: Arena, block: AchievementsDefinition.() -> Unit = {}): Long =
    AchievementsDefinition.allocate(arena).run { block(); address }

inline fun AchievementsCopyAchievementDefinitionByIndexOptions(arena: Arena, block: AchievementsCopyAchievementDefinitionByIndexOptions.() -> Unit = {}): Long =
    AchievementsCopyAchievementDefinitionByIndexOptions.allocate(arena).run { block(); address }

inline fun AchievementsCopyAchievementDefinitionByAchievementIdOptions(arena: Arena, block: AchievementsCopyAchievementDefinitionByAchievementIdOptions.() -> Unit = {}): Long =
    AchievementsCopyAchievementDefinitionByAchievementIdOptions.allocate(arena).run { block(); address }

/**
 * Fields left unset by block keep whatever allocate put there, so when a struct needs several
 * fields, any the block skips stay at allocate's values.
 */
inline fun AchievementsUnlockedAchievement(arena: Arena, block: AchievementsUnlockedAchievement.() -> Unit = {}): Long =
    AchievementsUnlockedAchievement.allocate(arena).run { block(); address }

inline fun AchievementsGetUnlockedAchievementCountOptions(arena: Arena, block: AchievementsGetUnlockedAchievementCountOptions.() -> Unit = {}): Long =
    AchievementsGetUnlockedAchievementCountOptions.allocate(arena).run { block(); address }

inline fun AchievementsCopyUnlockedAchievementByIndexOptions(arena: Arena, block: AchievementsCopyUnlockedAchievementByIndexOptions.() -> Unit = {}): Long =
    AchievementsCopyUnlockedAchievementByIndexOptions.allocate(arena).run { block(); address }

inline fun AchievementsCopyUnlockedAchievementByAchievementIdOptions(arena: Arena, block: AchievementsCopyUnlockedAchievementByAchievementIdOptions.() -> Unit = {}): Long =
    AchievementsCopyUnlockedAchievementByAchievementIdOptions.allocate(arena).run { block(); address }

inline fun AchievementsAddNotifyAchievementsUnlockedOptions(arena: Arena, block: AchievementsAddNotifyAchievementsUnlockedOptions.() -> Unit = {}): Long =
    AchievementsAddNotifyAchievementsUnlockedOptions.allocate(arena).run { block(); address }

inline fun AchievementsOnAchievementsUnlockedCallbackInfo(arena: Arena, block: AchievementsOnAchievementsUnlockedCallbackInfo.() -> Unit = {}): Long =
    AchievementsOnAchievementsUnlockedCallbackInfo.allocate(arena).run { block(); address }

/**
 * The AntiCheatClient builders from here on repeat the same three steps, and only the allocated
 * type changes from one to the next.
 */
inline fun AntiCheatClientOnMessageToServerCallbackInfo(arena: Arena, block: AntiCheatClientOnMessageToServerCallbackInfo.() -> Unit = {}): Long =
    AntiCheatClientOnMessageToServerCallbackInfo.allocate(arena).run { block(); address }

inline fun AntiCheatClientOnClientIntegrityViolatedCallbackInfo(arena: Arena, block: AntiCheatClientOnClientIntegrityViolatedCallbackInfo.() -> Unit = {}): Long =
    AntiCheatClientOnClientIntegrityViolatedCallbackInfo.allocate(arena).run { block(); address }

inline fun AntiCheatClientAddNotifyMessageToServerOptions(arena: Arena, block: AntiCheatClientAddNotifyMessageToServerOptions.() -> Unit = {}): Long =
    AntiCheatClientAddNotifyMessageToServerOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientAddNotifyMessageToPeerOptions(arena: Arena, block: AntiCheatClientAddNotifyMessageToPeerOptions.() -> Unit = {}): Long =
    AntiCheatClientAddNotifyMessageToPeerOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientAddNotifyPeerActionRequiredOptions(arena: Arena, block: AntiCheatClientAddNotifyPeerActionRequiredOptions.() -> Unit = {}): Long =
    AntiCheatClientAddNotifyPeerActionRequiredOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientAddNotifyPeerAuthStatusChangedOptions(arena: Arena, block: AntiCheatClientAddNotifyPeerAuthStatusChangedOptions.() -> Unit = {}): Long =
    AntiCheatClientAddNotifyPeerAuthStatusChangedOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientAddNotifyClientIntegrityViolatedOptions(arena: Arena, block: AntiCheatClientAddNotifyClientIntegrityViolatedOptions.() -> Unit = {}): Long =
    AntiCheatClientAddNotifyClientIntegrityViolatedOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientBeginSessionOptions(arena: Arena, block: AntiCheatClientBeginSessionOptions.() -> Unit = {}): Long =
    AntiCheatClientBeginSessionOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientEndSessionOptions(arena: Arena, block: AntiCheatClientEndSessionOptions.() -> Unit = {}): Long =
    AntiCheatClientEndSessionOptions.allocate(arena).run { block(); address }

/**
 * Built exactly like its neighbours: same arena forwarding, same optional block, same Long result,
 * with no setup beyond what block performs.
 */
inline fun AntiCheatClientReserved01Options(arena: Arena, block: AntiCheatClientReserved01Options.() -> Unit = {}): Long =
    AntiCheatClientReserved01Options.allocate(arena).run { block(); address }

/**
 * Same three steps as AntiCheatClientReserved01Options; the two builders share no state, so
 * filling one has no effect on the other.
 */
inline fun AntiCheatClientReserved02Options(arena: Arena, block: AntiCheatClientReserved02Options.() -> Unit = {}): Long =
    AntiCheatClientReserved02Options.allocate(arena).run { block(); address }

inline fun AntiCheatClientGetModuleBuildIdOptions(arena: Arena, block: AntiCheatClientGetModuleBuildIdOptions.() -> Unit = {}): Long =
    AntiCheatClientGetModuleBuildIdOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientGetSystemRequirementStatusOptions(arena: Arena, block: AntiCheatClientGetSystemRequirementStatusOptions.() -> Unit = {}): Long =
    AntiCheatClientGetSystemRequirementStatusOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientAddExternalIntegrityCatalogOptions(arena: Arena, block: AntiCheatClientAddExternalIntegrityCatalogOptions.() -> Unit = {}): Long =
    AntiCheatClientAddExternalIntegrityCatalogOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientReceiveMessageFromServerOptions(arena: Arena, block: AntiCheatClientReceiveMessageFromServerOptions.() -> Unit = {}): Long =
    AntiCheatClientReceiveMessageFromServerOptions.allocate(arena).run { block(); address }

/**
 * This builder and AntiCheatClientProtectMessageOptions below are unrelated calls here, so any
 * required order between the structs they produce is up to the caller.
 */
inline fun AntiCheatClientGetProtectMessageOutputLengthOptions(arena: Arena, block: AntiCheatClientGetProtectMessageOutputLengthOptions.() -> Unit = {}): Long =
    AntiCheatClientGetProtectMessageOutputLengthOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientProtectMessageOptions(arena: Arena, block: AntiCheatClientProtectMessageOptions.() -> Unit = {}): Long =
    AntiCheatClientProtectMessageOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientUnprotectMessageOptions(arena: Arena, block: AntiCheatClientUnprotectMessageOptions.() -> Unit = {}): Long =
    AntiCheatClientUnprotectMessageOptions.allocate(arena).run { block(); address }

/**
 * The register and unregister peer builders each allocate a fresh struct, so the Long from
 * registration is not reused when building the unregister options.
 */
inline fun AntiCheatClientRegisterPeerOptions(arena: Arena, block: AntiCheatClientRegisterPeerOptions.() -> Unit = {}): Long =
    AntiCheatClientRegisterPeerOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientUnregisterPeerOptions(arena: Arena, block: AntiCheatClientUnregisterPeerOptions.() -> Unit = {}): Long =
    AntiCheatClientUnregisterPeerOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientReceiveMessageFromPeerOptions(arena: Arena, block: AntiCheatClientReceiveMessageFromPeerOptions.() -> Unit = {}): Long =
    AntiCheatClientReceiveMessageFromPeerOptions.allocate(arena).run { block(); address }

inline fun AntiCheatClientPollStatusOptions(arena: Arena, block: AntiCheatClientPollStatusOptions.() -> Unit = {}): Long =
    AntiCheatClientPollStatusOptions.allocate(arena).run { block(); address }

/**
 * Even a small value-like struct comes back as a Long address rather than a Kotlin value, so
 * comparing two results with == compares addresses, not contents.
 */
inline fun AntiCheatCommonVec3f(arena: Arena, block: AntiCheatCommonVec3f.() -> Unit = {}): Long =
    AntiCheatCommonVec3f.allocate(arena).run { block(); address }

/**
 * Two AntiCheatCommonQuat calls with identical blocks still produce two allocations, so equal
 * contents never imply equal returned Longs.
 */
inline fun AntiCheatCommonQuat(arena: Arena, block: AntiCheatCommonQuat.() -> Unit = {}): Long =
    AntiCheatCommonQuat.allocate(arena).run { block(); address }

inline fun AntiCheatCommonOnMessageToClientCallbackInfo(arena: Arena, block: AntiCheatCommonOnMessageToClientCallbackInfo.() -> Unit = {}): Long =
    AntiCheatCommonOnMessageToClientCallbackInfo.allocate(arena).run { block(); address }

inline fun AntiCheatCommonOnClientActionRequiredCallbackInfo(arena: Arena, block: AntiCheatCommonOnClientActionRequiredCallbackInfo.() -> Unit = {}): Long =
    AntiCheatCommonOnClientActionRequiredCallbackInfo.allocate(arena).run { block(); address }

inline fun AntiCheatCommonOnClientAuthStatusChangedCallbackInfo(arena: Arena, block: AntiCheatCommonOnClientAuthStatusChangedCallbackInfo.() -> Unit = {}): Long =
    AntiCheatCommonOnClientAuthStatusChangedCallbackInfo.allocate(arena).run { block(); address }

inline fun AntiCheatCommonSetClientDetailsOptions(arena: Arena, block: AntiCheatCommonSetClientDetailsOptions.() -> Unit = {}): Long =
    AntiCheatCommonSetClientDetailsOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonSetGameSessionIdOptions(arena: Arena, block: AntiCheatCommonSetGameSessionIdOptions.() -> Unit = {}): Long =
    AntiCheatCommonSetGameSessionIdOptions.allocate(arena).run { block(); address }

/**
 * When several parameter definitions are needed, each call allocates separately, so nothing here
 * places consecutive results next to each other in memory.
 */
inline fun AntiCheatCommonRegisterEventParamDef(arena: Arena, block: AntiCheatCommonRegisterEventParamDef.() -> Unit = {}): Long =
    AntiCheatCommonRegisterEventParamDef.allocate(arena).run { block(); address }

inline fun AntiCheatCommonRegisterEventOptions(arena: Arena, block: AntiCheatCommonRegisterEventOptions.() -> Unit = {}): Long =
    AntiCheatCommonRegisterEventOptions.allocate(arena).run { block(); address }

/**
 * As with the parameter definitions above, building pairs one at a time gives independent
 * addresses; a contiguous run would have to be allocated some other way.
 */
inline fun AntiCheatCommonLogEventParamPair(arena: Arena, block: AntiCheatCommonLogEventParamPair.() -> Unit = {}): Long =
    AntiCheatCommonLogEventParamPair.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogEventOptions(arena: Arena, block: AntiCheatCommonLogEventOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogEventOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogGameRoundStartOptions(arena: Arena, block: AntiCheatCommonLogGameRoundStartOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogGameRoundStartOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogGameRoundEndOptions(arena: Arena, block: AntiCheatCommonLogGameRoundEndOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogGameRoundEndOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogPlayerSpawnOptions(arena: Arena, block: AntiCheatCommonLogPlayerSpawnOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerSpawnOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogPlayerDespawnOptions(arena: Arena, block: AntiCheatCommonLogPlayerDespawnOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerDespawnOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogPlayerReviveOptions(arena: Arena, block: AntiCheatCommonLogPlayerReviveOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerReviveOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogPlayerTickOptions(arena: Arena, block: AntiCheatCommonLogPlayerTickOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerTickOptions.allocate(arena).run { block(); address }

/**
 * The weapon data builder is separate from the options builder that follows, so a caller wanting
 * both builds the data first and then stores its Long inside the options block.
 */
inline fun AntiCheatCommonLogPlayerUseWeaponData(arena: Arena, block: AntiCheatCommonLogPlayerUseWeaponData.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerUseWeaponData.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogPlayerUseWeaponOptions(arena: Arena, block: AntiCheatCommonLogPlayerUseWeaponOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerUseWeaponOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogPlayerUseAbilityOptions(arena: Arena, block: AntiCheatCommonLogPlayerUseAbilityOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerUseAbilityOptions.allocate(arena).run { block(); address }

inline fun AntiCheatCommonLogPlayerTakeDamageOptions(arena: Arena, block: AntiCheatCommonLogPlayerTakeDamageOptions.() -> Unit = {}): Long =
    AntiCheatCommonLogPlayerTakeDamageOptions.allocate(arena).run { block(); address }

/**
 * The AntiCheatServer builders mirror the client ones in shape, but each allocates its own
 * server-side type through that type's allocate.
 */
inline fun AntiCheatServerAddNotifyMessageToClientOptions(arena: Arena, block: AntiCheatServerAddNotifyMessageToClientOptions.() -> Unit = {}): Long =
    AntiCheatServerAddNotifyMessageToClientOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerAddNotifyClientActionRequiredOptions(arena: Arena, block: AntiCheatServerAddNotifyClientActionRequiredOptions.() -> Unit = {}): Long =
    AntiCheatServerAddNotifyClientActionRequiredOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerAddNotifyClientAuthStatusChangedOptions(arena: Arena, block: AntiCheatServerAddNotifyClientAuthStatusChangedOptions.() -> Unit = {}): Long =
    AntiCheatServerAddNotifyClientAuthStatusChangedOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerBeginSessionOptions(arena: Arena, block: AntiCheatServerBeginSessionOptions.() -> Unit = {}): Long =
    AntiCheatServerBeginSessionOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerEndSessionOptions(arena: Arena, block: AntiCheatServerEndSessionOptions.() -> Unit = {}): Long =
    AntiCheatServerEndSessionOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerRegisterClientOptions(arena: Arena, block: AntiCheatServerRegisterClientOptions.() -> Unit = {}): Long =
    AntiCheatServerRegisterClientOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerUnregisterClientOptions(arena: Arena, block: AntiCheatServerUnregisterClientOptions.() -> Unit = {}): Long =
    AntiCheatServerUnregisterClientOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerReceiveMessageFromClientOptions(arena: Arena, block: AntiCheatServerReceiveMessageFromClientOptions.() -> Unit = {}): Long =
    AntiCheatServerReceiveMessageFromClientOptions.allocate(arena).run { block(); address }

/**
 * Like every builder here, the block runs in the caller's scope, and since the function is inline,
 * local variables it reads are accessed directly without being captured into a closure object.
 */
inline fun AntiCheatServerSetClientNetworkStateOptions(arena: Arena, block: AntiCheatServerSetClientNetworkStateOptions.() -> Unit = {}): Long =
    AntiCheatServerSetClientNetworkStateOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerGetProtectMessageOutputLengthOptions(arena: Arena, block: AntiCheatServerGetProtectMessageOutputLengthOptions.() -> Unit = {}): Long =
    AntiCheatServerGetProtectMessageOutputLengthOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerProtectMessageOptions(arena: Arena, block: AntiCheatServerProtectMessageOptions.() -> Unit = {}): Long =
    AntiCheatServerProtectMessageOptions.allocate(arena).run { block(); address }

inline fun AntiCheatServerUnprotectMessageOptions(arena: Arena, block: AntiCheatServerUnprotectMessageOptions.() -> Unit = {}): Long =
    AntiCheatServerUnprotectMessageOptions.allocate(arena).run { block(); address }

/**
 * The Auth builders start here; AuthToken, with no block, returns the address of an instance
 * holding only allocate's values.
 */
inline fun AuthToken(arena: Arena, block: AuthToken.() -> Unit = {}): Long =
    AuthToken.allocate(arena).run { block(); address }

/**
 * A credentials struct can be built on its own and its Long assigned inside the AuthLoginOptions
 * block below, provided both allocations stay valid while the options are in use.
 */
inline fun AuthCredentials(arena: Arena, block: AuthCredentials.() -> Unit = {}): Long =
    AuthCredentials.allocate(arena).run { block(); address }

inline fun AuthPinGrantInfo(arena: Arena, block: AuthPinGrantInfo.() -> Unit = {}): Long =
    AuthPinGrantInfo.allocate(arena).run { block(); address }

inline fun AuthLoginOptions(arena: Arena, block: AuthLoginOptions.() -> Unit = {}): Long =
    AuthLoginOptions.allocate(arena).run { block(); address }

inline fun AuthLoginCallbackInfo(arena: Arena, block: AuthLoginCallbackInfo.() -> Unit = {}): Long =
    AuthLoginCallbackInfo.allocate(arena).run { block(); address }

inline fun AuthLogoutOptions(arena: Arena, block: AuthLogoutOptions.() -> Unit = {}): Long =
    AuthLogoutOptions.allocate(arena).run { block(); address }

inline fun AuthLogoutCallbackInfo(arena: Arena, block: AuthLogoutCallbackInfo.() -> Unit = {}): Long =
    AuthLogoutCallbackInfo.allocate(arena).run { block(); address }

inline fun AuthLinkAccountOptions(arena: Arena, block: AuthLinkAccountOptions.() -> Unit = {}): Long =
    AuthLinkAccountOptions.allocate(arena).run { block(); address }

inline fun AuthLinkAccountCallbackInfo(arena: Arena, block: AuthLinkAccountCallbackInfo.() -> Unit = {}): Long =
    AuthLinkAccountCallbackInfo.allocate(arena).run { block(); address }

inline fun AuthVerifyUserAuthOptions(arena: Arena, block: AuthVerifyUserAuthOptions.() -> Unit = {}): Long =
    AuthVerifyUserAuthOptions.allocate(arena).run { block(); address }

inline fun AuthVerifyUserAuthCallbackInfo(arena: Arena, block: AuthVerifyUserAuthCallbackInfo.() -> Unit = {}): Long =
    AuthVerifyUserAuthCallbackInfo.allocate(arena).run { block(); address }

/**
 * The copy options builders only set up the options struct; they copy nothing themselves, and the
 * Long they return points at the options, not at any copied result.
 */
inline fun AuthCopyUserAuthTokenOptions(arena: Arena, block: AuthCopyUserAuthTokenOptions.() -> Unit = {}): Long =
    AuthCopyUserAuthTokenOptions.allocate(arena).run { block(); address }

inline fun AuthCopyIdTokenOptions(arena: Arena, block: AuthCopyIdTokenOptions.() -> Unit = {}): Long =
    AuthCopyIdTokenOptions.allocate(arena).run { block(); address }

inline fun AuthIdToken(arena: Arena, block: AuthIdToken.() -> Unit = {}): Long =
    AuthIdToken.allocate(arena).run { block(); address }

inline fun AuthQueryIdTokenOptions(arena: Arena, block: AuthQueryIdTokenOptions.() -> Unit = {}): Long =
    AuthQueryIdTokenOptions.allocate(arena).run { block(); address }

inline fun AuthQueryIdTokenCallbackInfo(arena: Arena, block: AuthQueryIdTokenCallbackInfo.() -> Unit = {}): Long =
    AuthQueryIdTokenCallbackInfo.allocate(arena).run { block(); address }

inline fun AuthVerifyIdTokenOptions(arena: Arena, block: AuthVerifyIdTokenOptions.() -> Unit = {}): Long =
    AuthVerifyIdTokenOptions.allocate(arena).run { block(); address }

/**
 * The last builder follows the same order as every other one: allocate from arena, run block on
 * the instance, then return its address.
 */
inline fun AuthVerifyIdTokenCallbackInfo(arena: Arena, block: AuthVerifyIdTokenCallbackInfo.() -> Unit = {}): Long =
    AuthVerifyIdTokenCallbackInfo.allocate(arena).run { block(); address }
