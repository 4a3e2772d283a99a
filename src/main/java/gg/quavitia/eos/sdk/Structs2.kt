/*
 * Builds native structs for callers in one step. Each function asks the matching type's allocate
 * for a new instance on the supplied arena, runs the caller's block with that instance as
 * receiver, and returns only its address as a Pointer. The functions are independent and keep no
 * state between calls. The one order they impose is allocate, then block, then reading address, so
 * every member the block writes is set before the pointer leaves the function. Because the
 * functions are inline, each block is compiled into its call site and no lambda object is created
 * per call.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

/**
 * Calling with only an arena uses the empty default block, so no member is set here and the
 * pointer refers to whatever allocate left in the struct. The function has the same name as the
 * type it builds, so a call such as EcomCopyEntitlementByIndexOptions(arena) { ... } reads like a
 * constructor but yields a Pointer, not the struct object.
 */
public inline fun EcomCopyEntitlementByIndexOptions(arena: Arena, block: EcomCopyEntitlementByIndexOptions.() -> Unit = {}): Pointer = EcomCopyEntitlementByIndexOptions.allocate(arena).apply(block).address

/**
 * apply returns its receiver, so the address always comes from the struct that allocate produced,
 * never from the block's result. A block that ends in an expression has that value discarded,
 * because the block is typed to return Unit.
 */
public inline fun EcomCopyEntitlementByNameAndIndexOptions(arena: Arena, block: EcomCopyEntitlementByNameAndIndexOptions.() -> Unit = {}): Pointer = EcomCopyEntitlementByNameAndIndexOptions.allocate(arena).apply(block).address

/**
 * If the block throws, the exception leaves this function after allocate has already run. The
 * struct then stays allocated on the arena, and no pointer reaches the caller.
 */
public inline fun EcomCopyEntitlementByIdOptions(arena: Arena, block: EcomCopyEntitlementByIdOptions.() -> Unit = {}): Pointer = EcomCopyEntitlementByIdOptions.allocate(arena).apply(block).address

public inline fun EcomGetOfferCountOptions(arena: Arena, block: EcomGetOfferCountOptions.() -> Unit = {}): Pointer = EcomGetOfferCountOptions.allocate(arena).apply(block).address

/**
 * Each call allocates anew and runs its block once, so a caller that needs a different value has
 * to call again. For example, building copy options for indices 0 through 4 in a loop performs
 * five allocations on the same arena, each with its own address.
 */
public inline fun EcomCopyOfferByIndexOptions(arena: Arena, block: EcomCopyOfferByIndexOptions.() -> Unit = {}): Pointer = EcomCopyOfferByIndexOptions.allocate(arena).apply(block).address

public inline fun EcomCopyOfferByIdOptions(arena: Arena, block: EcomCopyOfferByIdOptions.() -> Unit = {}): Pointer = EcomCopyOfferByIdOptions.allocate(arena).apply(block).address

/**
 * The wrapper returned by allocate can be reached only during this call, unless the block stores
 * this somewhere else. If the block does store it, that reference outlives the call while the
 * pointer is also handed out.
 */
public inline fun EcomGetOfferItemCountOptions(arena: Arena, block: EcomGetOfferItemCountOptions.() -> Unit = {}): Pointer = EcomGetOfferItemCountOptions.allocate(arena).apply(block).address

public inline fun EcomCopyOfferItemByIndexOptions(arena: Arena, block: EcomCopyOfferItemByIndexOptions.() -> Unit = {}): Pointer = EcomCopyOfferItemByIndexOptions.allocate(arena).apply(block).address

/**
 * Inside the block, this is the struct itself. The block can therefore read as well as write its
 * members, including address, before this function reads address for the result.
 */
public inline fun EcomCopyItemByIdOptions(arena: Arena, block: EcomCopyItemByIdOptions.() -> Unit = {}): Pointer = EcomCopyItemByIdOptions.allocate(arena).apply(block).address

public inline fun EcomGetOfferImageInfoCountOptions(arena: Arena, block: EcomGetOfferImageInfoCountOptions.() -> Unit = {}): Pointer = EcomGetOfferImageInfoCountOptions.allocate(arena).apply(block).address

public inline fun EcomCopyOfferImageInfoByIndexOptions(arena: Arena, block: EcomCopyOfferImageInfoByIndexOptions.() -> Unit = {}): Pointer = EcomCopyOfferImageInfoByIndexOptions.allocate(arena).apply(block).address

public inline fun EcomGetItemImageInfoCountOptions(arena: Arena, block: EcomGetItemImageInfoCountOptions.() -> Unit = {}): Pointer = EcomGetItemImageInfoCountOptions.allocate(arena).apply(block).address

public inline fun EcomCopyItemImageInfoByIndexOptions(arena: Arena, block: EcomCopyItemImageInfoByIndexOptions.() -> Unit = {}): Pointer = EcomCopyItemImageInfoByIndexOptions.allocate(arena).apply(block).address

public inline fun EcomGetItemReleaseCountOptions(arena: Arena, block: EcomGetItemReleaseCountOptions.() -> Unit = {}): Pointer = EcomGetItemReleaseCountOptions.allocate(arena).apply(block).address

public inline fun EcomCopyItemReleaseByIndexOptions(arena: Arena, block: EcomCopyItemReleaseByIndexOptions.() -> Unit = {}): Pointer = EcomCopyItemReleaseByIndexOptions.allocate(arena).apply(block).address

/**
 * These functions are public and inline, so their bodies may only use public or published API.
 * allocate and address on every type built in this file must therefore stay visible outside the
 * module, and narrowing either one stops these builders from compiling.
 */
public inline fun EcomGetTransactionCountOptions(arena: Arena, block: EcomGetTransactionCountOptions.() -> Unit = {}): Pointer = EcomGetTransactionCountOptions.allocate(arena).apply(block).address

public inline fun EcomCopyTransactionByIndexOptions(arena: Arena, block: EcomCopyTransactionByIndexOptions.() -> Unit = {}): Pointer = EcomCopyTransactionByIndexOptions.allocate(arena).apply(block).address

public inline fun EcomCopyTransactionByIdOptions(arena: Arena, block: EcomCopyTransactionByIdOptions.() -> Unit = {}): Pointer = EcomCopyTransactionByIdOptions.allocate(arena).apply(block).address

public inline fun EcomTransactionGetEntitlementsCountOptions(arena: Arena, block: EcomTransactionGetEntitlementsCountOptions.() -> Unit = {}): Pointer = EcomTransactionGetEntitlementsCountOptions.allocate(arena).apply(block).address

public inline fun EcomTransactionCopyEntitlementByIndexOptions(arena: Arena, block: EcomTransactionCopyEntitlementByIndexOptions.() -> Unit = {}): Pointer = EcomTransactionCopyEntitlementByIndexOptions.allocate(arena).apply(block).address

/**
 * The block is not crossinline and is passed straight to the inline apply, so a return written
 * inside it exits the caller's enclosing function. In that case this builder never reads address
 * and produces no pointer, even though allocate has already run.
 */
public inline fun FriendsQueryFriendsOptions(arena: Arena, block: FriendsQueryFriendsOptions.() -> Unit = {}): Pointer = FriendsQueryFriendsOptions.allocate(arena).apply(block).address

/**
 * Callback info types go through exactly the same steps as the option types. The builder makes no
 * distinction between structs that are filled in and structs that are read back.
 */
public inline fun FriendsQueryFriendsCallbackInfo(arena: Arena, block: FriendsQueryFriendsCallbackInfo.() -> Unit = {}): Pointer = FriendsQueryFriendsCallbackInfo.allocate(arena).apply(block).address

public inline fun FriendsSendInviteOptions(arena: Arena, block: FriendsSendInviteOptions.() -> Unit = {}): Pointer = FriendsSendInviteOptions.allocate(arena).apply(block).address

public inline fun FriendsSendInviteCallbackInfo(arena: Arena, block: FriendsSendInviteCallbackInfo.() -> Unit = {}): Pointer = FriendsSendInviteCallbackInfo.allocate(arena).apply(block).address

public inline fun FriendsAcceptInviteOptions(arena: Arena, block: FriendsAcceptInviteOptions.() -> Unit = {}): Pointer = FriendsAcceptInviteOptions.allocate(arena).apply(block).address

public inline fun FriendsAcceptInviteCallbackInfo(arena: Arena, block: FriendsAcceptInviteCallbackInfo.() -> Unit = {}): Pointer = FriendsAcceptInviteCallbackInfo.allocate(arena).apply(block).address

public inline fun FriendsRejectInviteOptions(arena: Arena, block: FriendsRejectInviteOptions.() -> Unit = {}): Pointer = FriendsRejectInviteOptions.allocate(arena).apply(block).address

public inline fun FriendsRejectInviteCallbackInfo(arena: Arena, block: FriendsRejectInviteCallbackInfo.() -> Unit = {}): Pointer = FriendsRejectInviteCallbackInfo.allocate(arena).apply(block).address

public inline fun FriendsGetFriendsCountOptions(arena: Arena, block: FriendsGetFriendsCountOptions.() -> Unit = {}): Pointer = FriendsGetFriendsCountOptions.allocate(arena).apply(block).address

/**
 * Both builders in this pair return the same Pointer type, so the compiler cannot tell a
 * count-options pointer from an at-index-options pointer. Swapping them at a call site still
 * type-checks, and only the builder that was called tells them apart.
 */
public inline fun FriendsGetFriendAtIndexOptions(arena: Arena, block: FriendsGetFriendAtIndexOptions.() -> Unit = {}): Pointer = FriendsGetFriendAtIndexOptions.allocate(arena).apply(block).address

public inline fun FriendsGetStatusOptions(arena: Arena, block: FriendsGetStatusOptions.() -> Unit = {}): Pointer = FriendsGetStatusOptions.allocate(arena).apply(block).address

public inline fun FriendsAddNotifyFriendsUpdateOptions(arena: Arena, block: FriendsAddNotifyFriendsUpdateOptions.() -> Unit = {}): Pointer = FriendsAddNotifyFriendsUpdateOptions.allocate(arena).apply(block).address

public inline fun FriendsOnFriendsUpdateInfo(arena: Arena, block: FriendsOnFriendsUpdateInfo.() -> Unit = {}): Pointer = FriendsOnFriendsUpdateInfo.allocate(arena).apply(block).address

public inline fun FriendsGetBlockedUsersCountOptions(arena: Arena, block: FriendsGetBlockedUsersCountOptions.() -> Unit = {}): Pointer = FriendsGetBlockedUsersCountOptions.allocate(arena).apply(block).address

public inline fun FriendsGetBlockedUserAtIndexOptions(arena: Arena, block: FriendsGetBlockedUserAtIndexOptions.() -> Unit = {}): Pointer = FriendsGetBlockedUserAtIndexOptions.allocate(arena).apply(block).address

public inline fun FriendsAddNotifyBlockedUsersUpdateOptions(arena: Arena, block: FriendsAddNotifyBlockedUsersUpdateOptions.() -> Unit = {}): Pointer = FriendsAddNotifyBlockedUsersUpdateOptions.allocate(arena).apply(block).address

public inline fun FriendsOnBlockedUsersUpdateInfo(arena: Arena, block: FriendsOnBlockedUsersUpdateInfo.() -> Unit = {}): Pointer = FriendsOnBlockedUsersUpdateInfo.allocate(arena).apply(block).address

public inline fun InitializeThreadAffinity(arena: Arena, block: InitializeThreadAffinity.() -> Unit = {}): Pointer = InitializeThreadAffinity.allocate(arena).apply(block).address

public inline fun InitializeOptions(arena: Arena, block: InitializeOptions.() -> Unit = {}): Pointer = InitializeOptions.allocate(arena).apply(block).address

/**
 * Each builder hands out its address only after its own block ends. If one struct must hold a
 * pointer to another, as these platform options might, the inner pointer has to be built first.
 * One way is to build it inside the outer block, which completes the inner allocate, block and
 * address before the outer block continues.
 */
public inline fun IntegratedPlatformOptions(arena: Arena, block: IntegratedPlatformOptions.() -> Unit = {}): Pointer = IntegratedPlatformOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformSteamOptions(arena: Arena, block: IntegratedPlatformSteamOptions.() -> Unit = {}): Pointer = IntegratedPlatformSteamOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformCreateIntegratedPlatformOptionsContainerOptions(arena: Arena, block: IntegratedPlatformCreateIntegratedPlatformOptionsContainerOptions.() -> Unit = {}): Pointer = IntegratedPlatformCreateIntegratedPlatformOptionsContainerOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformOptionsContainerAddOptions(arena: Arena, block: IntegratedPlatformOptionsContainerAddOptions.() -> Unit = {}): Pointer = IntegratedPlatformOptionsContainerAddOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformSetUserLoginStatusOptions(arena: Arena, block: IntegratedPlatformSetUserLoginStatusOptions.() -> Unit = {}): Pointer = IntegratedPlatformSetUserLoginStatusOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformAddNotifyUserLoginStatusChangedOptions(arena: Arena, block: IntegratedPlatformAddNotifyUserLoginStatusChangedOptions.() -> Unit = {}): Pointer = IntegratedPlatformAddNotifyUserLoginStatusChangedOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformUserLoginStatusChangedCallbackInfo(arena: Arena, block: IntegratedPlatformUserLoginStatusChangedCallbackInfo.() -> Unit = {}): Pointer = IntegratedPlatformUserLoginStatusChangedCallbackInfo.allocate(arena).apply(block).address

public inline fun IntegratedPlatformSetUserPreLogoutCallbackOptions(arena: Arena, block: IntegratedPlatformSetUserPreLogoutCallbackOptions.() -> Unit = {}): Pointer = IntegratedPlatformSetUserPreLogoutCallbackOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformUserPreLogoutCallbackInfo(arena: Arena, block: IntegratedPlatformUserPreLogoutCallbackInfo.() -> Unit = {}): Pointer = IntegratedPlatformUserPreLogoutCallbackInfo.allocate(arena).apply(block).address

public inline fun IntegratedPlatformClearUserPreLogoutCallbackOptions(arena: Arena, block: IntegratedPlatformClearUserPreLogoutCallbackOptions.() -> Unit = {}): Pointer = IntegratedPlatformClearUserPreLogoutCallbackOptions.allocate(arena).apply(block).address

public inline fun IntegratedPlatformFinalizeDeferredUserLogoutOptions(arena: Arena, block: IntegratedPlatformFinalizeDeferredUserLogoutOptions.() -> Unit = {}): Pointer = IntegratedPlatformFinalizeDeferredUserLogoutOptions.allocate(arena).apply(block).address

/**
 * Arena is a non-null parameter, so Kotlin callers cannot pass null. Beyond that, the builder
 * checks nothing itself, and any error for an unusable arena comes out of allocate unchanged.
 */
public inline fun KWSPermissionStatus(arena: Arena, block: KWSPermissionStatus.() -> Unit = {}): Pointer = KWSPermissionStatus.allocate(arena).apply(block).address

public inline fun KWSQueryAgeGateOptions(arena: Arena, block: KWSQueryAgeGateOptions.() -> Unit = {}): Pointer = KWSQueryAgeGateOptions.allocate(arena).apply(block).address

public inline fun KWSQueryAgeGateCallbackInfo(arena: Arena, block: KWSQueryAgeGateCallbackInfo.() -> Unit = {}): Pointer = KWSQueryAgeGateCallbackInfo.allocate(arena).apply(block).address

public inline fun KWSCreateUserOptions(arena: Arena, block: KWSCreateUserOptions.() -> Unit = {}): Pointer = KWSCreateUserOptions.allocate(arena).apply(block).address

public inline fun KWSCreateUserCallbackInfo(arena: Arena, block: KWSCreateUserCallbackInfo.() -> Unit = {}): Pointer = KWSCreateUserCallbackInfo.allocate(arena).apply(block).address

public inline fun KWSQueryPermissionsOptions(arena: Arena, block: KWSQueryPermissionsOptions.() -> Unit = {}): Pointer = KWSQueryPermissionsOptions.allocate(arena).apply(block).address

public inline fun KWSQueryPermissionsCallbackInfo(arena: Arena, block: KWSQueryPermissionsCallbackInfo.() -> Unit = {}): Pointer = KWSQueryPermissionsCallbackInfo.allocate(arena).apply(block).address

public inline fun KWSUpdateParentEmailOptions(arena: Arena, block: KWSUpdateParentEmailOptions.() -> Unit = {}): Pointer = KWSUpdateParentEmailOptions.allocate(arena).apply(block).address

public inline fun KWSUpdateParentEmailCallbackInfo(arena: Arena, block: KWSUpdateParentEmailCallbackInfo.() -> Unit = {}): Pointer = KWSUpdateParentEmailCallbackInfo.allocate(arena).apply(block).address

public inline fun KWSRequestPermissionsOptions(arena: Arena, block: KWSRequestPermissionsOptions.() -> Unit = {}): Pointer = KWSRequestPermissionsOptions.allocate(arena).apply(block).address

public inline fun KWSRequestPermissionsCallbackInfo(arena: Arena, block: KWSRequestPermissionsCallbackInfo.() -> Unit = {}): Pointer = KWSRequestPermissionsCallbackInfo.allocate(arena).apply(block).address

public inline fun KWSGetPermissionsCountOptions(arena: Arena, block: KWSGetPermissionsCountOptions.() -> Unit = {}): Pointer = KWSGetPermissionsCountOptions.allocate(arena).apply(block).address

/**
 * The index-based and key-based lookups each allocate their own struct. Looking up the same entry
 * both ways therefore costs two allocations on the arena.
 */
public inline fun KWSCopyPermissionByIndexOptions(arena: Arena, block: KWSCopyPermissionByIndexOptions.() -> Unit = {}): Pointer = KWSCopyPermissionByIndexOptions.allocate(arena).apply(block).address

public inline fun KWSGetPermissionByKeyOptions(arena: Arena, block: KWSGetPermissionByKeyOptions.() -> Unit = {}): Pointer = KWSGetPermissionByKeyOptions.allocate(arena).apply(block).address

public inline fun KWSAddNotifyPermissionsUpdateReceivedOptions(arena: Arena, block: KWSAddNotifyPermissionsUpdateReceivedOptions.() -> Unit = {}): Pointer = KWSAddNotifyPermissionsUpdateReceivedOptions.allocate(arena).apply(block).address

public inline fun KWSPermissionsUpdateReceivedCallbackInfo(arena: Arena, block: KWSPermissionsUpdateReceivedCallbackInfo.() -> Unit = {}): Pointer = KWSPermissionsUpdateReceivedCallbackInfo.allocate(arena).apply(block).address

/**
 * The type whose allocate is called and the block's receiver type are the same class in every
 * builder here. A block therefore cannot fill a struct of a different type than the one the
 * function's name gives.
 */
public inline fun LeaderboardsQueryLeaderboardDefinitionsOptions(arena: Arena, block: LeaderboardsQueryLeaderboardDefinitionsOptions.() -> Unit = {}): Pointer = LeaderboardsQueryLeaderboardDefinitionsOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsDefinition(arena: Arena, block: LeaderboardsDefinition.() -> Unit = {}): Pointer = LeaderboardsDefinition.allocate(arena).apply(block).address

public inline fun LeaderboardsGetLeaderboardDefinitionCountOptions(arena: Arena, block: LeaderboardsGetLeaderboardDefinitionCountOptions.() -> Unit = {}): Pointer = LeaderboardsGetLeaderboardDefinitionCountOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsCopyLeaderboardDefinitionByIndexOptions(arena: Arena, block: LeaderboardsCopyLeaderboardDefinitionByIndexOptions.() -> Unit = {}): Pointer = LeaderboardsCopyLeaderboardDefinitionByIndexOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions(arena: Arena, block: LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions.() -> Unit = {}): Pointer = LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo(arena: Arena, block: LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo.() -> Unit = {}): Pointer = LeaderboardsOnQueryLeaderboardDefinitionsCompleteCallbackInfo.allocate(arena).apply(block).address

public inline fun LeaderboardsUserScoresQueryStatInfo(arena: Arena, block: LeaderboardsUserScoresQueryStatInfo.() -> Unit = {}): Pointer = LeaderboardsUserScoresQueryStatInfo.allocate(arena).apply(block).address

public inline fun LeaderboardsQueryLeaderboardUserScoresOptions(arena: Arena, block: LeaderboardsQueryLeaderboardUserScoresOptions.() -> Unit = {}): Pointer = LeaderboardsQueryLeaderboardUserScoresOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsLeaderboardUserScore(arena: Arena, block: LeaderboardsLeaderboardUserScore.() -> Unit = {}): Pointer = LeaderboardsLeaderboardUserScore.allocate(arena).apply(block).address

public inline fun LeaderboardsGetLeaderboardUserScoreCountOptions(arena: Arena, block: LeaderboardsGetLeaderboardUserScoreCountOptions.() -> Unit = {}): Pointer = LeaderboardsGetLeaderboardUserScoreCountOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsCopyLeaderboardUserScoreByIndexOptions(arena: Arena, block: LeaderboardsCopyLeaderboardUserScoreByIndexOptions.() -> Unit = {}): Pointer = LeaderboardsCopyLeaderboardUserScoreByIndexOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsCopyLeaderboardUserScoreByUserIdOptions(arena: Arena, block: LeaderboardsCopyLeaderboardUserScoreByUserIdOptions.() -> Unit = {}): Pointer = LeaderboardsCopyLeaderboardUserScoreByUserIdOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo(arena: Arena, block: LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo.() -> Unit = {}): Pointer = LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo.allocate(arena).apply(block).address

public inline fun LeaderboardsQueryLeaderboardRanksOptions(arena: Arena, block: LeaderboardsQueryLeaderboardRanksOptions.() -> Unit = {}): Pointer = LeaderboardsQueryLeaderboardRanksOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsLeaderboardRecord(arena: Arena, block: LeaderboardsLeaderboardRecord.() -> Unit = {}): Pointer = LeaderboardsLeaderboardRecord.allocate(arena).apply(block).address

public inline fun LeaderboardsGetLeaderboardRecordCountOptions(arena: Arena, block: LeaderboardsGetLeaderboardRecordCountOptions.() -> Unit = {}): Pointer = LeaderboardsGetLeaderboardRecordCountOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsCopyLeaderboardRecordByIndexOptions(arena: Arena, block: LeaderboardsCopyLeaderboardRecordByIndexOptions.() -> Unit = {}): Pointer = LeaderboardsCopyLeaderboardRecordByIndexOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsCopyLeaderboardRecordByUserIdOptions(arena: Arena, block: LeaderboardsCopyLeaderboardRecordByUserIdOptions.() -> Unit = {}): Pointer = LeaderboardsCopyLeaderboardRecordByUserIdOptions.allocate(arena).apply(block).address

public inline fun LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo(arena: Arena, block: LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo.() -> Unit = {}): Pointer = LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo.allocate(arena).apply(block).address

/**
 * LobbyDetailsInfo is built the same way as the option structs even though it is an info record.
 * Because the wrapper is not returned, its members can no longer be read through this Kotlin
 * object after the call, only through the pointer.
 */
public inline fun LobbyDetailsInfo(arena: Arena, block: LobbyDetailsInfo.() -> Unit = {}): Pointer = LobbyDetailsInfo.allocate(arena).apply(block).address

public inline fun LobbyLocalRTCOptions(arena: Arena, block: LobbyLocalRTCOptions.() -> Unit = {}): Pointer = LobbyLocalRTCOptions.allocate(arena).apply(block).address

public inline fun LobbyCreateLobbyOptions(arena: Arena, block: LobbyCreateLobbyOptions.() -> Unit = {}): Pointer = LobbyCreateLobbyOptions.allocate(arena).apply(block).address

public inline fun LobbyCreateLobbyCallbackInfo(arena: Arena, block: LobbyCreateLobbyCallbackInfo.() -> Unit = {}): Pointer = LobbyCreateLobbyCallbackInfo.allocate(arena).apply(block).address

public inline fun LobbyDestroyLobbyOptions(arena: Arena, block: LobbyDestroyLobbyOptions.() -> Unit = {}): Pointer = LobbyDestroyLobbyOptions.allocate(arena).apply(block).address

public inline fun LobbyDestroyLobbyCallbackInfo(arena: Arena, block: LobbyDestroyLobbyCallbackInfo.() -> Unit = {}): Pointer = LobbyDestroyLobbyCallbackInfo.allocate(arena).apply(block).address

public inline fun LobbyJoinLobbyOptions(arena: Arena, block: LobbyJoinLobbyOptions.() -> Unit = {}): Pointer = LobbyJoinLobbyOptions.allocate(arena).apply(block).address

public inline fun LobbyJoinLobbyCallbackInfo(arena: Arena, block: LobbyJoinLobbyCallbackInfo.() -> Unit = {}): Pointer = LobbyJoinLobbyCallbackInfo.allocate(arena).apply(block).address

public inline fun LobbyJoinLobbyByIdOptions(arena: Arena, block: LobbyJoinLobbyByIdOptions.() -> Unit = {}): Pointer = LobbyJoinLobbyByIdOptions.allocate(arena).apply(block).address

public inline fun LobbyJoinLobbyByIdCallbackInfo(arena: Arena, block: LobbyJoinLobbyByIdCallbackInfo.() -> Unit = {}): Pointer = LobbyJoinLobbyByIdCallbackInfo.allocate(arena).apply(block).address

public inline fun LobbyLeaveLobbyOptions(arena: Arena, block: LobbyLeaveLobbyOptions.() -> Unit = {}): Pointer = LobbyLeaveLobbyOptions.allocate(arena).apply(block).address

public inline fun LobbyLeaveLobbyCallbackInfo(arena: Arena, block: LobbyLeaveLobbyCallbackInfo.() -> Unit = {}): Pointer = LobbyLeaveLobbyCallbackInfo.allocate(arena).apply(block).address

/**
 * The modification options and the update options have separate builders. If both are needed, each
 * call makes its own allocation, and neither pointer is derived from the other here.
 */
public inline fun LobbyUpdateLobbyModificationOptions(arena: Arena, block: LobbyUpdateLobbyModificationOptions.() -> Unit = {}): Pointer = LobbyUpdateLobbyModificationOptions.allocate(arena).apply(block).address

public inline fun LobbyUpdateLobbyOptions(arena: Arena, block: LobbyUpdateLobbyOptions.() -> Unit = {}): Pointer = LobbyUpdateLobbyOptions.allocate(arena).apply(block).address

/**
 * A caller that needs the typed struct rather than its address has to call the type's allocate
 * directly and apply its own block. This builder drops the wrapper as soon as address is read.
 */
public inline fun LobbyUpdateLobbyCallbackInfo(arena: Arena, block: LobbyUpdateLobbyCallbackInfo.() -> Unit = {}): Pointer = LobbyUpdateLobbyCallbackInfo.allocate(arena).apply(block).address
