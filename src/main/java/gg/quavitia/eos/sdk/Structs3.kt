/*
 * Provides one builder per native struct type, 100 in all, and every one follows the same three
 * steps. It obtains a struct through that type's allocate with the caller's arena, runs the
 * caller's lambda with the struct as receiver so it can set fields, then hands back the struct's
 * address as a raw Long. Nothing is kept between calls; the arena is only passed through to
 * allocate, and each call works on the struct it just allocated. The lambda always runs before the
 * address is read, so every field it writes is in place when the caller gets the Long. Each
 * function has the same name as the type it builds, so a call looks like a constructor yet yields
 * a Long, not the typed object.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

/**
 * Because this function is inline, the lambda body is copied into the call site instead of
 * becoming an object. A bare return inside the lambda therefore exits the calling function, so the
 * address line below is never reached and the caller gets no Long.
 */
inline fun LobbyJoinRTCRoomOptions(arena: Arena, block: LobbyJoinRTCRoomOptions.() -> Unit = {}): Long {
    // Allocation happens before the lambda runs, so the lambda always sees an existing struct. If
    // allocate throws, the lambda is never invoked and the exception reaches the caller unchanged.
    val s = LobbyJoinRTCRoomOptions.allocate(arena)
    // Inside the lambda, this is the struct. A local variable of the caller with the same name as
    // a struct member still takes precedence, so an unqualified assignment would change the local;
    // write this.name to reach the field. Struct members do win over members of any outer class
    // receiver.
    s.block()
    // The declared return type requires address to be exactly a Long, since Kotlin performs no
    // implicit numeric widening. The typed struct is dropped at this point, so every field write
    // has to happen inside the lambda.
    return s.address
}

/**
 * With the default empty lambda, the struct comes back exactly as allocate left it, because this
 * function sets no field itself.
 */
inline fun LobbyJoinRTCRoomCallbackInfo(arena: Arena, block: LobbyJoinRTCRoomCallbackInfo.() -> Unit = {}): Long {
    // The allocate call goes through the type name, so it has to be a member of a companion object
    // or of an object declaration. Inside this body the name means the type, while at call sites
    // Name(arena) resolves to this function.
    val s = LobbyJoinRTCRoomCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * If the lambda throws, allocation has already taken place and the exception passes straight
 * through. The caller then receives no address for that struct.
 */
inline fun LobbyLeaveRTCRoomOptions(arena: Arena, block: LobbyLeaveRTCRoomOptions.() -> Unit = {}): Long {
    val s = LobbyLeaveRTCRoomOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * A public inline function may only refer to public API, because its body is compiled into
 * callers' code. That means allocate and address must stay public or be marked PublishedApi, and
 * narrowing either one stops this file from compiling.
 */
inline fun LobbyLeaveRTCRoomCallbackInfo(arena: Arena, block: LobbyLeaveRTCRoomCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLeaveRTCRoomCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * s is a local of this body. Only its address leaves the function, and no reference to the typed
 * wrapper is kept here once it returns.
 */
inline fun LobbyPromoteMemberOptions(arena: Arena, block: LobbyPromoteMemberOptions.() -> Unit = {}): Long {
    val s = LobbyPromoteMemberOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyPromoteMemberCallbackInfo(arena: Arena, block: LobbyPromoteMemberCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyPromoteMemberCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * The arena is neither stored nor checked here; it is only forwarded to allocate. Which arena
 * supplies the memory, and therefore how long it lives, is entirely the caller's choice.
 */
inline fun LobbyKickMemberOptions(arena: Arena, block: LobbyKickMemberOptions.() -> Unit = {}): Long {
    val s = LobbyKickMemberOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * Every call invokes allocate again rather than reusing a struct from an earlier call, so building
 * the same type twice gives the caller two addresses.
 */
inline fun LobbyKickMemberCallbackInfo(arena: Arena, block: LobbyKickMemberCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyKickMemberCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * block is an extension lambda, so s.block() is the same call as block(s). The lambda's Unit
 * result is discarded; only its writes to the struct matter.
 */
inline fun LobbyHardMuteMemberOptions(arena: Arena, block: LobbyHardMuteMemberOptions.() -> Unit = {}): Long {
    val s = LobbyHardMuteMemberOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * block is neither crossinline nor noinline, so this body may only call it directly. Storing it or
 * handing it to a non-inline function would not compile without changing the parameter's
 * modifiers.
 */
inline fun LobbyHardMuteMemberCallbackInfo(arena: Arena, block: LobbyHardMuteMemberCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyHardMuteMemberCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * The lambda runs once, synchronously, on the calling thread and finishes before the address is
 * returned. Nothing here defers it, repeats it or runs it elsewhere.
 */
inline fun LobbyAddNotifyLobbyUpdateReceivedOptions(arena: Arena, block: LobbyAddNotifyLobbyUpdateReceivedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyLobbyUpdateReceivedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyLobbyUpdateReceivedCallbackInfo(arena: Arena, block: LobbyLobbyUpdateReceivedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLobbyUpdateReceivedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifyLobbyMemberUpdateReceivedOptions(arena: Arena, block: LobbyAddNotifyLobbyMemberUpdateReceivedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyLobbyMemberUpdateReceivedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyLobbyMemberUpdateReceivedCallbackInfo(arena: Arena, block: LobbyLobbyMemberUpdateReceivedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLobbyMemberUpdateReceivedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifyLobbyMemberStatusReceivedOptions(arena: Arena, block: LobbyAddNotifyLobbyMemberStatusReceivedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyLobbyMemberStatusReceivedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyLobbyMemberStatusReceivedCallbackInfo(arena: Arena, block: LobbyLobbyMemberStatusReceivedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLobbyMemberStatusReceivedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * Fields the lambda does not assign keep whatever allocate put there. When the lambda reads a
 * field before writing it, it sees those initial values, since nothing else touches the struct in
 * between.
 */
inline fun LobbyAddNotifyLobbyInviteReceivedOptions(arena: Arena, block: LobbyAddNotifyLobbyInviteReceivedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyLobbyInviteReceivedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyLobbyInviteReceivedCallbackInfo(arena: Arena, block: LobbyLobbyInviteReceivedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLobbyInviteReceivedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifyLobbyInviteAcceptedOptions(arena: Arena, block: LobbyAddNotifyLobbyInviteAcceptedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyLobbyInviteAcceptedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyLobbyInviteAcceptedCallbackInfo(arena: Arena, block: LobbyLobbyInviteAcceptedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLobbyInviteAcceptedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifyJoinLobbyAcceptedOptions(arena: Arena, block: LobbyAddNotifyJoinLobbyAcceptedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyJoinLobbyAcceptedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifyLobbyInviteRejectedOptions(arena: Arena, block: LobbyAddNotifyLobbyInviteRejectedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyLobbyInviteRejectedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyLobbyInviteRejectedCallbackInfo(arena: Arena, block: LobbyLobbyInviteRejectedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLobbyInviteRejectedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyJoinLobbyAcceptedCallbackInfo(arena: Arena, block: LobbyJoinLobbyAcceptedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyJoinLobbyAcceptedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifySendLobbyNativeInviteRequestedOptions(arena: Arena, block: LobbyAddNotifySendLobbyNativeInviteRequestedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifySendLobbyNativeInviteRequestedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySendLobbyNativeInviteRequestedCallbackInfo(arena: Arena, block: LobbySendLobbyNativeInviteRequestedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbySendLobbyNativeInviteRequestedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * The Long carries no type. Passing an address built by one of these functions where a different
 * struct type is expected is not caught by the compiler, so callers must keep each address paired
 * with the type that produced it.
 */
inline fun LobbyCopyLobbyDetailsHandleByInviteIdOptions(arena: Arena, block: LobbyCopyLobbyDetailsHandleByInviteIdOptions.() -> Unit = {}): Long {
    val s = LobbyCopyLobbyDetailsHandleByInviteIdOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyCopyLobbyDetailsHandleByUiEventIdOptions(arena: Arena, block: LobbyCopyLobbyDetailsHandleByUiEventIdOptions.() -> Unit = {}): Long {
    val s = LobbyCopyLobbyDetailsHandleByUiEventIdOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyCreateLobbySearchOptions(arena: Arena, block: LobbyCreateLobbySearchOptions.() -> Unit = {}): Long {
    val s = LobbyCreateLobbySearchOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySendInviteOptions(arena: Arena, block: LobbySendInviteOptions.() -> Unit = {}): Long {
    val s = LobbySendInviteOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySendInviteCallbackInfo(arena: Arena, block: LobbySendInviteCallbackInfo.() -> Unit = {}): Long {
    val s = LobbySendInviteCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyRejectInviteOptions(arena: Arena, block: LobbyRejectInviteOptions.() -> Unit = {}): Long {
    val s = LobbyRejectInviteOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyRejectInviteCallbackInfo(arena: Arena, block: LobbyRejectInviteCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyRejectInviteCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyQueryInvitesOptions(arena: Arena, block: LobbyQueryInvitesOptions.() -> Unit = {}): Long {
    val s = LobbyQueryInvitesOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyQueryInvitesCallbackInfo(arena: Arena, block: LobbyQueryInvitesCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyQueryInvitesCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyGetInviteCountOptions(arena: Arena, block: LobbyGetInviteCountOptions.() -> Unit = {}): Long {
    val s = LobbyGetInviteCountOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyGetInviteIdByIndexOptions(arena: Arena, block: LobbyGetInviteIdByIndexOptions.() -> Unit = {}): Long {
    val s = LobbyGetInviteIdByIndexOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyCopyLobbyDetailsHandleOptions(arena: Arena, block: LobbyCopyLobbyDetailsHandleOptions.() -> Unit = {}): Long {
    val s = LobbyCopyLobbyDetailsHandleOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyGetRTCRoomNameOptions(arena: Arena, block: LobbyGetRTCRoomNameOptions.() -> Unit = {}): Long {
    val s = LobbyGetRTCRoomNameOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyIsRTCRoomConnectedOptions(arena: Arena, block: LobbyIsRTCRoomConnectedOptions.() -> Unit = {}): Long {
    val s = LobbyIsRTCRoomConnectedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifyRTCRoomConnectionChangedOptions(arena: Arena, block: LobbyAddNotifyRTCRoomConnectionChangedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyRTCRoomConnectionChangedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyRTCRoomConnectionChangedCallbackInfo(arena: Arena, block: LobbyRTCRoomConnectionChangedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyRTCRoomConnectionChangedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * Because every lambda runs while its caller is still executing, a builder can be called inside
 * another builder's lambda with the same arena. Its Long can then be assigned to a field of the
 * outer struct if that field takes a Long.
 */
inline fun LobbyAttributeData(arena: Arena, block: LobbyAttributeData.() -> Unit = {}): Long {
    val s = LobbyAttributeData.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAttribute(arena: Arena, block: LobbyAttribute.() -> Unit = {}): Long {
    val s = LobbyAttribute.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyGetConnectStringOptions(arena: Arena, block: LobbyGetConnectStringOptions.() -> Unit = {}): Long {
    val s = LobbyGetConnectStringOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyParseConnectStringOptions(arena: Arena, block: LobbyParseConnectStringOptions.() -> Unit = {}): Long {
    val s = LobbyParseConnectStringOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationSetBucketIdOptions(arena: Arena, block: LobbyModificationSetBucketIdOptions.() -> Unit = {}): Long {
    val s = LobbyModificationSetBucketIdOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationSetPermissionLevelOptions(arena: Arena, block: LobbyModificationSetPermissionLevelOptions.() -> Unit = {}): Long {
    val s = LobbyModificationSetPermissionLevelOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationSetMaxMembersOptions(arena: Arena, block: LobbyModificationSetMaxMembersOptions.() -> Unit = {}): Long {
    val s = LobbyModificationSetMaxMembersOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * All 100 functions repeat the same three-line body. A change to the allocation step, the lambda
 * call or the returned value has to be made in each of them to keep the builders consistent.
 */
inline fun LobbyModificationSetInvitesAllowedOptions(arena: Arena, block: LobbyModificationSetInvitesAllowedOptions.() -> Unit = {}): Long {
    val s = LobbyModificationSetInvitesAllowedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationAddAttributeOptions(arena: Arena, block: LobbyModificationAddAttributeOptions.() -> Unit = {}): Long {
    val s = LobbyModificationAddAttributeOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationRemoveAttributeOptions(arena: Arena, block: LobbyModificationRemoveAttributeOptions.() -> Unit = {}): Long {
    val s = LobbyModificationRemoveAttributeOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationAddMemberAttributeOptions(arena: Arena, block: LobbyModificationAddMemberAttributeOptions.() -> Unit = {}): Long {
    val s = LobbyModificationAddMemberAttributeOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationRemoveMemberAttributeOptions(arena: Arena, block: LobbyModificationRemoveMemberAttributeOptions.() -> Unit = {}): Long {
    val s = LobbyModificationRemoveMemberAttributeOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyModificationSetAllowedPlatformIdsOptions(arena: Arena, block: LobbyModificationSetAllowedPlatformIdsOptions.() -> Unit = {}): Long {
    val s = LobbyModificationSetAllowedPlatformIdsOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsGetLobbyOwnerOptions(arena: Arena, block: LobbyDetailsGetLobbyOwnerOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsGetLobbyOwnerOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsCopyInfoOptions(arena: Arena, block: LobbyDetailsCopyInfoOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsCopyInfoOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsGetAttributeCountOptions(arena: Arena, block: LobbyDetailsGetAttributeCountOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsGetAttributeCountOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsCopyAttributeByIndexOptions(arena: Arena, block: LobbyDetailsCopyAttributeByIndexOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsCopyAttributeByIndexOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsCopyAttributeByKeyOptions(arena: Arena, block: LobbyDetailsCopyAttributeByKeyOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsCopyAttributeByKeyOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsGetMemberAttributeCountOptions(arena: Arena, block: LobbyDetailsGetMemberAttributeCountOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsGetMemberAttributeCountOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsCopyMemberAttributeByIndexOptions(arena: Arena, block: LobbyDetailsCopyMemberAttributeByIndexOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsCopyMemberAttributeByIndexOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsCopyMemberAttributeByKeyOptions(arena: Arena, block: LobbyDetailsCopyMemberAttributeByKeyOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsCopyMemberAttributeByKeyOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsGetMemberCountOptions(arena: Arena, block: LobbyDetailsGetMemberCountOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsGetMemberCountOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsGetMemberByIndexOptions(arena: Arena, block: LobbyDetailsGetMemberByIndexOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsGetMemberByIndexOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * Calls can use trailing-lambda syntax, as in Name(arena) { field = value }. The result is already
 * the address, so no .address is written at the call site.
 */
inline fun LobbySearchFindOptions(arena: Arena, block: LobbySearchFindOptions.() -> Unit = {}): Long {
    val s = LobbySearchFindOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchFindCallbackInfo(arena: Arena, block: LobbySearchFindCallbackInfo.() -> Unit = {}): Long {
    val s = LobbySearchFindCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchSetLobbyIdOptions(arena: Arena, block: LobbySearchSetLobbyIdOptions.() -> Unit = {}): Long {
    val s = LobbySearchSetLobbyIdOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchSetTargetUserIdOptions(arena: Arena, block: LobbySearchSetTargetUserIdOptions.() -> Unit = {}): Long {
    val s = LobbySearchSetTargetUserIdOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchSetParameterOptions(arena: Arena, block: LobbySearchSetParameterOptions.() -> Unit = {}): Long {
    val s = LobbySearchSetParameterOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchRemoveParameterOptions(arena: Arena, block: LobbySearchRemoveParameterOptions.() -> Unit = {}): Long {
    val s = LobbySearchRemoveParameterOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchSetMaxResultsOptions(arena: Arena, block: LobbySearchSetMaxResultsOptions.() -> Unit = {}): Long {
    val s = LobbySearchSetMaxResultsOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchGetSearchResultCountOptions(arena: Arena, block: LobbySearchGetSearchResultCountOptions.() -> Unit = {}): Long {
    val s = LobbySearchGetSearchResultCountOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbySearchCopySearchResultByIndexOptions(arena: Arena, block: LobbySearchCopySearchResultByIndexOptions.() -> Unit = {}): Long {
    val s = LobbySearchCopySearchResultByIndexOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsCopyMemberInfoOptions(arena: Arena, block: LobbyDetailsCopyMemberInfoOptions.() -> Unit = {}): Long {
    val s = LobbyDetailsCopyMemberInfoOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyDetailsMemberInfo(arena: Arena, block: LobbyDetailsMemberInfo.() -> Unit = {}): Long {
    val s = LobbyDetailsMemberInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyAddNotifyLeaveLobbyRequestedOptions(arena: Arena, block: LobbyAddNotifyLeaveLobbyRequestedOptions.() -> Unit = {}): Long {
    val s = LobbyAddNotifyLeaveLobbyRequestedOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun LobbyLeaveLobbyRequestedCallbackInfo(arena: Arena, block: LobbyLeaveLobbyRequestedCallbackInfo.() -> Unit = {}): Long {
    val s = LobbyLeaveLobbyRequestedCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

/**
 * Inlining copies these three lines into each call site. The body is small, so the added code per
 * call stays small.
 */
inline fun LogMessage(arena: Arena, block: LogMessage.() -> Unit = {}): Long {
    val s = LogMessage.allocate(arena)
    s.block()
    return s.address
}

inline fun MetricsBeginPlayerSessionOptions(arena: Arena, block: MetricsBeginPlayerSessionOptions.() -> Unit = {}): Long {
    val s = MetricsBeginPlayerSessionOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun MetricsEndPlayerSessionOptions(arena: Arena, block: MetricsEndPlayerSessionOptions.() -> Unit = {}): Long {
    val s = MetricsEndPlayerSessionOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun ModIdentifier(arena: Arena, block: ModIdentifier.() -> Unit = {}): Long {
    val s = ModIdentifier.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsInstallModOptions(arena: Arena, block: ModsInstallModOptions.() -> Unit = {}): Long {
    val s = ModsInstallModOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsInstallModCallbackInfo(arena: Arena, block: ModsInstallModCallbackInfo.() -> Unit = {}): Long {
    val s = ModsInstallModCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsUninstallModOptions(arena: Arena, block: ModsUninstallModOptions.() -> Unit = {}): Long {
    val s = ModsUninstallModOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsUninstallModCallbackInfo(arena: Arena, block: ModsUninstallModCallbackInfo.() -> Unit = {}): Long {
    val s = ModsUninstallModCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsEnumerateModsOptions(arena: Arena, block: ModsEnumerateModsOptions.() -> Unit = {}): Long {
    val s = ModsEnumerateModsOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsEnumerateModsCallbackInfo(arena: Arena, block: ModsEnumerateModsCallbackInfo.() -> Unit = {}): Long {
    val s = ModsEnumerateModsCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsCopyModInfoOptions(arena: Arena, block: ModsCopyModInfoOptions.() -> Unit = {}): Long {
    val s = ModsCopyModInfoOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * The returned value is the address read after the lambda finished. Code that needs the typed
 * struct again would have to obtain it from that address by some other means, since this function
 * keeps none.
 */
inline fun ModsModInfo(arena: Arena, block: ModsModInfo.() -> Unit = {}): Long {
    val s = ModsModInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsUpdateModOptions(arena: Arena, block: ModsUpdateModOptions.() -> Unit = {}): Long {
    val s = ModsUpdateModOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun ModsUpdateModCallbackInfo(arena: Arena, block: ModsUpdateModCallbackInfo.() -> Unit = {}): Long {
    val s = ModsUpdateModCallbackInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun P2PSocketId(arena: Arena, block: P2PSocketId.() -> Unit = {}): Long {
    val s = P2PSocketId.allocate(arena)
    s.block()
    return s.address
}

inline fun P2PSendPacketOptions(arena: Arena, block: P2PSendPacketOptions.() -> Unit = {}): Long {
    val s = P2PSendPacketOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun P2PGetNextReceivedPacketSizeOptions(arena: Arena, block: P2PGetNextReceivedPacketSizeOptions.() -> Unit = {}): Long {
    val s = P2PGetNextReceivedPacketSizeOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun P2PReceivePacketOptions(arena: Arena, block: P2PReceivePacketOptions.() -> Unit = {}): Long {
    val s = P2PReceivePacketOptions.allocate(arena)
    s.block()
    return s.address
}

inline fun P2PAddNotifyPeerConnectionRequestOptions(arena: Arena, block: P2PAddNotifyPeerConnectionRequestOptions.() -> Unit = {}): Long {
    val s = P2PAddNotifyPeerConnectionRequestOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * As with the other builders, nothing here distinguishes a struct the caller fills in from one
 * used to receive data. The function only allocates, runs the lambda and returns the address, so
 * any other use is up to the caller.
 */
inline fun P2POnIncomingConnectionRequestInfo(arena: Arena, block: P2POnIncomingConnectionRequestInfo.() -> Unit = {}): Long {
    val s = P2POnIncomingConnectionRequestInfo.allocate(arena)
    s.block()
    return s.address
}

inline fun P2PAddNotifyPeerConnectionEstablishedOptions(arena: Arena, block: P2PAddNotifyPeerConnectionEstablishedOptions.() -> Unit = {}): Long {
    val s = P2PAddNotifyPeerConnectionEstablishedOptions.allocate(arena)
    s.block()
    return s.address
}

/**
 * The final builder keeps the same order as all the others: allocate, then lambda, then address.
 * Any builder added here should preserve that order, so that field writes always precede the
 * caller receiving the Long.
 */
inline fun P2POnPeerConnectionEstablishedInfo(arena: Arena, block: P2POnPeerConnectionEstablishedInfo.() -> Unit = {}): Long {
    val s = P2POnPeerConnectionEstablishedInfo.allocate(arena)
    s.block()
    return s.address
}
